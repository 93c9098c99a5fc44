package com.alibaba.dinggov.ui.actionsheet;

import android.view.View;

/**
 * Told which action sheet item was clicked: its view, its name and its position.
 */
public interface OnItemClickListener {
    void onClick(View view, String name, int position);
}
