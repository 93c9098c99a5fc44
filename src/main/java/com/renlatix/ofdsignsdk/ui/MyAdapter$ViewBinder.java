/*
 * Lets a caller bind a view itself; returning true skips MyAdapter's own binding.
 */
package com.renlatix.ofdsignsdk.ui;

import android.view.View;

public abstract interface MyAdapter$ViewBinder
{
    public abstract boolean setViewValue(View view, Object data, String text);
}
