package com.alibaba.taurus.user.kit.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title bar in the screen's theme colour; its children (a back item ...) come from the layout.
 */
public class TaurusToolbar extends LinearLayout {

    private final TextView titleView;

    public TaurusToolbar(Context context) {
        this(context, null);
    }

    public TaurusToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /** The title goes after the layout's children (the back item). */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bringChildToFront(titleView);
    }

    public void setThemeColor(int color) {
        setBackgroundColor(color);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }
}
