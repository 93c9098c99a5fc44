/*
 * IconFontTextView subclass adding nothing; its three constructors pass straight through so it can
 * be built in code, from XML, or from XML with a default style attribute.
 */
package com.alibaba.android.dingtalkui.icon;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;

/**
 * The UI kit's icon-font text view: the dingtalkbase one.
 */
public class DtIconFontTextView extends IconFontTextView {

    public DtIconFontTextView(Context context) {
        super(context);
    }

    public DtIconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtIconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
