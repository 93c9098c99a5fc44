package unnamed;

import android.support.v4.app.DialogFragment;

import com.alibaba.android.dingtalkui.dialog.CommonDialogParams;

/**
 * Base of the dialog builders: the builder writes into params, creates its dialog fragment and shows
 * it in params.fragmentManager under the dialog type as tag.
 */
public abstract class AbstractDialogBuilder<T extends AbstractDialogBuilder<T>> {

    protected CommonDialogParams params;

    protected DialogFragment dialogFragment;

    public abstract DialogFragment createDialogFragment();

    public abstract String getDialogType();

    public DialogFragment show() {
        DialogFragment fragment = createDialogFragment();
        fragment.setCancelable(params.cancelable);
        fragment.show(params.fragmentManager, getDialogType());
        return fragment;
    }
}
