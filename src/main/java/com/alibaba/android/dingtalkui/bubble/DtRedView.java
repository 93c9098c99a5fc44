/*
 * Red rounded TextView badge; each setText stores the text in fullText and shows it or blanks it
 * by textType, so setTextType can switch modes without losing the text.
 */
package com.alibaba.android.dingtalkui.bubble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A red badge: a plain dot (TYPE_DOT) or a bubble with a number or short text.
 */
public class DtRedView extends TextView {

    public static final int TYPE_DOT = 0;
    public static final int TYPE_TEXT = 1;

    private int textType = TYPE_TEXT;

    private CharSequence fullText;

    public DtRedView(Context context) {
        this(context, null);
    }

    public DtRedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics()));
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        // Reapplies the text once the fields are set: TextView's constructor calls setText before
        // textType gets its TYPE_TEXT value, while it still reads 0 (TYPE_DOT).
        setText(fullText);
    }

    public void setTextType(int type) {
        this.textType = type;
        setText(fullText);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text;
        // In dot mode an empty string is shown, but fullText keeps the real text for a later
        // switch back.
        super.setText(textType == TYPE_DOT ? "" : text, type);
        // Minimum size is 8dp square for a dot and 18dp for text; at density 2 that is 16px or
        // 36px, and an 18dp bubble with the 9dp corner radius is round.
        int dot = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textType == TYPE_DOT ? 8 : 18,
                getResources().getDisplayMetrics());
        setMinWidth(dot);
        setMinHeight(dot);
    }
}
