/*
 * Draws a filled circle that previews a pen width. Its radius is the stroke size for that width,
 * from PenWidthUtils. The circle switches between a selected and an unselected color when its
 * selection changes, and the owning panel reads the width back when the circle is tapped.
 */
package com.alibaba.dinggov.docsign.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DocSignResources;
import unnamed.PenWidthUtils;

class PenWidthRoundView extends View {
    /**
     * Pen width level from 1 to 4 as set by the panel; the radius is derived from it in
     * setPenWidth.
     */
    int penWidth;

    private Paint paint;
    private boolean selected = false;
    private int selectedColor;
    private int unselectedColor;
    /**
     * Stays 0 until setPenWidth is called, so nothing visible is drawn before then.
     */
    private int radius;

    public PenWidthRoundView(Context context) {
        super(context);
        initPaint(context);
    }

    public PenWidthRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public PenWidthRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        selectedColor = context.getResources().getColor(DocSignResources.color.taurus_doc_sign_blue);
        unselectedColor = context.getResources().getColor(DocSignResources.color.taurus_doc_sign_pen_width_unselected);
        paint = new Paint();
        paint.setColor(unselectedColor);
    }

    int getPenWidth() {
        return penWidth;
    }

    void setPenWidth(int penWidth) {
        this.penWidth = penWidth;
        radius = PenWidthUtils.getPenSize(penWidth);
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (paint != null) {
            paint.setColor(this.selected ? selectedColor : unselectedColor);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制圆形
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The circle is centred in the measured box, and its radius is not limited to the box
        // size.
        canvas.drawCircle(width / 2, height / 2, radius, paint);

    }
}
