// Stand-in for the OFD view SDK's annotation model: type, page, boundary and appearance units.
package com.dorvador.ofdview.document.models;

import android.graphics.RectF;

import com.dorvador.ofdview.document.models.graphic.GraphicUnit;

import java.util.ArrayList;
import java.util.List;

public class OFDAnnotation {
    public String ID;
    public String Type;
    public int PageIndex;
    public RectF Boundary;
    public List<GraphicUnit> Appearance = new ArrayList<GraphicUnit>();
}
