/*
 * Base calendar fragment whose hooks default to doing nothing or to returning null, false or the
 * current time, so a subclass overrides only the hooks it needs.
 */
package com.alibaba.android.calendar.base.interfaces;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.android.dingtalkbase.widgets.views.MotionTrackListView;
import com.alibaba.android.dingtalkbase.widgets.views.calendar2.CalendarLayout;

public abstract class CalendarFragment extends DingtalkBaseFragment {

    @Override
    public ListView getListView() {
        // Delegates to getTrackListView, so this returns null unless a subclass overrides that
        // method.
        return getTrackListView();
    }

    public View getHeaderView() {
        return null;
    }

    public void setTrackListener(MotionTrackListView.TrackListener trackListener) {
    }

    public void setCalendarLayoutListener(CalendarLayout.CalendarLayoutListener calendarLayoutListener) {
    }

    public MotionTrackListView getTrackListView() {
        return null;
    }

    public void handleIntent(Intent intent) {
    }

    public void attachView(View attachedView) {

    }

    public void detachView(View view) {

    }

    public boolean isSwipeEnabled(){
        return false;
    }

    /**
     * Wall-clock time by default; a subclass can override this to supply another instant.
     */
    public long getCurrentTimeMillis(){
        return System.currentTimeMillis();
    }
}
