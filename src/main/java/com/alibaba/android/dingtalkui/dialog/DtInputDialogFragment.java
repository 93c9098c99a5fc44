package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.BaseDialogBuilder;
import unnamed.InputResultListener;
import unnamed.TextViewHelper;
import unnamed.UiResources;

/**
 * A dialog with a input field.
 *
 * <p>Use this builder to get the custom input dialog builder.
 * Set up a dialog's input that you can type in some text on the dialog.</p>
 *
 * @see InputDialogBuilder
 */
public class DtInputDialogFragment extends DtCommonDialogFragment {

    /**
     * Returned by getDialogTag to identify this dialog type.
     */
    private static final String TAG = "InputDialog";

    /**
     * The input dialog builder to make an input dialog fragment.
     */
    public static class InputDialogBuilder extends BaseDialogBuilder<InputDialogBuilder> {

        /**
         * Null until createHeaderView runs. Until then the positive button hands an empty string
         * to the callback.
         */
        private EditText inputView;

        /**
         * Set the text of the input field.
         *
         * 设置输入框文本
         *
         * @see #setInputTextRes(int)
         * @param inputText sub dialog's input text
         */
        public InputDialogBuilder setInputText(String inputText) {
            // Stored in checkboxText, the field getInputText reads.
            this.params.checkboxText = inputText;
            return this;
        }

        /**
         * Set the text of the input field.
         *
         * 设置输入框文本
         *
         * @param inputTextId the value resource id of the text field
         * @see #setInputText(String)
         * @return this object to invoke this method chain
         */
        public InputDialogBuilder setInputTextRes(int inputTextId) {
            this.params.checkboxText = this.params.context.getString(inputTextId);
            return this;
        }

        /**
         * Returns the text value of this edit field.
         *
         * @see #setInputText(String)
         * @return the value of the text field
         */
        final String getInputText() {
            return this.params.checkboxText;
        }

        /**
         * Set a hint to the text field.
         * 设置输入框提示词
         *
         * @param inputHint sub dialog input text's hint
         * @return this object to invoke this method chain
         */
        public InputDialogBuilder setInputHint(String inputHint) {
            this.params.inputHint = inputHint;
            return this;
        }

        /**
         * Set a hint to the text field.
         *
         * 设置输入框提示词
         *
         * @param inputHintId the hint text resource id
         * @return this object to invoke this method chain
         */
        public InputDialogBuilder setInputHintRes(int inputHintId) {
            this.params.inputHint = this.params.context.getString(inputHintId);
            return this;
        }

        /**
         * Returns the hint string of the text field .
         *
         * @see #setInputHintRes(int)
         * @see #setInputHint(String)
         * @return the hint text or null if no hint should show on the text field
         */
        final String getInputHint() {
            return this.params.inputHint;
        }

        /**
         * Set the input type while the user entering value.
         *
         * 设置输入框类型
         *
         * @param inputType android:inputType attribute for android's edit text
         * @return this object to invoke this method chain
         */
        public InputDialogBuilder setInputType(Integer inputType) {
            // Kept in windowStyle. null leaves the layout's own input type in place.
            this.params.windowStyle = inputType;
            return this;
        }

        /**
         * Returns the input type of the edit text.
         * @return the input type of the edit text or null if not set the input type
         * @see #setInputType(Integer)
         */
        final Integer getInputType() {
            return this.params.windowStyle;
        }

        /**
         * A callback to be invoked with the value of the input field, if "positive" button is pressed.
         *
         * <p>输入框回调方法</p>
         *
         * @param callback A listener to be invoked after the 'button pressed' event take place.
         * @return this object to invoke this method chain
         */
        public InputDialogBuilder setInputCallback(InputResultListener<String> callback) {
            // Read once in configureBuilder. Changing it after that does not reach the button.
            this.params.inputCallback = callback;
            return this;
        }

        /**
         * Returns a callback for receiving the the value of input field.
         *
         * @return a callback if was set or null
         * @see #setInputCallback(InputResultListener)
         */
        final InputResultListener<String> getInputCallback() {
            return this.params.inputCallback;
        }

        /**
         * Construct a building to make a dialog fragment.
         *
         * @param context        The context to create a dialog.
         * @param fragmentManager the fragment manager
         */
        public InputDialogBuilder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }

        @Override
        public View createHeaderView(Context context) {
            View dialogContent = LayoutInflater.from(context).inflate(UiResources.layout._ui_private_dialog_input_header, null);

            // title
            TextView titleView = (TextView) dialogContent.findViewById(UiResources.id.dialog_header_title);
            TextViewHelper.setText(titleView, getTitle());

            // message
            TextView messageView = (TextView) dialogContent.findViewById(UiResources.id.dialog_header_message);
            TextViewHelper.setText(messageView, getMessage());


            if (TextUtils.isEmpty(getTitle())) {
                messageView.setTextColor(ContextCompat.getColor(context, UiResources.color.ui_common_level1_base_color));
            } else {
                messageView.setTextColor(ContextCompat.getColor(context, UiResources.color.ui_common_level2_base_color));
            }


            // input
            inputView = (EditText) dialogContent.findViewById(UiResources.id.dialog_header_input);
            inputView.setHint(getInputHint());
            inputView.setText(getInputText());
            // Puts the cursor after the preset text, e.g. "abc" puts it at 3. With no text it goes
            // to 0.
            inputView.setSelection(getInputText() != null ? getInputText().length() : 0);

            // null means the inputType from the layout stays.
            if (getInputType() != null) {
                inputView.setInputType(getInputType());
            }

            return dialogContent;
        }

        @Override
        public void configureBuilder(Context context, AlertDialog.Builder builder) {
            // Captured now, so a click uses the callback that was set before configureBuilder ran.
            final InputResultListener<String> callback = getInputCallback();
            // This button uses its own listener that only passes the text to the callback.
            // getPositiveListener is not applied.
            builder.setPositiveButton(getPositiveText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 需要确定监听器的情况下才应该触发回调操作
                    if (callback != null) {
                        // The text is read at click time, so it includes what the user typed.
                        callback.onResult(InputDialogBuilder.this.inputView != null ?
                                InputDialogBuilder.this.inputView.getText().toString() : "");
                    }
                }
            }).setNegativeButton(getNegativeText(), getNegativeListener());
        }

        @Override
        public String getDialogTag() {
            return TAG;
        }
    }
}
