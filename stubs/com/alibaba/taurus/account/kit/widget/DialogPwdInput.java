// Stand-in for the maker's account-kit password dialog: a title, a message and a password field
// with two buttons; the builder keeps what was typed (input).
package com.alibaba.taurus.account.kit.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogPwdInput {

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String hint;
        private String titleColor;
        private String messageColor;
        private int negativeText;
        private int positiveText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;
        private String input = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setTitleColor(String color) {
            this.titleColor = color;
            return this;
        }

        public Builder setMessageColor(String color) {
            this.messageColor = color;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /** What was typed into the password field. */
        public String getInput() {
            return input;
        }

        public AlertDialog build() {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(pad, pad, pad, 0);
            TextView messageView = new TextView(context);
            messageView.setText(message);
            if (messageColor != null) messageView.setTextColor(Color.parseColor(messageColor));
            layout.addView(messageView);
            EditText field = new EditText(context);
            field.setHint(hint);
            field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            field.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    input = s.toString();
                }
            });
            layout.addView(field);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setPadding(pad, pad, pad, 0);
            titleView.setTextSize(18);
            if (titleColor != null) titleView.setTextColor(Color.parseColor(titleColor));
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setCustomTitle(titleView).setView(layout);
            if (negativeText != 0) builder.setNegativeButton(negativeText, negativeListener);
            if (positiveText != 0) builder.setPositiveButton(positiveText, positiveListener);
            return builder.create();
        }
    }
}
