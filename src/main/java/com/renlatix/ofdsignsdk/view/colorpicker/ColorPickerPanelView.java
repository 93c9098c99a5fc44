package com.renlatix.ofdsignsdk.view.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One colour swatch: the colour inside a border that shows whether it is selected or pressed.
 */
public class ColorPickerPanelView extends View {
    private int color = 0xFF000000;
    private int borderColor = 0xFF6E6E6E;
    private int selColor = 0xFF0000FF;
    private int pressColor = 0xFF0000FF;
    private boolean sel;
    private boolean pressed;
    private final Paint paint = new Paint();

    public ColorPickerPanelView(Context context) {
        this(context, null);
    }

    public ColorPickerPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setSelColor(int color) {
        selColor = color;
        invalidate();
    }

    public void setPressColor(int color) {
        pressColor = color;
        invalidate();
    }

    public boolean getSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
        invalidate();
    }

    public void setPressState(boolean pressed) {
        this.pressed = pressed;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int border = sel ? 4 : 2;
        paint.setColor(pressed ? pressColor : sel ? selColor : borderColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(color);
        canvas.drawRect(border, border, getWidth() - border, getHeight() - border, paint);
    }
}
