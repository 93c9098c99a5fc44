/*
 * Bottom-sheet alert. The fragment inflates a fixed layout with a header and a button panel, and
 * its builder fills that layout through a ContentViewCallback that the base bottom dialog runs
 * after inflation. The callback copies title, message and icon text from the builder and shows or
 * hides the icon. It also wires a negative and a positive button whose clicks call the builder's
 * listener and then dismiss the fragment. The button panel appears only when the builder reports
 * buttons, and the spacer between them only when it reports both.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.android.dingtalkui.widget.button.DtButton;

import unnamed.UiResources;
import unnamed.BaseBottomAlertDialogBuilder;
import unnamed.ContentViewCallback;
import unnamed.TextViewHelper;

/**
 * 底部 Dialog
 *
 */
public class DtBottomAlertDialogFragment extends DtBottomDialogFragment {

    @Override
    protected View createContentView(Context context, Dialog dialog) {
        // Returns the bare layout. Filling it is left to the contentCallback, which the base class
        // invokes once the dialog holds this view.
        return LayoutInflater.from(context).inflate(UiResources.layout._ui_private_alert_bottom_dialog_content, null);
    }

    private static final String DIALOG_TYPE = "AlertBottomDialog";

    /**
     * 创建底部 dialog 的实例
     *
     * @param builderCallback 回调
     * @return DialogFragment 的实例
     */
    public static DtBottomAlertDialogFragment newInstance(ContentViewCallback builderCallback) {
        DtBottomAlertDialogFragment fragment = new DtBottomAlertDialogFragment();
        // Stored in the base-class field so onCreateDialog calls it with the inflated view.
        fragment.contentCallback = builderCallback;
        return fragment;
    }

    public static class BottomAlertDialogBuilder extends BaseBottomAlertDialogBuilder<BottomAlertDialogBuilder> {

        /**
         * constructor of {@link BottomAlertDialogBuilder}
         *
         * @param context         the context
         * @param fragmentManager the fragment manager
         */
        public BottomAlertDialogBuilder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }

        @Override
        public DialogFragment createDialogFragment() {
            final BottomAlertDialogBuilder builder = this;
            // The assignment completes before the callback can run, because the callback fires
            // only when the fragment creates its dialog. So dialogFragment inside it refers to
            // this fragment.
            dialogFragment = DtBottomAlertDialogFragment.newInstance(new ContentViewCallback() {
                @Override
                public void onViewCreated(Context context, View view) {
                    TextViewHelper.setText((TextView) view.findViewById(UiResources.id.dialog_header_title), builder.getTitle());
                    TextViewHelper.setText((TextView) view.findViewById(UiResources.id.dialog_header_message), builder.getMessage());

                    DtIconFontTextView iconFontTextView = (DtIconFontTextView) view.findViewById(UiResources.id.dialog_header_icon);
                    if (!TextUtils.isEmpty(builder.getIconText())) {
                        iconFontTextView.setText(builder.getIconText());
                        iconFontTextView.setVisibility(View.VISIBLE);
                    } else {
                        iconFontTextView.setVisibility(View.GONE);
                    }

                    View buttonPanel = view.findViewById(UiResources.id.dialog_button_panel);
                    View spacer = buttonPanel.findViewById(UiResources.id.spacer);
                    if (BottomAlertDialogBuilder.this.hasButtons()) {
                        buttonPanel.setVisibility(View.VISIBLE);

                        // button2 carries the negative action and button1 the positive one. Each
                        // passes its own Dialog button constant to the listener.
                        DtButton button2 = (DtButton) view.findViewById(UiResources.id.button2);
                        setupButton(dialogFragment, button2, builder.getNegativeText(), builder.getNegativeListener(), Dialog.BUTTON_NEGATIVE);
                        DtButton button1 = (DtButton) view.findViewById(UiResources.id.button1);
                        setupButton(dialogFragment, button1, builder.getPositiveText(), builder.getPositiveListener(), Dialog.BUTTON_POSITIVE);

                        // The spacer separates two visible buttons. With only one button it is
                        // removed.
                        if (BottomAlertDialogBuilder.this.hasBothButtons()) {
                            spacer.setVisibility(View.VISIBLE);
                        } else {
                            spacer.setVisibility(View.GONE);
                        }
                    } else {
                        buttonPanel.setVisibility(View.GONE);
                    }
                }
            });
            return dialogFragment;
        }

        @Override
        public String getDialogType() {
            return DIALOG_TYPE;
        }

        private void setupButton(final DialogFragment fragment, DtButton button, String text,
            final DialogInterface.OnClickListener listener, final int requestCode) {
            // A missing fragment or button leaves the button untouched.
            if (fragment != null && button != null) {
                // Empty text hides the button and drops its listener, so a hidden button keeps no
                // earlier action.
                if (!TextUtils.isEmpty(text)) {
                    button.setVisibility(View.VISIBLE);
                    button.setText(text);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                // The listener receives the fragment's dialog and the button
                                // constant, as with a standard DialogInterface click.
                                listener.onClick(fragment.getDialog(), requestCode);
                            }

                            // Dismissal follows every click, whether or not a listener is set.
                            fragment.dismiss();
                        }
                    });
                } else {
                    button.setVisibility(View.GONE);
                    button.setOnClickListener(null);
                }
            }
        }

    }
}
