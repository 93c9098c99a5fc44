/*
 * Moves ink strokes between page-view and document coordinates for the signing tools.
 * docLinesFromPageView turns captured strokes into document points plus their bounding rectangle.
 * generateInkPaths rebuilds drawable, smoothed Paths from an Ink annotation's point list, and
 * correctPvPoint clamps a touch point to the page view.
 */
package com.zaltero.uiextensions.inksign;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.zaltero.sdk.OFDViewCtrl;
import com.zaltero.sdk.common.OFDException;
import com.zaltero.sdk.common.PDFPath;
import com.zaltero.sdk.pdf.annots.Ink;

import java.util.ArrayList;

class InkSignUtil {

    /**
     * Each point is copied before conversion, so pageLines stays in view coordinates. The bounding
     * box grows from the view coordinates and is converted once at the end; with no points,
     * docRectF is left unchanged. Example: points (10,20) and (30,5) give a view box of
     * (10,5,30,20) before conversion.
     */
    protected ArrayList<ArrayList<PointF>> docLinesFromPageView(OFDViewCtrl mOfdViewCtrl, int pageIndex, ArrayList<ArrayList<PointF>> pageLines, RectF docRectF) {
        ArrayList<ArrayList<PointF>> docLines = new ArrayList<>();
        RectF rectF = null;
        for (int i = 0; i < pageLines.size(); i ++) {
            ArrayList<PointF> docPointsF = new ArrayList<>();
            for(int j = 0; j < pageLines.get(i).size(); j ++) {
                PointF pointF = new PointF();
                pointF.set(pageLines.get(i).get(j));
                if (rectF == null) {
                    rectF = new RectF(pointF.x, pointF.y, pointF.x, pointF.y);
                } else {
                    rectF.union(pointF.x, pointF.y);
                }
                mOfdViewCtrl.convertPageViewPtToPdfPt(pointF, pointF, pageIndex);
                docPointsF.add(pointF);
            }
            docLines.add(docPointsF);
        }
        if (rectF != null) {
            mOfdViewCtrl.convertPageViewRectToPdfRect(rectF, rectF, pageIndex);
            docRectF.set(rectF.left, rectF.top, rectF.right, rectF.bottom);
        }
        return docLines;
    }

    protected static ArrayList<Path> generatePathData(OFDViewCtrl pdfViewCtrl, int pageIndex, Ink annot) {
        return generateInkPaths(pdfViewCtrl, pageIndex, annot);

    }

    /**
     * Returns null when the annotation has no ink list or the SDK throws, and an empty list when
     * the path has zero points.
     */
    protected static ArrayList<Path> generateInkPaths(OFDViewCtrl pdfViewCtrl, int pageIndex, Ink inkAnnot) {
        try {
            PDFPath pdfPath = inkAnnot.getInkList();
            if (pdfPath == null) return null;
            ArrayList<Path> paths = new ArrayList<Path>();

            Path path = null;
            PointF pageViewPoint = new PointF();

            float dx = 0;
            float dy = 0;
            int nPointSize = pdfPath.getPointCount();
            // A single point is drawn as a tiny segment so that it stays visible.
            if (nPointSize == 1) {
                path = new Path();
                pageViewPoint.set(pdfPath.getPoint(0).x, pdfPath.getPoint(0).y);
                pdfViewCtrl.convertPdfPtToPageViewPt(pageViewPoint, pageViewPoint, pageIndex);
                path.moveTo(pageViewPoint.x, pageViewPoint.y);
                path.lineTo(pageViewPoint.x+0.1f,pageViewPoint.y+0.1f);
                paths.add(path);
                return paths;
            }
            for (int i = 0; i < nPointSize; i++) {
                pageViewPoint.set(pdfPath.getPoint(i).x, pdfPath.getPoint(i).y);
                pdfViewCtrl.convertPdfPtToPageViewPt(pageViewPoint, pageViewPoint, pageIndex);
                // A point of type 1 starts a new stroke; every other point extends the current
                // one.
                if (pdfPath.getPointType(i) == 1) {
                    path = new Path();
                    path.moveTo(pageViewPoint.x, pageViewPoint.y);
                    dx = pageViewPoint.x;
                    dy = pageViewPoint.y;
                } else {
                    // The previous point is the control point and the midpoint is the end, which
                    // smooths corners: going from (0,0) to (10,4) draws quadTo(0,0,5,2).
                    path.quadTo(dx, dy, (pageViewPoint.x + dx) / 2, (pageViewPoint.y + dy) / 2);
                    dx = pageViewPoint.x;
                    dy = pageViewPoint.y;
                    // A stroke is finished with a straight line to its real last point, and it is
                    // added when the path ends or the next point starts a new stroke.
                    if (i == nPointSize - 1 || (i + 1 < nPointSize && pdfPath.getPointType(i + 1) == 1)) {
                        path.lineTo(pageViewPoint.x, pageViewPoint.y);
                        paths.add(path);
                    }
                }
            }
            return paths;
        } catch (OFDException ignored) {
            return null;
        }
    }

    /**
     * Clamps to the range 0 to page-view width and 0 to page-view height; for a 600 by 800 view,
     * (-5,900) becomes (0,800).
     */
    public static void correctPvPoint(OFDViewCtrl pdfViewCtrl, int pageIndex, PointF p) {
        p.x = Math.max(0, p.x);
        p.y = Math.max(0, p.y);

        p.x = Math.min(pdfViewCtrl.getPageViewWidth(pageIndex), p.x);
        p.y = Math.min(pdfViewCtrl.getPageViewHeight(pageIndex), p.y);
    }

    public long getSupportedProperties() {
        return 7L;
    }
}
