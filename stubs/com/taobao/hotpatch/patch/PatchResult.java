// Plain stand-in for the maker's hot-patch runtime: the answer of PatchMain.canHook.
package com.taobao.hotpatch.patch;

public class PatchResult {
    private final boolean success;

    public PatchResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
