/*
 * Subscribes test subscribers, one for each of EventCenter's thread modes, to event 12, and one of
 * them also to 13. It posts events from the main thread and from a worker, then checks which
 * thread handled each, how a subscriber's exception is reported through the callback, and how
 * unsubscribing and isRegistered behave. Handlers append their name, the event id and @main or @bg
 * to a shared log.
 */
package com.alibaba.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.analytics.event.Callback;
import com.alibaba.analytics.event.Event;
import com.alibaba.analytics.event.EventCenter;
import com.alibaba.analytics.event.Result;
import com.alibaba.analytics.event.SubscribeOptions;
import com.alibaba.analytics.event.Subscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The analytics event center: thread modes, filters, callbacks and failing subscribers. */
@RunWith(RobolectricTestRunner.class)
public class EventCenterTest {

    /**
     * Synchronized because the background and async subscribers append from other threads.
     */
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());

    private Subscriber subscriber(String name, Subscriber.ThreadMode mode, CountDownLatch done) {
        return new Subscriber() {
            @Override
            public ThreadMode getThreadMode() {
                return mode;
            }

            @Override
            public Result handleEvent(Event event) {
                if (event.getId() == 13) {
                    // Event 13 always fails here, to drive Callback.onError.
                    throw new IllegalStateException("cannot handle");
                }
                log.add(name + event.getId() + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@bg"));
                // Only the two background subscribers share a latch the test awaits; the other
                // latches, of 9, are never awaited.
                done.countDown();
                return new Result();
            }
        };
    }

    @Test
    public void deliversOnEachThreadModeAndReportsResultsAndErrors() throws Exception {
        EventCenter center = EventCenter.getInstance();
        CountDownLatch background = new CountDownLatch(2);
        Subscriber current = subscriber("current", Subscriber.ThreadMode.CurrentThread, new CountDownLatch(9));
        // The filter lets only event 12 through to this subscriber.
        center.subscribe(12, current, new SubscribeOptions(event -> event.getId() == 12, false));
        center.subscribe(12, subscriber("main", Subscriber.ThreadMode.MainThread, new CountDownLatch(9)));
        center.subscribe(12, subscriber("bg", Subscriber.ThreadMode.BackgroundThread, background));
        center.subscribe(12, subscriber("async", Subscriber.ThreadMode.AsyncThread, background));
        center.subscribe(13, current);

        List<String> results = new ArrayList<>();
        Callback callback = new Callback() {
            @Override
            public void onResult(Result result, Subscriber subscriber) {
                results.add(subscriber == current ? "ok:current" : "ok");
            }

            @Override
            public void onError(Subscriber subscriber) {
                results.add(subscriber == current ? "error:current" : "error");
            }
        };
        // The test thread is Robolectric's main looper thread, so the CurrentThread and MainThread
        // subscribers both log @main while the two background modes log @bg. Awaiting the shared
        // latch waits for those two.
        center.post(new Event(12), callback);
        assertTrue(background.await(5, TimeUnit.SECONDS));
        assertTrue(log.containsAll(java.util.Arrays.asList("current12@main", "main12@main", "bg12@bg", "async12@bg")));

        // Posted from a worker after current is unsubscribed. The MainThread subscriber's delivery
        // waits in the main looper queue until idle runs it, so it is absent before idle and
        // present after.
        Thread worker = new Thread(() -> center.postById(12));
        log.clear();
        center.unsubscribe(12, current);
        worker.start();
        worker.join();
        assertFalse(log.contains("main12@main"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(log.contains("main12@main"));
        assertFalse(log.contains("current12@main") || log.contains("current12@bg"));

        center.post(new Event(13), callback);
        // The failure of current on event 13 is expected as error:current as soon as post returns.
        assertEquals("error:current", results.get(results.size() - 1));
        // A null subscriber removes every subscriber of 13, so 13 is no longer registered while 12
        // still has its main, background and async subscribers.
        center.unsubscribe(13, null);
        assertTrue(center.isRegistered(12));
        assertFalse(center.isRegistered(13));
    }
}
