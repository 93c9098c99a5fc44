/*
 * Receives each colour change, and a confirmed colour together with a boolean flag.
 */
package com.renlatix.ofdsignsdk.ui;

public abstract interface PaintPopupWindow$ColorChangeLister
{
    public abstract void onColorChange(int color);

    public abstract void onColorChangeSure(int color, boolean isSel);
}
