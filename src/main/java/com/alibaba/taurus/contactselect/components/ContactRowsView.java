/*
 * Builds a plain vertical section from code: a title that shows only when given, and below it one
 * text row per item, where a tap hands that item to the listener given with the rows.
 */
package com.alibaba.taurus.contactselect.components;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A section of a selection page: an optional title, then one tappable row per item.
 */
public class ContactRowsView<T> {

    public interface OnRowClickListener<T> {
        void onRowClick(T item);
    }

    private final LinearLayout root;
    private final TextView titleView;
    private final LinearLayout rows;

    public ContactRowsView(Context context, String title) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setText(title);
        // 12 dp in pixels: at density 2.0 this is 24, so the title gets 24 on three sides and 8
        // below.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad / 3);
        // A null title hides the title view, so the section starts with its rows.
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        root.addView(titleView);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        root.addView(rows);
    }

    public View getContentView() {
        return root;
    }

    /** Marks the section busy until the next rows or hideLoading. */
    public void showLoading() {
        // Only dims and disables the rows container; rows already shown keep their tap listeners.
        rows.setAlpha(0.4f);
        rows.setEnabled(false);
    }

    public void hideLoading() {
        rows.setAlpha(1f);
        rows.setEnabled(true);
    }

    /**
     * items and labels go by the same index; labels needs at least as many entries as items. Old
     * rows are removed first.
     */
    public void setRows(List<T> items, List<String> labels, final OnRowClickListener<T> listener) {
        // New rows always come in at full opacity, which ends a showLoading.
        hideLoading();
        rows.removeAllViews();
        int pad = (int) (12 * rows.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final T item = items.get(i);
            TextView row = new TextView(rows.getContext());
            row.setText(labels.get(i));
            row.setPadding(pad, pad, pad, pad);
            // Each row keeps its own item, so a tap reports the item it was built from even after
            // the list changes.
            row.setOnClickListener(v -> listener.onRowClick(item));
            rows.addView(row);
        }
    }
}
