// Stand-in for the maker's calendar layout (not in the project): the month/week calendar layout
// whose changes a listener may follow.
package com.alibaba.android.dingtalkbase.widgets.views.calendar2;

import android.content.Context;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    /** Follows the calendar's changes. */
    public interface CalendarLayoutListener {
    }

    public CalendarLayout(Context context) {
        super(context);
    }
}
