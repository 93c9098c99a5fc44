package com.alibaba.dinggov.ui.actionsheet;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.dinggov.ui.actionsheet.header.BaseHeaderItem;
import com.alibaba.dinggov.ui.actionsheet.item.BaseActionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of actions shown at the bottom of the screen: an optional header and title, then one row
 * per item; a click on a row tells the item's listener, else the sheet's (the item's name and
 * position), and closes the sheet.
 */
public class TaurusActionSheet {
    private final Builder builder;
    private Dialog dialog;

    private TaurusActionSheet(Builder builder) {
        this.builder = builder;
    }

    public Dialog show(FragmentActivity activity) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        if (builder.header != null) {
            content.addView(builder.header.createView(activity));
        }
        if (builder.title != null) {
            TextView title = new TextView(activity);
            title.setText(builder.title);
            title.setGravity(Gravity.CENTER);
            content.addView(title);
        }
        for (int i = 0; i < builder.items.size(); i++) {
            final BaseActionItem item = builder.items.get(i);
            final int position = i;
            TextView row = new TextView(activity);
            row.setText(item.getIcon() == null ? item.getTitle() : item.getIcon() + " " + item.getTitle());
            row.setTextColor(item.getTextColor());
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, 32, 0, 32);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    OnItemClickListener listener = item.getOnItemClickListener() != null
                            ? item.getOnItemClickListener() : builder.onItemClickListener;
                    if (listener != null) {
                        listener.onClick(v, item.getName(), position);
                    }
                }
            });
            content.addView(row);
        }
        dialog = new Dialog(activity);
        dialog.setContentView(content);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        return dialog;
    }

    public static class Builder {
        private BaseHeaderItem header;
        private String title;
        private OnItemClickListener onItemClickListener;
        private final List<BaseActionItem> items = new ArrayList<>();

        /** The tag names the sheet for its caller only. */
        public Builder(String tag) {
        }

        public Builder setHeader(BaseHeaderItem header) {
            this.header = header;
            return this;
        }

        public Builder setItems(List<? extends BaseActionItem> items) {
            this.items.clear();
            this.items.addAll(items);
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder items(List<? extends BaseActionItem> items) {
            return setItems(items);
        }

        public Builder item(BaseActionItem item) {
            this.items.add(item);
            return this;
        }

        /** Told of a click on an item that has no listener of its own. */
        public Builder onItemClick(OnItemClickListener listener) {
            this.onItemClickListener = listener;
            return this;
        }

        public TaurusActionSheet build() {
            return new TaurusActionSheet(this);
        }
    }
}
