// Stand-in for the native OFD engine's form filler: draws the form fields of a page (none in the
// stand-in documents).
package com.zaltero.sdk.pdf.form;

import android.graphics.Matrix;

import com.zaltero.sdk.common.OFDException;
import com.zaltero.sdk.pdf.PDFPage;
import com.zaltero.sdk.pdf.Renderer;

public class FormFiller {
    public void render(PDFPage page, Matrix matrix, Renderer renderer) throws OFDException {
    }
}
