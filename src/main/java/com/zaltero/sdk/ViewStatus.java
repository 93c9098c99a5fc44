/*
 * Mutable record of how the document is currently shown: page index, scroll position, scale,
 * rotation, layout and zoom modes, page sizes, touch-interaction flags and night mode. The copy
 * constructor carries over every instance field. The result is a snapshot that can change
 * independently, except for viewRect.
 */
package com.zaltero.sdk;

import android.graphics.RectF;

class ViewStatus {
    /**
     * Static and non-final, so these defaults are shared by every instance, can be changed from
     * any of them, and are not part of what the copy constructor copies.
     */
    public static int mDefPageWidth = 210;
    public static int mDefPageHeight = 297;
    //PDF displaying property
    public int curPageIndex = 0;
    public float viewPageWidth = 0;
    public float viewPageHeight = 0;
    public int posX = 0;
    public int posY = 0;
    public RectF viewRect = null;
    public boolean isOpened = false;
    public float mScale = 1.0f;
    public int mPageGap = 20;
    public int mRotation = 0;
    public int mZoomMode = 1;
    public boolean mIsScrollVert = false;   // true: vertical, false: horizontal
    public int mAutoStatus = 0;
    public boolean mIsKeepSameScale = true;
    public int mPageLayoutMode = 1;

    public boolean mLayoutKeepCurPage = false;
    public boolean mIsUserInteraction = false;
    public boolean mShowImage = true;

    //PDF page properties
    public float mDocPageWidth = 0;
    public float mDocPageHeight = 0;
    public int mScreenOrientation = 0;

    public int mPageViewType = 1;

    public int mInteractStatus = 0;
    public boolean mIsScrollDisabled = false;
    public boolean mIsMoreThanOneFinger = false;
    public boolean mIsScrollWhenDown = false;
    /**
     * Read by ThumbAdapter when it queues thumbnail draws.
     */
    public boolean mNightMode = false;
    public boolean mOnRecovering = false;

    public ViewStatus() {
    }

    public ViewStatus(ViewStatus vs) {
        mRotation = vs.mRotation;
        mPageLayoutMode = vs.mPageLayoutMode;
        mZoomMode = vs.mZoomMode;
        curPageIndex = vs.curPageIndex;
        mScale = vs.mScale;
        posX = vs.posX;
        posY = vs.posY;

        mShowImage = vs.mShowImage;
        // Only the reference is copied, so both objects share one RectF; changing the rectangle
        // through either one is seen by the other.
        viewRect = vs.viewRect;
        viewPageWidth = vs.viewPageWidth;
        viewPageHeight = vs.viewPageHeight;
        mDocPageWidth = vs.mDocPageWidth;
        mDocPageHeight = vs.mDocPageHeight;
        mScreenOrientation = vs.mScreenOrientation;
        isOpened = vs.isOpened;
        mIsScrollVert = vs.mIsScrollVert;
        mAutoStatus = vs.mAutoStatus;
        mIsKeepSameScale = vs.mIsKeepSameScale;
        mPageGap = vs.mPageGap;
        mPageViewType = vs.mPageViewType;
        mLayoutKeepCurPage = vs.mLayoutKeepCurPage;
        mIsUserInteraction = vs.mIsUserInteraction;
        mInteractStatus = vs.mInteractStatus;
        mIsScrollDisabled = vs.mIsScrollDisabled;
        mIsMoreThanOneFinger = vs.mIsMoreThanOneFinger;
        mIsScrollWhenDown = vs.mIsScrollWhenDown;
        mNightMode = vs.mNightMode;
        mOnRecovering = vs.mOnRecovering;
    }
}
