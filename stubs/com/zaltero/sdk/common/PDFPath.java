// Stand-in for the native OFD engine's path: points (page points) each with its type (1 starts a
// figure, 2 draws a line to it).
package com.zaltero.sdk.common;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class PDFPath {
    private final List<PointF> mPoints;
    private final List<Integer> mTypes;

    public PDFPath(List<PointF> points, List<Integer> types) {
        mPoints = new ArrayList<PointF>(points);
        mTypes = new ArrayList<Integer>(types);
    }

    public int getPointCount() throws OFDException {
        return mPoints.size();
    }

    public PointF getPoint(int index) throws OFDException {
        return new PointF(mPoints.get(index).x, mPoints.get(index).y);
    }

    public int getPointType(int index) throws OFDException {
        return mTypes.get(index);
    }
}
