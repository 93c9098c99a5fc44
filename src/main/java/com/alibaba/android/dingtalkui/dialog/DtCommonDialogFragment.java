/*
 * Shows a Dialog made by a caller-supplied factory, or AppCompat's default dialog when none is
 * given, and restyles AlertDialog buttons and lists each time the fragment starts. The static
 * newInstance overloads store the factory, cancelability, listeners and optional params;
 * onCreateDialog hands the factory the host activity. onStart clears an input-method flag, then
 * runs styleAlertDialog and styleListDialog. params drives only the button styling, so a fragment
 * built without params gets list styling alone. onCancel and onDismiss forward to the stored
 * callbacks.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import unnamed.ResourceHelper;
import unnamed.UiResources;

public class DtCommonDialogFragment extends AppCompatDialogFragment {

    /**
     * 按钮间分割线插入的位置
     */
    private static final int DIVIDER_INDEX = 3;

    /**
     * Set only by the five-argument newInstance; while null, styleAlertDialog returns at once.
     */
    protected CommonDialogParams params;
    
    private DialogInterface.OnCancelListener cancelListener;
    private DialogFactory dialogFactory;
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Set only by the deprecated three-argument newInstance; onCancel calls it before
     * cancelListener.
     */
    @Deprecated
    private CancelCallback cancelCallback;

    /**
     * 根据dialog对象来创建一个fragment来显示
     * @param factory dialog的对象
     * @param cancelable 是否可以点击空白处隐藏
     * @return One dialog fragment wrapper to present a dialog object.
     */
    public static DtCommonDialogFragment newInstance(DialogFactory factory,
                                                   boolean cancelable,
                                                   DialogInterface.OnCancelListener cancelListener,
                                                   DialogInterface.OnDismissListener dismissListener) {
        DtCommonDialogFragment fragment = new DtCommonDialogFragment();
        fragment.setCancelable(cancelable);
        fragment.cancelListener = cancelListener;
        fragment.dialogFactory = factory;

        fragment.dismissListener = dismissListener;
        return fragment;
    }

    /**
     * 根据dialog对象来创建一个fragment来显示
     * @param factory dialog的对象
     * @param params dialog对象的参数列表
     * @param cancelable 是否可以点击空白处隐藏
     * @return One dialog fragment wrapper to present a dialog object.
     */
    public static DtCommonDialogFragment newInstance(DialogFactory factory,
                                                   CommonDialogParams params,
                                                   boolean cancelable,
                                                   DialogInterface.OnCancelListener cancelListener,
                                                   DialogInterface.OnDismissListener dismissListener) {
        // Delegates the shared setup, then attaches params, so only this overload turns on button
        // styling.
        DtCommonDialogFragment fragment = newInstance(factory, cancelable, cancelListener, dismissListener);
        fragment.params = params;
        return fragment;
    }

    /**
     * 设置样式
     */
    @Override
    public void onStart() {
        // super.onStart() shows the dialog, which is when AlertDialog builds its button views;
        // before that getButton returns null, so the styling must come after this call.
        super.onStart();

        final Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // With this flag set and FLAG_NOT_FOCUSABLE clear, the window does not interact
                // with the input method; clearing it lets an EditText inside the dialog raise the
                // soft keyboard.
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }

            // AlertDialog
            styleAlertDialog(dialog);

            // ListDialog
            styleListDialog(dialog);
        }
    }

    /**
     * 适配AlertDialog，按钮对齐主次按钮的对齐方式设计
     */
    protected void styleAlertDialog(Dialog dialog) {
        if (this.params == null) {
            return;
        }

        // Returns when all three button texts are empty, since there is no button bar to restyle.
        if (!hasButtonText()) {
            return;
        }

        if (dialog instanceof AlertDialog) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            Button positive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            Button neutral = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);

            // The neutral button is hidden whenever it exists; its text only selects the warning
            // style for the positive button below.
            if (neutral != null) {
                neutral.setVisibility(View.GONE);
            }

            if (negative != null) {
                styleButton(negative);
            }

            if (positive != null) {
                styleButton(positive);

                // Neutral text takes precedence. For example, positive "Delete" with any neutral
                // text gives the warning style, while positive "OK" with no neutral text gives the
                // highlight style. With neither set, the appearance is left unchanged.
                if (!TextUtils.isEmpty(this.params.neutralText)) {
                    TextViewCompat.setTextAppearance(positive, UiResources.style.warningBtnStyle); // 正向按钮设置危险色
                } else if (!TextUtils.isEmpty(this.params.positiveText)) {
                    TextViewCompat.setTextAppearance(positive, UiResources.style.positiveBtnStyle); // 其余弹窗正向按钮设置高亮色
                }
            }

            // setup parent
            ViewParent parent;
            // The button bar is found through the negative button first and the positive one as a
            // fallback; if neither exists, parent stays null and the bar is left alone.
            if (negative != null) {
                parent = negative.getParent();
            } else if (positive != null) {
                parent = positive.getParent();
            } else {
                parent = null;
            }

            if (parent instanceof ViewGroup) {
                final ViewGroup viewGroup = (ViewGroup) parent;

                viewGroup.setPadding(0, 0, 0, 0);

                View spacer = viewGroup.findViewById(UiResources.id.spacer);
                if (spacer != null) {
                    // Hiding the spacer lets the weighted buttons from styleButton span the whole
                    // bar.
                    spacer.setVisibility(View.GONE); // 拉满按钮间隔行为
                }

                // 适配按钮间分割线
                if (hasTitleAndButton()) {
                    // A vertical line: its width is the common line height and its height matches
                    // the bar.
                    View splitLine = new View(ResourceHelper.getContext());
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ResourceHelper.getDimensionPixelSize(UiResources.dimen.ui_common_line_height), ViewGroup.LayoutParams.MATCH_PARENT);

                    splitLine.setLayoutParams(lp);
                    splitLine.setBackgroundColor(ResourceHelper.getColor(UiResources.color.ui_common_line_light_color));

                    try {
                        // addView throws when the index is past the child count, for example in a
                        // bar with fewer than three children; the divider is then skipped and the
                        // dialog still shows.
                        viewGroup.addView(splitLine, DIVIDER_INDEX);
                    } catch (Throwable e) {
                        // ignored, the divider is optional
                    }
                }
            }
        }
    }

    /**
     * Zero width with weight 1 makes the visible buttons share the bar equally; two buttons each
     * take half. Text is held to one line and ellipsized at the end.
     */
    private void styleButton(Button button) {
        button.setPadding(0, 0, 0, 0);
        button.setMaxLines(1);
        button.setMaxEms(1);
        button.setEllipsize(TextUtils.TruncateAt.END);

        ViewCompat.setBackground(button, null);
        ViewGroup.LayoutParams lp = button.getLayoutParams();
        // Layout values change only for LinearLayout parameters; the padding and text settings
        // above apply to any parent.
        if (lp instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linearParam = (LinearLayout.LayoutParams) lp;
            linearParam.weight = 1.0f;
            linearParam.width = 0;
            linearParam.height = ResourceHelper.getDimensionPixelSize(UiResources.dimen._ui_private_dialog_button_layout_height);

            // Reassigns the same object so the changed weight, width and height take effect in the
            // next layout pass.
            button.setLayoutParams(lp);
        }
    }

    /**
     * Runs with or without params and applies to any AlertDialog; getListView is null for dialogs
     * without a list, so that step is skipped.
     */
    private void styleListDialog(Dialog dialog) {
        // ListDialog
        if (dialog instanceof AlertDialog) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            ListView list = alertDialog.getListView();

            if (list != null) {
                // Only top and bottom padding go to zero; the horizontal padding is kept.
                list.setPadding(list.getPaddingLeft(), 0, list.getPaddingRight(), 0);
            }

            // remove top divider of list dialog
            Window window = alertDialog.getWindow();

            if (window != null) {
                View topDivider = window.findViewById(UiResources.id.titleDividerNoCustom);

                if (topDivider != null) {
                    topDivider.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Called when the dialog has been cancelled.
     * @param dialog the dialog
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Both callbacks may be set, and the deprecated one always runs first.
        super.onCancel(dialog);

        if (this.cancelCallback != null) {
            this.cancelCallback.onCancelled();
        }

        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including one that follows a cancel, so dismissListener also
        // fires after onCancel.
        super.onDismiss(dialog);

        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Creates the dialog by the factory, or the default dialog if no factory was set.
     * @param savedInstanceState the bundle instance
     * @return a dialog instance
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a factory, the dialog comes from AppCompatDialogFragment's own onCreateDialog.
        if (this.dialogFactory == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        return this.dialogFactory.create(getActivity());
    }

    /**
     * 根据dialog对象来创建一个fragment来显示
     * @param factory dialog的对象
     * @param cancelable 是否可以点击空白处隐藏
     * @param cancelCallback 点击空白处关闭弹窗回调
     * @return One dialog fragment wrapper to present a dialog object.
     */
    @Deprecated
    public static DtCommonDialogFragment newInstance(DialogFactory factory,
                                                   boolean cancelable,
                                                   CancelCallback cancelCallback) {
        // Sets no dismiss listener and no params, so fragments from this overload skip button
        // styling.
        DtCommonDialogFragment fragment = new DtCommonDialogFragment();
        fragment.setCancelable(cancelable);
        fragment.cancelCallback = cancelCallback;
        fragment.dialogFactory = factory;
        return fragment;
    }

    /**
     * Callback while the dialog has been cancelled.
     * 点击空白处关闭弹窗回调接口
     */
    @Deprecated
    public interface CancelCallback {

        /**
         * Called when the dialog has been cancelled.
         * 点空关闭弹窗时进行回调的方法
         */
        void onCancelled();
    }

    /**
     * Callback receiving a value.
     *
     * @param <T> The type of the value.
     */
    @Deprecated
    public interface ValueCallback<T> {

        /**
         * Called with the value.
         *
         * @param value The value.
         */
        void accept(T value);
    }

    /**
     * Factory inteface to build a data as a dialog.
     * 弹窗的工厂方法，返回的是Dialog的子类
     */
    public interface DialogFactory {

        /**
         * Return the dialog to present in a dialog fragment.
         * 创建具体的弹窗对象。
         *
         * @param foundryContext The context to create the dialog with.
         * @return The dialog.
         */
        Dialog create(Context foundryContext);
    }

    /**
     * True when params exist and any of the negative, positive or neutral texts is non-empty.
     */
    protected boolean hasButtonText() {
        return this.params != null &&
                !(TextUtils.isEmpty(this.params.negativeText)
                        && TextUtils.isEmpty(this.params.positiveText)
                        && TextUtils.isEmpty(this.params.neutralText));
    }

    /**
     * True only when the negative text is set and either the positive or neutral text is set too,
     * that is, when two buttons share the bar. No title is checked.
     */
    protected boolean hasTitleAndButton() {
        return this.params != null &&
                !(TextUtils.isEmpty(this.params.negativeText))
                && !(TextUtils.isEmpty(this.params.positiveText)
                && TextUtils.isEmpty(this.params.neutralText));
    }
}
