// Stand-in for the OFD view SDK's pen path: the points of one stroke with its colour and width.
package com.dorvador.ofdview.pen;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class AnnoPath {
    public List<PointF> points = new ArrayList<PointF>();
    public int color;
    public float width;
}
