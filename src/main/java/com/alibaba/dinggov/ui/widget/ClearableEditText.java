/*
 * A text field whose end (right) compound drawable appears only while the field holds text;
 * tapping it clears the text. Every text change re-runs showClearDrawable, which puts the drawable
 * in or takes it out.
 */
package com.alibaba.dinggov.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A text field whose end drawable, shown while it holds text, clears it.
 */
public class ClearableEditText extends AppCompatEditText {

    public ClearableEditText(Context context) {
        super(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Drawable clearDrawable;

    /** The end drawable that clears the text; shown only while there is text. */
    public void setClearDrawable(Drawable drawable) {
        clearDrawable = drawable;
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's own bounds, so without this the icon would
            // have zero size and never draw.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        showClearDrawable();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Re-checks after every edit, so the icon appears with the first character and disappears
        // when the text is emptied. While clearDrawable is still null, this does nothing.
        showClearDrawable();
    }

    private void showClearDrawable() {
        if (clearDrawable != null) {
            Drawable[] d = getCompoundDrawables();
            // Keeps the start, top and bottom drawables and changes only the right slot, index 2.
            setCompoundDrawables(d[0], d[1], length() > 0 ? clearDrawable : null, d[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lifted over the icon's strip at the right edge counts. For example, with
        // width 600, right padding 20 and icon width 48, any x of 532 or more clears the text.
        // ACTION_DOWN and other touches still go to the normal editing path.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - getCompoundDrawables()[2].getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
