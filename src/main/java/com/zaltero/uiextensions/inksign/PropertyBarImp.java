package com.zaltero.uiextensions.inksign;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zaltero.sdk.OFDViewCtrl;

/**
 * The ink tool's property bar: a row of pen colours. Choosing one sets the tool's colour and
 * marks it chosen.
 */
public class PropertyBarImp extends PopupWindow {
    static final int[] COLORS = {Color.BLACK, Color.RED, Color.BLUE};
    private final LinearLayout mRow;

    public PropertyBarImp(Context context, OFDViewCtrl ofdViewCtrl, ViewGroup parent, final InkSignToolHandler toolHandler) {
        super(new LinearLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRow = (LinearLayout) getContentView();
        for (final int color : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toolHandler.setColor(color);
                    setProperty(1L, color);
                }
            });
            mRow.addView(swatch, new LinearLayout.LayoutParams(48, 48));
        }
    }

    /** Shows value as the chosen one of the property; 1 is the pen colour. */
    public void setProperty(long property, int value) {
        if (property != 1L) return;
        for (int i = 0; i < COLORS.length; i++) {
            mRow.getChildAt(i).setSelected(COLORS[i] == value);
        }
    }
}
