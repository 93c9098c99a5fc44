package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import unnamed.BaseDialogBuilder;
import unnamed.DialogListAdapter;
import unnamed.TextViewHelper;
import unnamed.UiResources;

/**
 * A dialog to present a series of configurable homogeneous list.
 *<p> 序列弹框</p>
 *
 * <p>The list items are built by {@link DtDialogItemBuilder}. You build it by adding items to list.</p>
 */
public class DtListDialogFragment extends DtCommonDialogFragment {

    private static final String TAG = "ListDialog";

    /**
     * The list dialog builder to make a list dialog fragment.
     *
     * <p>The only difference between list dialog and default dialog is list dialog has a listview in the middle.
     * You set items of list by setting the parameter of items. By the way, other methods are to support
     * the default dialog. So you can check the docs of {@link BaseDialogBuilder} for more details</p>
     */
    public static class ListDialogBuilder extends BaseDialogBuilder<ListDialogBuilder> {

        /**
         * Set the builder of each item, then the item listener will be triggered.
         *
         * 构造列表
         *
         * @param itemBuilders the list of an item builder
         * @param itemClickListener the listener to be triggered if an item click triggered
         * @return this object for method chaining
         */
        public ListDialogBuilder setItems(List<DtDialogItemBuilder> itemBuilders, DialogInterface.OnClickListener itemClickListener) {
            // clear then addAll copies the caller's list. A null list throws NullPointerException
            // after the old items are cleared.
            this.params.dialogItems.clear();
            this.params.dialogItems.addAll(itemBuilders);
            this.params.itemClickListener = itemClickListener;
            return this;
        }

        /**
         * Returns the item builders, to customize the styles for the items.
         *
         * @return the reference for the item builders
         * @see #setItems(List, DialogInterface.OnClickListener)
         */
        final List<DtDialogItemBuilder> getItems() {
            // Returns the live list, so edits through it change the items the adapter gets.
            return params.dialogItems;
        }

        /**
         * Returns the item click listener for dialogs which items are in a list.
         *
         * @return the item click listener if was set.
         * @see #setItems(List, DialogInterface.OnClickListener)
         */

        final DialogInterface.OnClickListener getItemListener() {
            return this.params.itemClickListener;
        }

        /**
         * Construct a building to make a dialog fragment.
         * 通用构造器
         *
         * @param context         The context to create a dialog.
         * @param fragmentManager the fragment manager
         */
        public ListDialogBuilder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }


        @Override
        public View createHeaderView(Context context) {
            // Same header layout as the image dialog. Here the spacer height comes from the header
            // top margin instead of dp16.
            View view = LayoutInflater.from(context).inflate(UiResources.layout._ui_private_dialog_custom_header, null);

            TextView titleView = (TextView) view.findViewById(UiResources.id.dialog_header_title);
            TextViewHelper.setText(titleView, getTitle());

            TextView messageView = (TextView) view.findViewById(UiResources.id.dialog_header_message);
            TextViewHelper.setText(messageView, getMessage());

            if (TextUtils.isEmpty(getTitle())) {
                messageView.setTextColor(ContextCompat.getColor(context, UiResources.color.ui_common_level1_base_color));
            } else {
                messageView.setTextColor(ContextCompat.getColor(context, UiResources.color.ui_common_level2_base_color));
            }

            View spacing = view.findViewById(UiResources.id.dialog_header_spacer);
            ViewGroup.LayoutParams lp = spacing.getLayoutParams();
            // The float dimension is truncated to whole pixels.
            lp.height = (int) context.getResources().getDimension(UiResources.dimen.ui_private_dialog_header_margin_top);

            return view;
        }

        @Override
        public void configureBuilder(Context context, AlertDialog.Builder builder) {
            // With no items, no adapter or item listener is set and the dialog has no list.
            // styleListDialog checks for a null list.
            if (getItems() != null && getItems().size() > 0) {
                DialogListAdapter adapter =
                        new DialogListAdapter(context, getItems());

                // The item listener receives the clicked position as its which argument.
                builder.setAdapter(adapter, getItemListener());
            }
        }

        @Override
        public String getDialogTag() {
            return TAG;
        }
    }
}
