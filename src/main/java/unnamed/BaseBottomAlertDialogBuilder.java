package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

/**
 * Builder base of the bottom alert dialog: the texts and listeners of BaseDialogBuilder, and whether
 * one or both of its buttons show.
 */
public abstract class BaseBottomAlertDialogBuilder<T extends BaseBottomAlertDialogBuilder<T>> extends BaseDialogBuilder<T> {

    public BaseBottomAlertDialogBuilder(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
    }

    public boolean hasButtons() {
        return !TextUtils.isEmpty(getPositiveText()) || !TextUtils.isEmpty(getNegativeText());
    }

    public boolean hasBothButtons() {
        return !TextUtils.isEmpty(getPositiveText()) && !TextUtils.isEmpty(getNegativeText());
    }
}
