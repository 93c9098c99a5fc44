package unnamed;

import android.content.Context;

/**
 * Sizes of the signing toolbar, in pixels, for a phone or a tablet.
 */
public abstract class ActionViewStyle {
    public int getActionViewHeight(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.sign_action_bar_height);
    }

    public abstract int getHorizontalPadding(Context context);

    public abstract int getVerticalPadding(Context context);

    public abstract int getIconSize(Context context);

    public abstract int getLabelSize(Context context);
}
