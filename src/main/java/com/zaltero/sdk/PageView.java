package com.zaltero.sdk;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A view of one document page inside OFDViewCtrl, with the point and rect conversions between
 * the page view and the viewer.
 */
interface PageView {
    int getWidth();

    int getHeight();

    int getPageIndex();

    boolean pageViewToDocViewerPoint(PointF point);

    boolean docViewerToPageViewPoint(PointF point);

    boolean docViewerToPageViewRect(RectF rect);

    boolean pageViewToDocViewerRect(RectF rect);

    void invalidate(Rect rect);

    void invalidateF(RectF rectF);

    void invalidateForModify(Rect rect, Event.Callback callback);

    void invalidateForModifyF(RectF rectF, Event.Callback callback);
}
