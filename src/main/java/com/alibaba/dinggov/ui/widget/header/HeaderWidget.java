/*
 * The header bar has a "<" back item on the left, a centred title that fills the middle, and an
 * image item on the right that is hidden until setRightIcon is called. A tap on either item goes
 * through onItem. The item listener gets the first chance to handle it; if that listener is
 * missing or returns false, the default listener runs.
 */
package com.alibaba.dinggov.ui.widget.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The header bar of a screen: a back item ("left"), the title, and an optional icon item ("right").
 */
public class HeaderWidget extends LinearLayout {

    /**
     * id is "left" or "right". Returning true stops the default listener from running.
     */
    public interface OnItemClickListener {
        boolean onItemClick(View item, String id);
    }

    /**
     * Adds no methods of its own. An instance is accepted wherever an OnItemClickListener is.
     */
    public interface HeaderMenuClickListener extends OnItemClickListener {
    }

    private final TextView leftView;
    private final TextView titleView;
    private final ImageView rightView;
    private OnItemClickListener listener;
    /**
     * The fallback for taps the main listener does not handle. Its return value is ignored.
     */
    private OnItemClickListener defaultListener;

    public HeaderWidget(Context context) {
        this(context, null);
    }

    public HeaderWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        leftView = new TextView(context);
        leftView.setText("<");
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        rightView = new ImageView(context);
        // GONE takes no space, so the title can spread into the right slot until an icon is set.
        rightView.setVisibility(GONE);
        addView(leftView);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightView);
        // Both items share one path and differ only by their id string.
        leftView.setOnClickListener(v -> onItem(v, "left"));
        rightView.setOnClickListener(v -> onItem(v, "right"));
    }

    /**
     * Returns after the main listener only when it reports true. With no listener set, the default
     * listener always runs.
     */
    private void onItem(View view, String id) {
        if (listener != null && listener.onItemClick(view, id)) {
            return;
        }
        if (defaultListener != null) {
            defaultListener.onItemClick(view, id);
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    /**
     * Makes the right item visible together with its image.
     */
    public void setRightIcon(int resId) {
        rightView.setImageResource(resId);
        rightView.setVisibility(VISIBLE);
    }

    /**
     * Replaces any earlier listener. Passing null leaves every tap to the default listener.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Runs when the listener leaves an item unhandled. */
    public void setDefaultItemClickListener(OnItemClickListener listener) {
        this.defaultListener = listener;
    }
}
