/*
 * Clips the layout and all it draws to a rounded rectangle: onSizeChanged builds clipPath for the
 * new size, draw clips the canvas to it around the normal drawing, and setCornerRadius rebuilds
 * the existing path and invalidates.
 */
package com.alibaba.android.dingtalkim.adapters.taob2c.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.R;
import unnamed.ResourceHelper;

public class RoundCornerLinearLayout extends LinearLayout {

    /**
     * Read from a dimension resource for each instance and used as both the x and the y radius,
     * which gives circular corners.
     */
    private float cornerRadius = ResourceHelper.getDimension(R.dimen.im_chat_card_bg_radius);
    private Path clipPath;

    public RoundCornerLinearLayout(Context context) {
        super(context);
    }

    public RoundCornerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        // The save and restore pair keeps the clip confined to this view's drawing on the shared
        // canvas.
        canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        RectF rectF = new RectF(0, 0, w, h);
        clipPath = new Path();
        clipPath.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();
    }

    /**
     * 设置圆角半径
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        // Before the first size change the path does not exist yet, so only the field is stored
        // here and onSizeChanged picks it up later.
        if (clipPath != null) {
            clipPath.reset();
            clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
            clipPath.close();
        }
        invalidate();
    }
}
