// Stand-in for the OFD view SDK's path object: abbreviated path data, stroke colour and width.
package com.dorvador.ofdview.document.models.graphic;

import com.dorvador.ofdview.document.models.OFDColor;

public class OFDPath extends GraphicUnit {
    public String AbbreviatedData;
    public OFDColor StrokeColor;
    public float LineWidth;

    public OFDPath() {
        Type = "PathObject";
    }
}
