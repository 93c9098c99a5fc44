// Stand-in for the OFD view SDK's colour model: an ARGB colour written as #AARRGGBB.
package com.dorvador.ofdview.document.models;

public class OFDColor {
    private int color = 0xFF000000;

    public OFDColor() {
    }

    public OFDColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return String.format("#%08X", color);
    }
}
