// Stand-in for the OFD view SDK's image object: the id of the image resource it shows.
package com.dorvador.ofdview.document.models.graphic;

public class OFDImage extends GraphicUnit {
    public String ResourceID;

    public OFDImage() {
        Type = "ImageObject";
    }
}
