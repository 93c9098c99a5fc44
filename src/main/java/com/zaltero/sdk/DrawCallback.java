/*
 * Task callback holding a reference count that retain and release adjust by one.
 */
package com.zaltero.sdk;

abstract class DrawCallback implements Task.CallBack {
    int mRefCount;

    int getRefCount() {
        return mRefCount;
    }

    void retain() {
        mRefCount += 1;
    }

    void release() {
        mRefCount -= 1;
    }
}
