package com.alibaba.dinggov.ui.actionsheet.header;

import android.content.Context;
import android.view.View;

/**
 * The header an action sheet shows above its items.
 */
public abstract class BaseHeaderItem {
    public abstract View createView(Context context);
}
