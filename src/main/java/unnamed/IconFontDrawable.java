/*
 * Converts the glyph code to its character once, at construction, and draws it in the icon
 * typeface. The text size is set to the smaller side of the current bounds at each draw. The
 * intrinsic width and height stay -1 until they are set, which Drawable users read as having no
 * intrinsic size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws an icon-font glyph in one colour, centred in its bounds and as large as they allow.
 */
public class IconFontDrawable extends Drawable {

    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int width = -1;
    private int height = -1;

    public IconFontDrawable(String text, int color) {
        this.text = IconFontUtils.convertText(text).toString();
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        // The typeface is chosen from the raw text passed in, so an empty text is drawn in the
        // default typeface.
        paint.setTypeface(IconFontUtils.getTypeface(text));
    }

    public void setDrawableWidth(int width) {
        this.width = width;
    }

    public void setDrawableHeight(int height) {
        this.height = height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setTextSize(Math.min(bounds.width(), bounds.height()));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centres the glyph vertically. Ascent is negative, so subtracting half of ascent plus
        // descent moves the baseline down: with ascent -40 and descent 10, the baseline sits 15
        // below the centre.
        float baseline = bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, bounds.exactCenterX(), baseline, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because antialiased glyph edges and setAlpha leave pixels partly
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
