// Stand-in for the OFD view SDK's text object: its text, font size and fill colour.
package com.dorvador.ofdview.document.models.graphic;

import com.dorvador.ofdview.document.models.OFDColor;

public class OFDTextbox extends GraphicUnit {
    public String TextCode;
    public float Size;
    public OFDColor FillColor;

    public OFDTextbox() {
        Type = "TextObject";
    }
}
