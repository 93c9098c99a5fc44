/*
 * Bottom sheet with a title bar (navigation icon, title, action text) above a frame that callers
 * fill with their own content. The builder stores its title, action title and nav icon text in
 * CommonDialogParams. newInstance copies those values and the content callback into fields of a
 * new fragment. createContentView, called when the dialog is created, applies those fields and
 * hands the content frame to the callback. Both the nav icon and the action text only dismiss the
 * dialog.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;

import unnamed.UiResources;
import unnamed.AbstractDialogBuilder;
import unnamed.ContentViewCallback;

/**
 *
 * 底部 Dialog
 */
public class DtBottomCommonDialogFragment extends DtBottomDialogFragment implements View.OnClickListener {

    private static final String DIALOG_TYPE = "CommonBottomDialog";

    /**
     * Copied from params in newInstance and read when the content view is built.
     */
    private String title;
    private String actionTitle;
    private String navIconText;

    private TextView titleView;
    private TextView actionView;
    private DtIconFontTextView navIconView;

    /**
     * Kept separate from the base contentCallback, which newInstance leaves null, so the base
     * class makes no second call with the whole sheet view. This callback receives only the inner
     * content frame.
     */
    private ContentViewCallback innerContentCallback;

    @Override
    protected View createContentView(Context context, Dialog dialog) {
        View v = LayoutInflater.from(context).inflate(UiResources.layout._ui_private_common_bottom_dialog_content, null);

        titleView = (TextView) v.findViewById(UiResources.id.tv_common_bottom_title);
        actionView = (TextView) v.findViewById(UiResources.id.tv_common_bottom_action_title);
        navIconView = (DtIconFontTextView) v.findViewById(UiResources.id.ic_common_bottom_nav_icon);
        titleView.setText(title);
        // Without nav icon text, the glyph from the icon_close string is shown.
        if (TextUtils.isEmpty(navIconText)) {
            navIconView.setText(context.getResources().getString(UiResources.string.icon_close));
        } else {
            navIconView.setText(navIconText);
        }
        actionView.setText(actionTitle);
        navIconView.setOnClickListener(this);
        actionView.setOnClickListener(this);

        FrameLayout contentView = (FrameLayout) v.findViewById(UiResources.id.fl_common_bottom_dialog_content);
        // The callback runs while the view is being built, before the base class sets it as the
        // dialog's content.
        if (this.innerContentCallback != null) {
            this.innerContentCallback.onViewCreated(context, contentView);
        }
        return v;
    }

    /**
     * 创建底部 dialog 的实例
     *
     * @param builderCallback 回调
     * @return DialogFragment 的实例
     */
    public static DtBottomCommonDialogFragment newInstance(CommonDialogParams params, ContentViewCallback builderCallback) {
        DtBottomCommonDialogFragment fragment = new DtBottomCommonDialogFragment();
        // The dialog title comes from title2, the field that the builder's setTitle writes.
        fragment.title = params.title2;
        fragment.actionTitle = params.actionTitle;
        fragment.navIconText = params.navIconText;
        fragment.innerContentCallback = builderCallback;
        return fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both clickable views end in dismiss. The action title has no separate action of its own.
        if (id == UiResources.id.ic_common_bottom_nav_icon) {
            this.dismiss();
        } else if (id == UiResources.id.tv_common_bottom_action_title) {
            // 只有dismiss
            this.dismiss();
        }
    }

    public static class BottomCommonDialogBuilder extends AbstractDialogBuilder<BottomCommonDialogBuilder> {
        private ContentViewCallback contentCallback;

        /**
         * constructor of {@link BottomCommonDialogBuilder}
         *
         * @param context         the context
         * @param fragmentManager the fragment manager
         */
        public BottomCommonDialogBuilder(Context context, FragmentManager fragmentManager) {
            // The builder writes straight into this params object, which newInstance reads when
            // the fragment is created.
            params = new CommonDialogParams(context, fragmentManager);
        }

        public BottomCommonDialogBuilder setContentCallback(ContentViewCallback contentCallback) {
            this.contentCallback = contentCallback;
            return this;
        }

        /**
         * set title for dialog
         *
         * @param title the title text
         * @return the builder
         */
        public BottomCommonDialogBuilder setTitle(String title) {
            // Stored in title2 rather than title, since title2 is the field newInstance reads.
            params.title2 = title;
            return this;
        }

        /**
         * set the action or close button for dialog
         *
         * @param actionTitle the action title text
         * @return the builder
         */
        public BottomCommonDialogBuilder setActionTitle(String actionTitle) {
            params.actionTitle = actionTitle;
            return this;
        }

        /**
         * set the nav icon title for dialog
         *
         * @param navIconText the nav icon text
         * @return the builder
         */
        public BottomCommonDialogBuilder setNavIconText(String navIconText) {
            params.navIconText = navIconText;
            return this;
        }

        @Override
        public DialogFragment createDialogFragment() {
            // Values are copied at this point, so setter calls made afterwards do not reach the
            // created fragment.
            dialogFragment = DtBottomCommonDialogFragment.newInstance(params, this.contentCallback);
            return dialogFragment;
        }

        @Override
        public String getDialogType() {
            return DIALOG_TYPE;
        }


    }
}
