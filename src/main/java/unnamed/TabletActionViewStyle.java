/*
 * Overrides the four sizes of ActionViewStyle, each one a fixed amount passed through
 * DensityUtil.dp2px with the caller's context.
 */
package unnamed;

import android.content.Context;

/**
 * The signing toolbar's sizes on a tablet.
 */
public class TabletActionViewStyle extends ActionViewStyle {
    @Override
    public int getHorizontalPadding(Context context) {
        // Computed on each call with nothing cached, so every result follows the context passed
        // in.
        return DensityUtil.dp2px(context, 16);
    }

    @Override
    public int getVerticalPadding(Context context) {
        return DensityUtil.dp2px(context, 6);
    }

    @Override
    public int getIconSize(Context context) {
        return DensityUtil.dp2px(context, 24);
    }

    @Override
    public int getLabelSize(Context context) {
        return DensityUtil.dp2px(context, 14);
    }
}
