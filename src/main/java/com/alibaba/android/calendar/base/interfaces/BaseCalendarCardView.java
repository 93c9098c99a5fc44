package com.alibaba.android.calendar.base.interfaces;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A calendar card the calendar module generates for a page.
 */
public class BaseCalendarCardView extends FrameLayout {
    public BaseCalendarCardView(Context context) {
        super(context);
    }
}
