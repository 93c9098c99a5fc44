/*
 * Gives the phone sizes of the action view: paddings, icon and label, each a dp value converted to
 * pixels for the context's display density through DensityUtil.
 */
package unnamed;

import android.content.Context;

/**
 * The signing toolbar's sizes on a phone.
 */
public class PhoneActionViewStyle extends ActionViewStyle {
    @Override
    public int getHorizontalPadding(Context context) {
        return DensityUtil.dp2px(context, 8);
    }

    @Override
    public int getVerticalPadding(Context context) {
        return DensityUtil.dp2px(context, 4);
    }

    @Override
    public int getIconSize(Context context) {
        return DensityUtil.dp2px(context, 18);
    }

    @Override
    public int getLabelSize(Context context) {
        return DensityUtil.dp2px(context, 10);
    }
}
