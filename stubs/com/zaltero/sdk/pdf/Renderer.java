// Stand-in for the native OFD engine's renderer: draws a page as a plain sheet with a grey border
// and, when annotations are asked for, the images of the seals placed on it.
package com.zaltero.sdk.pdf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.zaltero.sdk.common.OFDException;
import com.zaltero.sdk.pdf.annots.Annot;

public class Renderer {
    public static final long e_renderPage = 1L;
    public static final long e_renderAnnot = 2L;

    private Bitmap mBitmap;
    private Canvas mCanvas;
    private final Paint mPaint = new Paint();
    private int mColorMode;
    private int mBackColor = Color.WHITE;
    private int mTextColor = Color.BLACK;
    private long mContent = e_renderPage | e_renderAnnot;

    private Renderer(Bitmap bitmap) {
        mBitmap = bitmap;
        mCanvas = new Canvas(bitmap);
    }

    public static Renderer create(Bitmap bitmap) throws OFDException {
        if (bitmap == null) {
            throw new OFDException(OFDException.e_errParameter);
        }
        return new Renderer(bitmap);
    }

    public void setColorMode(int colorMode) throws OFDException {
        mColorMode = colorMode;
    }

    public void setMappingModeColors(int backColor, int textColor) throws OFDException {
        mBackColor = backColor;
        mTextColor = textColor;
    }

    public void setRenderContent(long content) throws OFDException {
        mContent = content;
    }

    /** Draws the whole page at once and returns 2 (finished). */
    public int startRender(PDFPage page, Matrix matrix, Object pause) throws OFDException {
        if (mCanvas == null) {
            throw new OFDException(OFDException.e_errHandler);
        }
        if ((mContent & e_renderPage) != 0) {
            RectF sheet = new RectF(0, 0, page.getWidth(), page.getHeight());
            matrix.mapRect(sheet);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mColorMode == 2 ? mBackColor : Color.WHITE);
            mCanvas.drawRect(sheet, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mColorMode == 2 ? mTextColor : Color.GRAY);
            mCanvas.drawRect(sheet, mPaint);
        }
        if ((mContent & e_renderAnnot) != 0) {
            for (int i = 0; i < page.getAnnotCount(); i++) {
                renderAnnot(page.getAnnot(i), matrix);
            }
        }
        return 2;
    }

    public int continueRender() throws OFDException {
        return 2;
    }

    public void renderAnnot(Annot annot, Matrix matrix) throws OFDException {
        RectF rect = annot.getRect();
        matrix.mapRect(rect);
        byte[] image = annot.getImage();
        Bitmap bmp = image == null ? null : BitmapFactory.decodeByteArray(image, 0, image.length);
        if (bmp != null) {
            mCanvas.drawBitmap(bmp, null, rect, null);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.RED);
            mCanvas.drawRect(rect, mPaint);
        }
    }

    public void release() throws OFDException {
        mCanvas = null;
        mBitmap = null;
    }
}
