// Stand-in for the OFD view SDK's graphic unit: the base of path, image and text objects; "Type"
// names the kind (PathObject, ImageObject, TextObject).
package com.dorvador.ofdview.document.models.graphic;

import android.graphics.RectF;

public class GraphicUnit {
    public String Type;
    public RectF Boundary;
}
