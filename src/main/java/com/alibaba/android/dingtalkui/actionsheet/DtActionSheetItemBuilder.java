package com.alibaba.android.dingtalkui.actionsheet;

import android.content.Context;

import com.alibaba.android.dingtalkui.dialog.DtDialogItemBuilder;

/**
 * An action sheet item: id, text and state as a dialog list item.
 */
public class DtActionSheetItemBuilder extends DtDialogItemBuilder {

    public DtActionSheetItemBuilder(Context context) {
        super(context);
    }
}
