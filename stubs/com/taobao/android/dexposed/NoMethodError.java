// Plain stand-in for the maker's Dexposed runtime hook library: thrown when a method to hook is missing.
package com.taobao.android.dexposed;

public class NoMethodError extends Error {
    public NoMethodError(String message) {
        super(message);
    }
}
