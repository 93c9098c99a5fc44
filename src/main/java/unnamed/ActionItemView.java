/*
 * Builds a vertical, centred pair of text views, an icon glyph above its label, and keeps both in
 * one colour derived from the enabled and checked flags. setChecked and setEnabled each recompute
 * that colour, so state should change only through them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One action of the signing toolbar: an icon-font glyph over its label, with a checked state
 * (blue) and a disabled state (grey).
 */
public class ActionItemView extends LinearLayout {
    public int action;
    protected final TextView iconView;
    protected final TextView labelView;
    private boolean checked;

    public ActionItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new TextView(context);
        iconView.setGravity(Gravity.CENTER);
        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER);
        addView(iconView);
        addView(labelView);
        // Colouring once here means a new item shows the enabled, unchecked colour before any
        // state change.
        refreshColor();
    }

    public void setIconAndText(String icon, String name) {
        // The typeface is chosen from the icon string itself, so font and glyph change together
        // each time the icon is set.
        iconView.setTypeface(IconFontUtils.getTypeface(icon));
        iconView.setText(icon);
        labelView.setText(name);
    }

    public void setIconSize(int px) {
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setLabelSize(int px) {
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        refreshColor();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        refreshColor();
    }

    private void refreshColor() {
        // Disabled wins over checked: a checked item that is disabled shows the disabled colour,
        // and the kept checked flag shows blue again once it is enabled.
        int color = getResources().getColor(!isEnabled() ? R.color.taurus_doc_sign_action_disabled
                : checked ? R.color.taurus_doc_sign_blue : R.color.taurus_doc_sign_action_text);
        iconView.setTextColor(color);
        labelView.setTextColor(color);
    }
}
