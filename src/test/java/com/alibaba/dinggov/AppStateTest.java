/*
 * Checks that two app-state trackers, the foundation one and the framework one, follow activity
 * starts and stops under Robolectric. The test rebinds both trackers to its own application first.
 * It then starts two activities and stops them one at a time, reading the state both through
 * FrameworkService and from the tracker directly.
 */
package com.alibaba.dinggov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.dinggov.foundation.lifecycle.AppStateTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.FrameworkService;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class AppStateTest {

    /** Both trackers go foreground with the first started activity and background with the last stopped. */
    @Test
    public void foregroundAndBackgroundFollowActivities() throws Exception {
        // Without rebinding, the trackers would still count activities of an earlier test's
        // application.
        Got.freshTrackers();
        FrameworkService framework = ServiceLocator.get(FrameworkService.class);
        AppStateTracker tracker = AppStateTracker.getInstance();
        AtomicInteger foregrounds = new AtomicInteger();
        // Counts the framework tracker's foreground callbacks; two activity starts must produce
        // only one.
        com.alibaba.taurus.framework.base.AppStateTracker.getInstance().addListener(
                new com.alibaba.taurus.framework.base.AppStateTracker.AppStateListener() {
                    @Override
                    public void onForeground() {
                        foregrounds.incrementAndGet();
                    }

                    @Override
                    public void onBackground() {
                    }
                });
        ActivityController<Activity> a = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> b = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(AppStateTracker.AppState.FOREGROUND, framework.getAppState());
        // The activity started last is reported as the top one.
        assertSame(b.get(), tracker.getTopActivity().get());
        // Stopping one of the two activities keeps the app in the foreground; only stopping the
        // last moves it to the background.
        a.pause().stop();
        assertEquals(AppStateTracker.AppState.FOREGROUND, tracker.getAppState());
        b.pause().stop();
        assertEquals(AppStateTracker.AppState.BACKGROUND, framework.getAppState());
        assertEquals(AppStateTracker.AppState.BACKGROUND, tracker.getAppState());
        assertNull(tracker.getTopActivity());
        // Two activities were started, but only one transition to the foreground was reported.
        assertEquals(1, foregrounds.get());
        // After both activities are stopped, hasActivity still finds the class, and
        // finishAllActivities reaches both activities.
        assertTrue(tracker.hasActivity(Activity.class));
        tracker.finishAllActivities();
        assertTrue(a.get().isFinishing() && b.get().isFinishing());
    }
}
