/*
 * Turns AppBarLayout scroll offsets into three states and calls onStateChanged only when the state
 * changes. Offset 0 is EXPANDED, an absolute offset at or beyond the total scroll range is
 * COLLAPSED, and anything between is IDLE. With a range of 300, offsets 0, -300 and -120 give
 * EXPANDED, COLLAPSED and IDLE.
 */
package com.alibaba.taurus.user.kit.profile;

import android.support.design.widget.AppBarLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * AppBarLayout state change listener
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int EXPANDED = 0;
        int COLLAPSED = 1;
        int IDLE = 2;
    }

    /**
     * Starts at IDLE, so a first partial offset reports nothing, while a first offset of 0 reports
     * EXPANDED.
     */
    private int currentState = State.IDLE;

    public abstract void onStateChanged(AppBarLayout appBarLayout, @State int state);

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }

            currentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }

            currentState = State.COLLAPSED;
        } else {
            if (currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }

            currentState = State.IDLE;
        }
    }
}
