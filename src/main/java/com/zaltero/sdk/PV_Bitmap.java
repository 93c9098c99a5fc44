/*
 * Pairs an Android Bitmap with a dirty flag, with hashing and equality delegated to the wrapped
 * bitmap.
 */
package com.zaltero.sdk;

import android.graphics.Bitmap;

class PV_Bitmap {
    public boolean mIsDirty;
    public Bitmap  mBitmap;

    public PV_Bitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public int hashCode() {
        return mBitmap.hashCode();
    }

    public boolean equals(Object obj) {
        if (obj instanceof PV_Bitmap) {
            return mBitmap.equals(((PV_Bitmap) obj).mBitmap);
        }
        // Arguments that are not wrappers are compared directly against the bitmap.
        return mBitmap.equals(obj);
    }

}
