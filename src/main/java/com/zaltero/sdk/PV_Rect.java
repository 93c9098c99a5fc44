/*
 * Wraps an Android Rect so rectangles can serve as hash keys by value: hashCode mixes the four
 * edges and equals compares the wrapped Rects.
 */
package com.zaltero.sdk;

import android.graphics.Rect;

class PV_Rect {
    protected Rect mRect;

    public PV_Rect(Rect rect) {
        mRect = rect;
    }

    /**
     * Copies the coordinates into the Rect passed to the constructor, which the caller may still
     * share.
     */
    public void set(Rect rect) {
        mRect.set(rect);
    }

    public void set(int left, int top, int right, int bottom) {
        mRect.set(left, top, right, bottom);
    }

    public int width() {
        return mRect.width();
    }

    public int height() {
        return mRect.height();
    }

    public int hashCode() {
        // Example: edges 1, 2, 3, 4 give ((1*31+2)*31+3)*31+4 = 31810.
        int hascode = mRect.left;
        hascode = 31 * hascode + mRect.top;
        hascode = 31 * hascode + mRect.right;
        hascode = 31 * hascode + mRect.bottom;
        return hascode;
    }

    public boolean equals(Object obj) {
        PV_Rect rect = (PV_Rect) obj;
        return mRect.equals(rect.mRect);
    }

}
