package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;

import java.util.List;

/**
 * A base dialog builder, to create a native dialog.
 * 弹窗生成器
 */
@Deprecated
public class DtDialogBuilder {

    /**
     * Holds every value this builder sets. The getters read straight from it.
     */
    private CommonDialogParams params;

    /**
     * The context is kept in params and used by every resource-id overload.
     */
    public DtDialogBuilder(Context context) {
        params = new CommonDialogParams(context);
    }

    /**
     * Set the title of dialog, Null means that the title doesn't want to show.
     * 设置通用弹窗的标题
     *
     * @param title title text or null
     */
    public DtDialogBuilder setTitle(String title) {
        params.title = title;

        return this;
    }

    /**
     * Set the title of dialog.
     * 设置通用弹窗的标题
     *
     * @param titleId a resource id for title text
     */
    public DtDialogBuilder setTitle(int titleId) {
        // The id is resolved to a string right away through params.context. An unknown id throws
        // Resources.NotFoundException.
        params.title = params.context.getString(titleId);

        return this;
    }

    /**
     * Get the title of dialog.
     * 返回通用弹框标题
     *
     * @return the title or null
     */
    public final String getTitle() {
        return this.params.title;
    }

    /**
     * Set the custom view as the dialog's custom content.
     * 设置自定义视图
     *
     * @param view the custom view
     */
    public DtDialogBuilder setCustomView(View view) {
        // Also returned by getView and getCustomView, which read the same field.
        params.customView = view;

        return this;
    }

    /**
     * Get the custom view as the dialog's custom content.
     * 返回自定义视图
     *
     * @return the custom view
     */
    final View getCustomView() {
        // Package-private twin of getView. Both return params.customView.
        return params.customView;
    }

    /**
     * Set message of dialog.
     * 设置通用弹窗信息内容
     *
     * @param messageId a resource id for Message text
     */
    public DtDialogBuilder setMessage(int messageId) {
        params.message = params.context.getString(messageId);

        return this;
    }

    /**
     * Set message of dialog, Null means message doesn't want to show.
     * 设置通用弹窗信息内容
     *
     * @param message The message text or null
     */
    public DtDialogBuilder setMessage(String message) {
        params.message = message;

        return this;
    }

    /**
     * Get message of dialog.
     * 返回弹窗信息内容
     *
     * @return message text or null
     */
    public final String getMessage() {
        return this.params.message;
    }

    /**
     * Set the button text of the positive button.
     * 设置确认按钮文本
     * @param positiveRes The positive button's text resource id
     */
    public DtDialogBuilder setPositiveText(int positiveRes) {
        // Sets only the text. Any positive listener already set is kept.
        params.positiveText = params.context.getString(positiveRes);

        return this;
    }

    /**
     * Set the button text of the positive button.
     * 设置确认按钮文本
     * @param positive The positive button's text
     */
    public DtDialogBuilder setPositiveText(String positive) {
        params.positiveText = positive;

        return this;
    }

    /**
     * Set a listener to be invoked when the positive button of the dialog is pressed.
     * 设置确认按钮及点击事件
     * @param positiveRes The resource id of the text to display in the positive button
     * @param listener The {@link DialogInterface.OnClickListener} to use.
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public DtDialogBuilder setPositiveButton(int positiveRes, DialogInterface.OnClickListener listener) {
        params.positiveText = params.context.getString(positiveRes);
        params.positiveListener = listener;

        return this;
    }

    /**
     * Set a listener to be invoked when the positive button of the dialog is pressed.
     * 设置确认按钮及点击事件
     * @param positive The text to display in the positive button
     * @param listener The {@link DialogInterface.OnClickListener} to use.
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public DtDialogBuilder setPositiveButton(String positive, DialogInterface.OnClickListener listener) {
        params.positiveText = positive;
        params.positiveListener = listener;

        return this;
    }

    /**
     * Get the button text of the positive button.
     * 返回确认按钮文本
     * @return The positive button's text
     */
    public final String getPositiveText() {
        return params.positiveText;
    }

    /**
     * Get the listener of the positive button.
     * 获取确认点击事件
     * @return The positive button's listener
     */
    public final DialogInterface.OnClickListener getPositiveListener() {
        return params.positiveListener;
    }

    /**
     * Set the button text and listener of the negative button.
     * 设置取消按钮
     * @param negativeRes The resource id of the button's text
     * @param listener The negative button's listener
     */
    public DtDialogBuilder setNegativeButton(int negativeRes, DialogInterface.OnClickListener listener) {
        params.negativeText = params.context.getString(negativeRes);
        params.negativeListener = listener;

        return this;
    }

    /**
     * Set the button text and listener of the negative button.
     * 设置取消按钮
     * @param negative The button's text
     * @param listener The negative button's listener
     */
    public DtDialogBuilder setNegativeButton(String negative, DialogInterface.OnClickListener listener) {
        params.negativeText = negative;
        params.negativeListener = listener;

        return this;
    }

    /**
     * Get the button text of the negative button.
     * 获取取消按钮
     * @return The negative button's text
     */
    public final String getNegativeText() {
        return params.negativeText;
    }

    /**
     * Get the listener of the negative button.
     * 获取取消按钮事件
     * @return The negative button's listener
     */
    public final DialogInterface.OnClickListener getNegativeListener() {
        return params.negativeListener;
    }

    /**
     * Sets whether the dialog is cancelable or not.
     * <p>点击空白处是否取消弹窗
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public DtDialogBuilder setCancelable(boolean cancelable) {
        // Only stored in params. This class does not apply it to a dialog.
        params.cancelable = cancelable;

        return this;
    }

    /**
     * Returns whether the dialog is cancelable or not.
     * 点击空白处是否取消弹窗
     *
     * @return whether the dialog is cancelable
     * @see #setCancelable(boolean)
     */
    public final boolean isCancelable() {
        return params.cancelable;
    }

    /**
     * Sets the callback that will be called if the dialog is canceled.
     * <p>点空白处后弹窗事件监听构造</p>
     *
     * @param onCancelListener the listener to call when the dialog is canceled
     *
     * @return This Builder object to allow for chaining of calls to set methods
     * @see #setCancelable(boolean)
     * @see #setOnDismissListener(DialogInterface.OnDismissListener)
     */
    public DtDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        // Stored in params only. It takes effect only where params.cancelListener is read.
        params.cancelListener = onCancelListener;

        return this;
    }

    /**
     * returns the dialog canceled listener.
     * <p>点空白处后弹窗事件监听</p>
     *
     * @return The dialog canceled listener
     * @see #setOnCancelListener(DialogInterface.OnCancelListener)
     */
    public final DialogInterface.OnCancelListener getOnCancelListener() {
        return params.cancelListener;
    }

    /**
     * Sets the callback that will be called when the dialog is dismissed.
     * <p>弹窗隐藏事件监听构造</p>
     *
     * @param onDismissListener the listener to call when the dialog is dismissed
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public DtDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        params.dismissListener = onDismissListener;

        return this;
    }

    /**
     * returns the dialog onDismiss listener.
     * <p>弹窗隐藏事件监听</p>
     *
     * @return The dialog dismissed listener
     * @see #setOnDismissListener(DialogInterface.OnDismissListener)
     */
    public final DialogInterface.OnDismissListener getOnDismissListener() {
        return params.dismissListener;
    }

    /**
     * Returns the view of the custom view.
     * <p>获取自定义视图</p>
     *
     * @return the view of the dialog
     * @see #setCustomView(View)
     */
    public final View getView() {
        return params.customView;
    }

    /**
     * A callback for setting the header image view's resource.
     * 自定义一个图片视图，显示信息
     * @param callback the listener callback function for the new header image view
     */
    public DtDialogBuilder setHeaderCallback(HeaderImageCallback callback) {
        // Stored in deprecatedCustomBuilder. getHeaderCallback reads the same field.
        params.deprecatedCustomBuilder = callback;

        return this;
    }

    /**
     * Returns the callback for setting the header image view's resource.
     *
     * @see #setHeaderCallback(HeaderImageCallback)
     * @return The callback for setting the image in the header
     */
    public final HeaderImageCallback getHeaderCallback() {
        return params.deprecatedCustomBuilder;
    }

    /**
     * Set the builder of each item, then the item listener will be triggered.
     * <p>列表构建器</p>
     *
     * @param itemBuilders the list of an item builder
     * @param itemClickListener the listener to be triggered if an item click triggered
     * @return this object for method chaining
     */
    public DtDialogBuilder setItems(List<DtDialogItemBuilder> itemBuilders, DialogInterface.OnClickListener itemClickListener) {
        // The items are copied into the existing list by clear then addAll, so later edits to the
        // caller's list do not reach params. A null list throws NullPointerException after the old
        // items are already cleared.
        params.dialogItems.clear();
        params.dialogItems.addAll(itemBuilders);
        // Shares itemClickListener with setActionSheetItems. Whichever is called last wins.
        params.itemClickListener = itemClickListener;

        return this;
    }

    /**
     * Returns the item builders, to customize the styles for the items.
     *
     * @return the reference for the item builders
     * @see #setItems(List, DialogInterface.OnClickListener)
     */
    public final List<DtDialogItemBuilder> getItems() {
        // Returns the live list, so edits through it change the stored items.
        return params.dialogItems;
    }

    /**
     * Returns the item click listener for dialogs which items are in a list.
     * <p>列表项点击监听器</p>
     *
     * @return the item click listener if was set.
     */
    public final DialogInterface.OnClickListener getItemListener() {
        return params.itemClickListener;
    }

    /**
     * Set the text of the input field.
     * <p>设置输入框文本</p>
     *
     * @param inputText the value of text field
     * @return this object to invoke this method chain
     */
    public DtDialogBuilder setInputText(String inputText) {
        // The input text is kept in checkboxText, the field getInputText reads.
        params.checkboxText = inputText;

        return this;
    }

    /**
     * Set the text of the input field.
     * <p>设置输入框文本</p>
     *
     * @param inputTextId the value resource id of the text field
     * @see #setInputText(String)
     * @return this object to invoke this method chain
     */
    public DtDialogBuilder setInputText(int inputTextId) {
        // Resolved immediately through params.context, like the other resource overloads.
        params.checkboxText = params.context.getString(inputTextId);

        return this;
    }

    /**
     * Returns the text value of this edit field.
     * <p>输入框文本</p>
     *
     * @return the value of the text field
     * @see #setInputText(String)
     */
    public final String getInputText() {
        return params.checkboxText;
    }

    /**
     * Set a hint to the text field.
     * <p>设置输入框提示词</p>
     *
     * @param inputHint the hint text or null
     * @return this object to invoke this method chain
     */
    public DtDialogBuilder setInputHint(String inputHint) {
        params.inputHint = inputHint;

        return this;
    }

    /**
     * Set a hint to the text field.
     * <p>设置输入框提示词</p>
     *
     * @param inputHintId the hint text resource id
     * @return this object to invoke this method chain
     */
    public DtDialogBuilder setInputHint(int inputHintId) {
        params.inputHint = params.context.getString(inputHintId);

        return this;
    }

    /**
     * Returns the hint string of the text field .
     * <p>返回输入框提示词</p>
     *
     * @return the hint text or null if no hint should show on the text field
     * @see #setInputHint(String)
     */
    public final String getInputHint() {
        return params.inputHint;
    }

    /**
     * Set the input type while the user entering value.
     * <p>设置输入框类型</p>
     */
    public DtDialogBuilder setInputType(Integer inputType) {
        // The input type is kept in windowStyle. null means no input type is set.
        params.windowStyle = inputType;

        return this;
    }

    /**
     * Returns the input type of the edit text.
     * <p>返回输入框类型</p>
     *
     * @return the input type of the edit text or null if not set the input type
     * @see #setInputType(Integer)
     */
    public final Integer getInputType() {
        return params.windowStyle;
    }

    /**
     * A callback to be invoked with the value of the input field.
     * <p>输入框回调方法</p>
     *
     * <p>注意：再次调用会覆盖上一次的传值。</p>
     *
     * @param inputCallback the callback for editing text value.
     */
    public DtDialogBuilder setInputCallback(TextValueCallback<String> inputCallback) {
        // Stored in deprecatedItemCallback. getInputCallback returns the same reference.
        params.deprecatedItemCallback = inputCallback;

        return this;
    }

    /**
     * Returns a callback for receiving the the value of input field.
     * <p>返回输入框回调方法</p>
     *
     * @see #setInputCallback(TextValueCallback)
     * @return a callback if was set or null
     */
    public final TextValueCallback<String> getInputCallback() {
        return params.deprecatedItemCallback;
    }

    /**
     * Set the action sheet items, then the item listener will be triggered.
     * <p>设置动作面板列表项</p>
     *
     * @see #setItems(List, DialogInterface.OnClickListener)
     * @param itemBuilders the list of an item builder
     * @param itemClickListener the listener to be triggered if an item click triggered
     * @return this object for method chaining
     */
    public DtDialogBuilder setActionSheetItems(List<DtActionSheetItemBuilder> itemBuilders, DialogInterface.OnClickListener itemClickListener) {
        // Same copy rules as setItems: clear, then addAll. A null list throws
        // NullPointerException.
        params.actionSheetItems.clear();
        params.actionSheetItems.addAll(itemBuilders);
        // Overwrites any listener set by setItems, since both use the same field.
        params.itemClickListener = itemClickListener;

        return this;
    }

    /**
     * Returns the action sheet item builders.
     * <p>返回动作面板列表项</p>
     *
     * @return the reference for the item builders
     * @see #setActionSheetItems(List, DialogInterface.OnClickListener)
     */
    public final List<DtActionSheetItemBuilder> getActionSheetItems() {
        return params.actionSheetItems;
    }

    /**
     * Callback for get the new header image view.
     */
    public interface HeaderImageCallback {

        /**
         * Invoked with the new view represented as an image.
         * <p>设置自定义弹窗头部图片View</p>
         *
         * @param imageView the header's image view
         */
        void accept(ImageView imageView);
    }

    /**
     * Callback to get the value of input field.
     * <p>返回输入值的回调方法</p>
     *
     * @param <T> the type of value to get
     */
    public interface TextValueCallback<T> {

        /**
         * Accept a text vlaue.
         * <p>接受回参</p>
         *
         * @param textValue the text value to get
         */
        void accept(T textValue);
    }
}
