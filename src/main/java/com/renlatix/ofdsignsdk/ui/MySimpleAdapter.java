/*
 * Extends SimpleAdapter, which inflates one layout for each row and binds each map's values under
 * the from keys to the views with the to ids. The class also stores the application context, a
 * list of view id arrays, a list of View.OnClickListener arrays, and a button click listener set
 * through setOnButtonClickListener. getView returns each row just as SimpleAdapter builds it.
 */
package com.renlatix.ofdsignsdk.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MySimpleAdapter extends SimpleAdapter {

    private List<? extends Map<String, ?>> data = new ArrayList();
    public OnItemClickListener mOnButtonClickListener;
    private Context context;
    private List<int[]> viewIdsList;
    private List<View.OnClickListener[]> clickListenersList;

    public MySimpleAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to, List<int[]> viewIdsList, List<View.OnClickListener[]> clickListenersList) {
        super(context, data, resource, from, to);
        this.context = context.getApplicationContext();
        this.data = data;
        this.viewIdsList = viewIdsList;
        this.clickListenersList = clickListenersList;
    }

    protected Context getApplicationContext() {
        return context;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final View v = super.getView(i, view, viewGroup);

        return v;
    }

    public void setOnButtonClickListener(final OnItemClickListener listener) {
        mOnButtonClickListener = listener;
    }


}
