/*
 * A plain Dialog subclass; the two-argument constructor applies the given theme resource id.
 */
package com.renlatix.ofdsignsdk.ui;

import android.app.Dialog;
import android.content.Context;

public class DialogMes extends Dialog {
    public DialogMes(Context context) {
        super(context);
    }

    public DialogMes(Context context, int theme) {
        super(context, theme);
    }
}
