/*
 * Adapts a list of DtDialogItemBuilder items to one centered TextView per row. The list is held by
 * reference, not copied, so changes to it appear once the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.dialog.DtDialogItemBuilder;

import java.util.List;

/**
 * Shows the items of a list dialog: the icon glyph and text of each, dimmed and not clickable when
 * the item is disabled.
 */
public class DialogListAdapter extends BaseAdapter {

    private final Context context;
    private final List<DtDialogItemBuilder> items;

    public DialogListAdapter(Context context, List<DtDialogItemBuilder> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DtDialogItemBuilder getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    /**
     * Returning false makes the list ask isEnabled for each row, so disabled items are not
     * clickable.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return items.get(position).isEnabled();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView or makes a new one. Every property is set again below because
        // a recycled view still carries the previous row's settings.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        DtDialogItemBuilder item = items.get(position);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(UiResources.dimen._ui_private_dialog_button_layout_height)));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // getOptions must not be null here. A null or empty glyph leaves the text alone; otherwise
        // the glyph and two spaces come before it.
        String icon = item.getOptions().getIconText();
        view.setText(TextUtils.isEmpty(icon) ? item.getText() : icon + "  " + item.getText());
        // Enabled items use the level-1 colour and disabled ones the level-3 colour.
        view.setTextColor(context.getResources().getColor(item.isEnabled()
                ? UiResources.color.ui_common_level1_base_color : UiResources.color.ui_common_level3_base_color));
        return view;
    }
}
