package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;

/**
 * One entry of the chat "+" panel: an icon (an icon-font glyph string or a drawable) over its label.
 * An entry whose config is off has no view; the callback gives its order in the panel.
 */
public class AddAppItem {

    /**
     * Gives the panel position of an entry by its label; lower comes first.
     */
    public interface Callback {
        int getOrder(String name);
    }

    private final Context context;
    private final int iconResId;
    private final String iconName;
    private final String name;
    private final boolean configOn;
    private final View.OnClickListener listener;
    private final Callback callback;
    private View view;

    public AddAppItem(Context context, int iconResId, int titleResId, boolean configOn, View.OnClickListener listener,
                      Callback callback) {
        this(context, iconResId, null, context.getString(titleResId), configOn, listener, callback);
    }

    public AddAppItem(Context context, int iconDrawableId, String iconName, String name, boolean configOn,
                      View.OnClickListener listener, Callback callback) {
        this.context = context;
        this.iconResId = iconDrawableId;
        this.iconName = iconName;
        this.name = name;
        this.configOn = configOn;
        this.listener = listener;
        this.callback = callback;
    }

    public int getOrder() {
        return callback == null ? 0 : callback.getOrder(name);
    }

    public View getView() {
        if (!configOn) {
            return null;
        }
        if (view == null) {
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.addView(createIcon());
            TextView label = new TextView(context);
            label.setText(name);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setTextColor(ContextCompat.getColor(context, R.color.ui_common_level2_base_color));
            item.addView(label);
            item.setContentDescription(name);
            item.setOnClickListener(listener);
            view = item;
        }
        return view;
    }

    /**
     * A string resource is an icon-font glyph, as is a custom entry's icon name when it has no
     * drawable; a drawable resource is shown as an image.
     */
    private View createIcon() {
        int size = AppUtils.dp2px(context, 48);
        boolean glyphRes = iconResId != 0 && "string".equals(context.getResources().getResourceTypeName(iconResId));
        if (glyphRes || (iconResId == 0 && !TextUtils.isEmpty(iconName))) {
            DtIconFontTextView glyph = new DtIconFontTextView(context);
            glyph.setText(glyphRes ? context.getString(iconResId) : iconName);
            glyph.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            glyph.setGravity(Gravity.CENTER);
            glyph.setTextColor(ContextCompat.getColor(context, R.color.ui_common_theme_color));
            glyph.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            return glyph;
        }
        ImageView image = new ImageView(context);
        image.setImageDrawable(iconResId == 0 ? null : ContextCompat.getDrawable(context, iconResId));
        image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return image;
    }
}
