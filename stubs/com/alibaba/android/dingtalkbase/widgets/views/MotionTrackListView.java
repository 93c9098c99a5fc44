// Stand-in for the maker's list view (not in the project): a ListView whose scroll motion a
// listener may follow.
package com.alibaba.android.dingtalkbase.widgets.views;

import android.content.Context;
import android.widget.ListView;

public class MotionTrackListView extends ListView {
    /** Follows the list's motion. */
    public interface TrackListener {
    }

    public MotionTrackListView(Context context) {
        super(context);
    }
}
