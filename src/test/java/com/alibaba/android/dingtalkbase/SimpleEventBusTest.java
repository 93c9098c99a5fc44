/*
 * Registers three listeners on one key of the default SimpleEventBus and posts from a worker
 * thread, then from the main thread. Each delivery is recorded together with whether it ran on the
 * main looper. A plain listener runs on the posting thread, one registered with true waits for the
 * main looper, and one tied to an activity gets nothing once that activity is destroyed.
 */
package com.alibaba.android.dingtalkbase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.dingtalkbase.utils.SimpleEventBus;
import com.alibaba.taurus.fujian.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The process-wide keyed bus: caller-thread and main-thread delivery, activity-scoped listeners. */
@RunWith(RobolectricTestRunner.class)
public class SimpleEventBusTest {

    @Test
    public void deliversOnTheRightThreadAndSkipsListenersOfFinishedActivities() throws Exception {
        // Synchronized because both the worker thread and the main thread append to it.
        List<String> got = Collections.synchronizedList(new ArrayList<>());
        SimpleEventBus bus = SimpleEventBus.getDefault();
        ActivityController<LauncherActivity> screen = Robolectric.buildActivity(LauncherActivity.class).setup();
        bus.registerEventListener("login", (key, obj) -> got.add("plain:" + obj + ":" + (Looper.myLooper() == Looper.getMainLooper())));
        bus.registerEventListener("login", (key, obj) -> got.add("ui:" + obj + ":" + (Looper.myLooper() == Looper.getMainLooper())), true);
        SimpleEventBus.Listener<Object> scoped = (key, obj) -> got.add("screen:" + obj);
        bus.registerEventListener("login", scoped, screen.get());

        Thread worker = new Thread(() -> bus.postEvent("login", "u1"));
        worker.start();
        worker.join();
        // Right after join, only the plain and the activity-scoped listeners have run, both on the
        // worker; the main-thread listener is still queued until the idle.
        assertEquals(2, got.size());
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop().destroy();
        // Posted from the main thread, u2 reaches the main-thread listener without any idle.
        // logout has no listeners and adds nothing.
        bus.postEvent("login", "u2");
        bus.postEvent("logout", "u3");
        assertEquals(Arrays.asList("plain:u1:false", "screen:u1", "ui:u1:true", "plain:u2:true", "ui:u2:true"), got);
    }
}
