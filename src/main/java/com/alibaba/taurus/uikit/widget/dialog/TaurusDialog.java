/*
 * Wraps an AlertDialog.Builder and an EditText, and can add that EditText to the dialog as a
 * one-line input. The caller reads the typed text back from the same Builder, usually inside a
 * button listener. Each setter either passes straight to the wrapped builder or changes the input.
 * show() attaches the input only when it has been enabled.
 */
package com.alibaba.taurus.uikit.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.widget.EditText;

/**
 * The app's alert dialog, with an optional one-line input.
 */
public class TaurusDialog {

    /**
     * Private, so callers work only through the nested Builder.
     */
    private TaurusDialog() {
    }

    public static class Builder {
        private final AlertDialog.Builder builder;
        /**
         * Created in the constructor even while input is off, so the hint and the maximum length
         * can be set in any order before show().
         */
        private final EditText input;
        private boolean inputEnabled;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
            input = new EditText(context);
        }

        public Builder setInputEnabled(boolean enabled) {
            inputEnabled = enabled;
            return this;
        }

        /**
         * Replaces any earlier filters on the input with a single length cap, so a second call
         * overrides the first.
         */
        public Builder setMaxLength(int maxLength) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            return this;
        }

        public Builder setInputHint(String hint) {
            input.setHint(hint);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /**
         * Reads the live EditText, so call it after the user has typed, for example from the
         * positive button's listener; it gives an empty string if nothing was entered.
         */
        public String getInputText() {
            return input.getText().toString();
        }

        public AlertDialog show() {
            // The flag is read only here, so setInputEnabled may come before or after the other
            // setters.
            if (inputEnabled) {
                builder.setView(input);
            }
            return builder.show();
        }
    }
}
