package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.BaseDialogBuilder;
import unnamed.HeaderImageListener;
import unnamed.TextViewHelper;
import unnamed.UiResources;

/**
 * A dialog with a header image behind the title.
 *
 * <p>header image version of building dialogs.</p>
 *
 * @see BaseDialogBuilder
 */
public class DtImageDialogV2Fragment extends DtCommonDialogFragment {

    /**
     * Returned by getDialogTag to identify this dialog type.
     */
    private static final String TAG = "ImageDialogV2";

    /**
     * Width-to-height ratios. The image height becomes its width divided by the chosen ratio.
     */
    private static final float NARROW_RATIO = 0.68f; // 窄图比例
    private static final float WIDE_RATIO = 0.78f; // 宽图比例

    /**
     * The image V2 dialog builder to make an image V2 dialog fragment.
     *
     * <p>The only difference between image V2 dialog and default dialog is
     * image V2 dialog has a custom view for header image and a close icon. The header image view
     * is handed to the listener set by {@link #setHeaderListener(HeaderImageListener)}.
     * Other methods are to support the default dialog, see {@link BaseDialogBuilder}.</p>
     */
    public static class ImageDialogV2Builder extends BaseDialogBuilder {

        /**
         * Each deprecated setter here goes to a no-op with* method below, so it has no effect on
         * this builder. setTitle(String) is not overridden.
         */
        @Override
        @Deprecated
        public BaseDialogBuilder setTitle(int titleRes) {
            return withTitleRes(titleRes);
        }

        @Override
        @Deprecated
        public BaseDialogBuilder setCustomView(View view) {
            return withCustomView(view);
        }

        @Override
        @Deprecated
        public BaseDialogBuilder setMessage(String message) {
            return withMessage(message);
        }

        @Override
        @Deprecated
        public BaseDialogBuilder setMessage(int messageRes) {
            return withMessageRes(messageRes);
        }

        @Override
        @Deprecated
        public BaseDialogBuilder setPositiveText(String positiveText) {
            return withPositiveText(positiveText);
        }

        @Override
        @Deprecated
        public BaseDialogBuilder setNegativeText(String negativeText) {
            return withNegativeText(negativeText);
        }

        /**
         * Set the listener of the header image.
         * 设置头部图片的监听器
         *
         * @param callback receives the header image view.
         * @return this builder object
         */
        public ImageDialogV2Builder setHeaderListener(HeaderImageListener callback) {
            this.params.headerImageListener = callback;
            return this;
        }

        /**
         * Get the listener of the header image.
         *
         * @return The listener set by user
         * @see #setHeaderListener(HeaderImageListener)
         */
        final HeaderImageListener getHeaderListener() {
            return this.params.headerImageListener;
        }


        /**
         * Construct a building to make a dialog fragment.
         * 通用构造器
         *
         * @param context The context to create a dialog.
         */
        public ImageDialogV2Builder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }

        @Override
        public void configureBuilder(Context context, AlertDialog.Builder builder) {
            // Only the two buttons' texts and listeners are set here. The rest lives in the header
            // view.
            builder.setPositiveButton(getPositiveText(), getPositiveListener())
                    .setNegativeButton(getNegativeText(), getNegativeListener());
        }

        @Override
        public View createHeaderView(Context context) {
            View dialogContent = LayoutInflater.from(context).inflate(UiResources.layout._ui_private_dialog_image_header, null);

            // title
            final TextView titleView = (TextView) dialogContent.findViewById(UiResources.id.dialog_header_title);
            TextViewHelper.setText(titleView, getTitle());

            // message
            TextView messageView = (TextView) dialogContent.findViewById(UiResources.id.dialog_header_message);
            TextViewHelper.setText(messageView, getMessage());

            // image
            final ImageView dialogImage = (ImageView) dialogContent.findViewById(UiResources.id.dialog_header_image);
            dialogImage.setVisibility(View.VISIBLE);

            // Picks one of the two built-in ratios.
            final float ratio = isWideImage() ? WIDE_RATIO : NARROW_RATIO; // 内置两种比例

            // 动态调整图片的高度至比例
            dialogImage.post(new Runnable() {
                @Override
                public void run() {
                    // This runs from post, after layout, because getWidth() is 0 before the view
                    // is measured. E.g. at a width of 340px, narrow gives 340 / 0.68 = 500px and
                    // wide gives 340 / 0.78 = 435.9, truncated to 435px.
                    int width = dialogImage.getWidth();
                    int adjust = (int) (width / ratio);
                    ViewGroup.LayoutParams lp = dialogImage.getLayoutParams();
                    lp.height = adjust;
                    dialogImage.setLayoutParams(lp);
                }
            });

            // close icon
            View closeView = dialogContent.findViewById(UiResources.id.dialog_header_icon_close);
            // The close icon is always shown on this dialog.
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses dismiss rather than cancel, so a cancel listener is not called from
                    // this icon.
                    getDialog().dismiss();
                }
            });

            if (getHeaderListener() != null) {
                // The listener runs before the posted resize. Any height it sets on the image is
                // overwritten when that task runs.
                getHeaderListener().accept(dialogImage);
            }

            return dialogContent;
        }

        /**
         * No-op, this dialog takes no custom view.
         *
         * @return this object for calling chaining task
         */
        @Deprecated
        public ImageDialogV2Builder withCustomView(View customView) {
            // No-op. It returns this without storing anything.
            return this;
        }

        /**
         * No-op.
         *
         * @param title resource for a text title with text.
         * @return this object for chaining of calls to set methods
         */
        @Deprecated
        public ImageDialogV2Builder withTitleRes(int title) {
            return this;
        }

        /**
         * No-op.
         *
         * @return this object for calling chaining task
         */
        @Deprecated
        public ImageDialogV2Builder withMessageRes(int messageRes) {
            return this;
        }

        /**
         * No-op.
         *
         * @return this object for calling chaining task
         */
        @Deprecated
        public ImageDialogV2Builder withMessage(String message) {
            return this;
        }

        /**
         * No-op.
         *
         * @return this object for calling chaining task
         */
        @Deprecated
        public ImageDialogV2Builder withPositiveText(String positiveText) {
            return this;
        }

        /**
         * No-op.
         *
         * @return this object for calling chaining task
         */
        @Deprecated
        public ImageDialogV2Builder withNegativeText(String negativeText) {
            return this;
        }

        @Override
        public String getDialogTag() {
            return TAG;
        }
    }

}
