package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;

import java.util.ArrayList;
import java.util.List;

import unnamed.HeaderImageListener;
import unnamed.InputResultListener;

/**
 * Mutable, public-field holder that the dialog builders write into directly. Bottom common dialogs
 * take their title from title2, not title.
 */
public class CommonDialogParams {

    /**
     * context
     */
    public Context context;

    /**
     * fragment manager
     */
    public FragmentManager fragmentManager;

    /**
     * the title
     */
    public String title;

    /**
     * the title of the bottom dialog
     */
    public String title2;

    /**
     * the message
     */
    public String message;

    /**
     * the icon font text
     */
    public String iconText;

    /**
     * the neutral button text
     */
    public String neutralText;

    /**
     * the negative button text
     */
    public String negativeText;

    /**
     * the positive button text
     */
    public String positiveText;

    /**
     * action title
     */
    public String actionTitle;

    /**
     * the checkbox text
     */
    public String checkboxText;

    /**
     * the input hint
     */
    public String inputHint;

    /**
     * the navIcon text
     */
    public String navIconText;

    /**
     * whether cancelable
     */
    public boolean cancelable;

    /**
     * the dismiss listener of builder
     */
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * the cancel listener of builder
     */
    public DialogInterface.OnCancelListener cancelListener;

    /**
     * window style
     */
    public Integer windowStyle = null;

    /**
     * 自定义的 view
     */
    public View customView;

    /**
     * header builder
     */
    public HeaderImageListener headerImageListener;

    @Deprecated
    public DtDialogBuilder.HeaderImageCallback deprecatedCustomBuilder;

    /**
     * the neutral button listener of builder
     */
    public DialogInterface.OnClickListener neutralListener;

    /**
     * the negative button listener of builder
     */
    public DialogInterface.OnClickListener negativeListener;

    /**
     * the positive button listener of builder
     */
    public DialogInterface.OnClickListener positiveListener;

    /**
     * the item click listener of builder
     */
    public DialogInterface.OnClickListener itemClickListener;

    /**
     * the callback of input dialog
     */
    public InputResultListener<String> inputCallback;

    @Deprecated
    public DtDialogBuilder.TextValueCallback<String> deprecatedItemCallback;

    /**
     * the items of builder
     */
    public List<DtDialogItemBuilder> dialogItems;

    /**
     * the action sheet items of builder
     */
    public List<DtActionSheetItemBuilder> actionSheetItems;

    /**
     * fragmentManager stays null here.
     */
    public CommonDialogParams(Context context) {
        // Lists are created up front so builders can add items without null checks.
        dialogItems = new ArrayList<>();
        actionSheetItems = new ArrayList<>();
        this.context = context;
        // Dialogs are cancelable unless a builder turns this off.
        this.cancelable = true;
    }

    /**
     * Must keep the same defaults as the one-argument constructor.
     */
    public CommonDialogParams(Context context, FragmentManager fragmentManager) {
        dialogItems = new ArrayList<>();
        actionSheetItems = new ArrayList<>();
        this.context = context;
        this.cancelable = true;
        this.fragmentManager = fragmentManager;
    }
}
