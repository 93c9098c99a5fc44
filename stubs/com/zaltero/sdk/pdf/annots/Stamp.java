// Stand-in for the native OFD engine's stamp annotation: an image placed in a rect of the page;
// resetAppearanceStream writes it into the document (kept by saveAs).
package com.zaltero.sdk.pdf.annots;

import android.graphics.RectF;

import com.zaltero.sdk.common.OFDException;
import com.zaltero.sdk.pdf.PDFPage;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Stamp extends Annot {
    private byte[] mImage;

    public Stamp(PDFPage page, String name, RectF rect) {
        super(page, name, null, rect, null);
    }

    public void setImagePath(String path) throws OFDException {
        try {
            mImage = Files.readAllBytes(Paths.get(path));
        } catch (IOException e) {
            throw new OFDException(OFDException.e_errFile);
        }
    }

    public void resetAppearanceStream() throws OFDException {
        getPage().getDocument().putStamp(getUniqueID(), getPage().getIndex(), getRect(), mImage);
    }

    @Override
    public byte[] getImage() {
        return mImage;
    }
}
