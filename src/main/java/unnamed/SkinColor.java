/*
 * Wraps a ColorStateList, so a skin colour can change with the view's state rather than being one
 * fixed value.
 */
package unnamed;

import android.content.res.ColorStateList;

/**
 * A skin colour attribute's value.
 */
public class SkinColor {

    private final ColorStateList colorStateList;

    public SkinColor(ColorStateList colorStateList) {
        this.colorStateList = colorStateList;
    }

    public ColorStateList getColorStateList() {
        return colorStateList;
    }
}
