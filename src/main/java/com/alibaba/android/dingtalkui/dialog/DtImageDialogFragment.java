package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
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
 * <p>header image version of building dialogs.</p>
 */
public class DtImageDialogFragment extends DtCommonDialogFragment {

    /**
     * Returned by getDialogTag to identify this dialog type.
     */
    private static final String TAG = "ImageDialog";

    /**
     * The image dialog builder to make an image dialog fragment.
     *
     * <p>The only difference between image dialog and default dialog is
     * image dialog has a custom view for header image. The header image view
     * is handed to the listener set by {@link #setHeaderListener(HeaderImageListener)}.
     * Other methods are to support the default dialog, see {@link BaseDialogBuilder}.</p>
     */
    public static class ImageDialogBuilder extends BaseDialogBuilder<ImageDialogBuilder> {

        /**
         * Set the listener of the header image.
         * 设置头部图片的监听器
         *
         * @param callback receives the header image view.
         * @return this builder object
         */
        public ImageDialogBuilder setHeaderListener(HeaderImageListener callback) {
            // Called from createHeaderView with the header image view. null means the image is
            // only made visible.
            this.params.headerImageListener = callback;
            return this;
        }

        /**
         * Get the listener of the header image.
         *
         * @see #setHeaderListener(HeaderImageListener)
         * @return The listener set by user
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
        public ImageDialogBuilder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }

        @Override
        public void configureBuilder(Context context, AlertDialog.Builder builder) {
            // Only the two buttons' texts and listeners are set here. Title, message and image go
            // into the header view.
            builder.setPositiveButton(getPositiveText(), getPositiveListener())
                    .setNegativeButton(getNegativeText(), getNegativeListener());
        }

        @Override
        public View createHeaderView(Context context) {
            View dialogContent = LayoutInflater.from(context).inflate(UiResources.layout._ui_private_dialog_custom_header, null);

            // title
            TextView titleView = (TextView) dialogContent.findViewById(UiResources.id.dialog_header_title);
            TextViewHelper.setText(titleView, getTitle());

            // message
            TextView messageView = (TextView) dialogContent.findViewById(UiResources.id.dialog_header_message);
            TextViewHelper.setText(messageView, getMessage());

            // A message without a title gets the level1 color. Under a title it gets the level2
            // color.
            if (TextUtils.isEmpty(getTitle())) {
                messageView.setTextColor(ContextCompat.getColor(context, UiResources.color.ui_common_level1_base_color));
            } else {
                messageView.setTextColor(ContextCompat.getColor(context, UiResources.color.ui_common_level2_base_color));
            }

            // image
            ImageView dialogImage = (ImageView) dialogContent.findViewById(UiResources.id.dialog_header_image);
            // Made visible before the listener runs, so the listener can still hide the image or
            // set it.
            dialogImage.setVisibility(View.VISIBLE);

            if (getHeaderListener() != null) {
                getHeaderListener().accept(dialogImage);
            }

            // header spacing
            View spacing = dialogContent.findViewById(UiResources.id.dialog_header_spacer);
            ViewGroup.LayoutParams lp = spacing.getLayoutParams();
            // getDimension returns a float and the cast truncates, e.g. 16.5px becomes 16. Editing
            // the params in place is enough because the view is not laid out yet.
            lp.height = (int) context.getResources().getDimension(UiResources.dimen.dp16);

            return dialogContent;
        }

        @Override
        public String getDialogTag() {
            return TAG;
        }
    }

}
