/*
 * Alert-style dialog whose builder supplies the dialog type string, a custom header view, and the
 * button setup for an AlertDialog.Builder. The header shows the title, message and optional icon
 * from the builder's getters. It colors the message more prominently when there is no title. When
 * primary text is present, it takes the positive button slot in place of the positive text.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;

import unnamed.UiResources;
import unnamed.BaseDialogBuilder;
import unnamed.TextViewHelper;

public class DtAlertDialogFragment extends DtCommonDialogFragment {

    private static final String DIALOG_TYPE = "AlertDialog";

    public static class AlertDialogBuilder extends BaseDialogBuilder<AlertDialogBuilder> {

        /**
         * constructor of {@link AlertDialogBuilder}
         *
         * @param context         the context
         * @param fragmentManager the fragment manager
         */
        public AlertDialogBuilder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }

        @Override
        public String getDialogType() {
            return DIALOG_TYPE;
        }

        @Override
        public View createHeaderView(Context context) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent, so the header stays detached until the caller attaches it
            // to the dialog.
            View dialogHeader = inflater.inflate(UiResources.layout._ui_private_dialog_custom_header, null);
            TextView dialogHeaderTitle = (TextView) dialogHeader.findViewById(UiResources.id.dialog_header_title);
            TextViewHelper.setText(dialogHeaderTitle, getTitle());
            TextView dialogHeaderMessage = (TextView) dialogHeader.findViewById(UiResources.id.dialog_header_message);
            TextViewHelper.setText(dialogHeaderMessage, getMessage());

            // With no title the message is the only text and gets the level1 color. Beneath a
            // title it gets level2.
            if (TextUtils.isEmpty(getTitle())) {
                // 只显示主 message 部分
                dialogHeaderMessage.setTextColor(ContextCompat.getColor(context, UiResources.color.ui_common_level1_base_color));
            } else {
                dialogHeaderMessage.setTextColor(ContextCompat.getColor(context, UiResources.color.ui_common_level2_base_color));
            }

            DtIconFontTextView iconFontTextView = (DtIconFontTextView) dialogHeader.findViewById(UiResources.id.dialog_header_icon);
            // The icon view is set to GONE when there is no icon text, so it takes no space in the
            // header.
            if (!TextUtils.isEmpty(getIconText())) {
                iconFontTextView.setText(getIconText());
                iconFontTextView.setVisibility(View.VISIBLE);
            } else {
                iconFontTextView.setVisibility(View.GONE);
            }

            float spacing = context.getResources().getDimension(UiResources.dimen.ui_private_dialog_header_margin_top);
            View spacer = dialogHeader.findViewById(UiResources.id.dialog_header_spacer);
            // The spacer height is written into its existing layout params before the header is
            // ever laid out, so no explicit relayout is requested.
            spacer.getLayoutParams().height = (int) spacing;
            return dialogHeader;
        }

        @Override
        public void setupButtons(Context context, AlertDialog.Builder builder) {
            String positive = getPrimaryText();
            String alertTitle = getPositiveText();

            // Primary text and its listener take precedence. Only when the primary text is empty
            // do the positive text and listener fill the positive slot.
            if (!TextUtils.isEmpty(positive)) {
                builder.setPositiveButton(positive, getPrimaryListener());
            } else {
                builder.setPositiveButton(alertTitle, getPositiveListener());
            }
            // The negative button is passed to the builder in every case, with whatever text and
            // listener the getters return.
            builder.setNegativeButton(getNegativeText(), getNegativeListener());
        }
    }

}
