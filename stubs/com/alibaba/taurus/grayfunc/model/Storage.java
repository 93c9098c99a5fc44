// Stand-in for a type of the gray-release config engine (native, absent): handed only to its
// native side, which is not loaded here.
package com.alibaba.taurus.grayfunc.model;

public interface Storage {
}
