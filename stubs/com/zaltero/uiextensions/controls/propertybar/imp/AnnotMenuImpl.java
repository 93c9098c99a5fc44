// Stand-in for the OFD engine UI kit's annotation context menu: a popup over the document view.
package com.zaltero.uiextensions.controls.propertybar.imp;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class AnnotMenuImpl extends PopupWindow {
    public AnnotMenuImpl(Context context, ViewGroup parent) {
        super(new LinearLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
