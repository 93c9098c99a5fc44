/*
 * AppCompatButton subclass with no behaviour of its own; the three constructors mirror the
 * platform ones so it inflates from XML and honours a default style attribute.
 */
package com.alibaba.android.dingtalkui.widget.button;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The UI kit's button.
 */
public class DtButton extends AppCompatButton {

    public DtButton(Context context) {
        super(context);
    }

    public DtButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
