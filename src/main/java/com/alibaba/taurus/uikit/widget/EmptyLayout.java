/*
 * Deprecated placeholder view. It inflates the view_empty layout into itself and exposes the text
 * view inside it as the click target for a reset action.
 */
package com.alibaba.taurus.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.R;

/**
 * 缺省图
 */
@Deprecated
public class EmptyLayout extends RelativeLayout {

    private TextView emptyText;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passing this as the parent attaches the inflated views as children of this layout. root
        // is therefore this view, and the lookup searches those children.
        View root = View.inflate(context, R.layout.view_empty, this);
        emptyText = root.findViewById(R.id.default_empty_text);

    }

    /**
     * 监听缺省事件
     *
     * @param onResetClick
     */
    public void setOnResetClick(View.OnClickListener onResetClick) {
        // Only the text view receives the listener, not the whole layout.
        emptyText.setOnClickListener(onResetClick);
    }
}
