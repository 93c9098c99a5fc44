package unnamed;

import android.content.Context;

/**
 * A toolbar action that opens a panel (the pen widths): its label carries a small arrow.
 */
public class ExpandableActionItemView extends ActionItemView {
    public ExpandableActionItemView(Context context) {
        super(context);
    }

    @Override
    public void setIconAndText(String icon, String name) {
        super.setIconAndText(icon, name + " ▾");
    }
}
