/*
 * Delivers string-keyed events to registered listeners through one process-wide instance. Each
 * event maps to a bucket holding plain entries plus entries grouped by Activity in a WeakHashMap,
 * so an Activity that is collected drops out together with its entries. Registration and removal
 * run under the instance's lock. Posting takes a snapshot of the bucket under that lock, split
 * into entries that run on the posting thread and entries that must run on the main thread, and
 * then calls the listeners outside the lock. Activity-bound entries are called only while
 * AppUtils.isActivityAlive reports their Activity alive.
 */
package com.alibaba.android.dingtalkbase.utils;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import unnamed.AppUtils;
import unnamed.MainHandler;

@SuppressWarnings({"rawtypes", "unchecked"})
public enum  SimpleEventBus {
    INSTANCE;

    // HashMap is not thread-safe, so every read and write of this map goes through a synchronized
    // method of this enum.
    private final Map<String, ListenerBucket> mEventMap = new HashMap<String, ListenerBucket>();

    public static SimpleEventBus getDefault() {
        return INSTANCE;
    }

    /**
     * 注册响应监听器
     *
     * @param event   事件Key
     * @param listener 监听器
     */
    public synchronized void registerEventListener(String event, Listener listener, boolean onMainThread, Activity atActivity) {
        // A null or empty key or a null listener is ignored without notice.
        if (TextUtils.isEmpty(event) || listener == null) {
            return;
        }
        // 1. Check:doubly-register
        unregisterEventListener(event, listener);
        // 2. Register Listener
        ListenerBucket bucket = null;
        // The earlier entry for this listener has just been removed, so a listener appears at most
        // once per event, and registering it again replaces its thread flag and Activity. The
        // nested unregister call does not block because Java monitors are reentrant.
        if (!mEventMap.containsKey(event)) {
            bucket = new ListenerBucket();
            mEventMap.put(event, bucket);
        } else {
            bucket = mEventMap.get(event);
        }
        // Without an Activity the entry lasts until it is unregistered or the whole event is
        // removed.
        if (atActivity == null) {
            List<ListenerEntry> plainListeners = null;
            if (bucket.plainListeners == null) {
                plainListeners = new ArrayList<ListenerEntry>();
                bucket.plainListeners = plainListeners;
            } else {
                plainListeners = bucket.plainListeners;
            }

            plainListeners.add(new ListenerEntry(listener, onMainThread, atActivity));
        } else {
            WeakHashMap<Activity, List<ListenerEntry>> activityListeners;
            if (bucket.activityListeners == null) {
                activityListeners = new WeakHashMap<Activity, List<ListenerEntry>>();
                bucket.activityListeners = activityListeners;
            } else {
                activityListeners = bucket.activityListeners;
            }

            List<ListenerEntry> entries = null;
            if ((entries = activityListeners.get(atActivity)) == null) {
                entries = new ArrayList<ListenerEntry>();
                activityListeners.put(atActivity, entries);
            }
            // The Activity is kept only as the map key and is stored as null in the entry;
            // getListenersByKey copies each entry with its Activity attached when it builds a
            // snapshot.
            entries.add(new ListenerEntry(listener, onMainThread, null));
        }
    }

    // The overloads fill a missing thread flag with false and a missing Activity with null.
    public void registerEventListener(String event, Listener listener, boolean onMainThread) {
        registerEventListener(event, listener, onMainThread, null);
    }

    /**
     * 注册响应监听器
     *
     * @param event    事件Key
     * @param listener 监听器
     * @param atActivity 目标Activity(如果不为空的话，依赖于目标Activity生命周期)
     */
    public void registerEventListener(String event, Listener listener, Activity atActivity) {
        registerEventListener(event, listener, false, atActivity);
    }

    /**
     * 注册响应监听器(依赖于App生命周期)
     *
     * @param event    事件Key
     * @param listener 监听器
     */
    public void registerEventListener(String event, Listener listener) {
        registerEventListener(event, listener, false, null);
    }

    /**
     * 主动注销监听器
     *
     * @param event    事件Key
     * @param listener 监听器
     */
    public synchronized void unregisterEventListener(String event, Listener listener) {
        // Listeners are matched by identity, not equals, and only the first matching entry is
        // removed; plain entries are searched before Activity-bound ones.
        if (TextUtils.isEmpty(event) || listener == null) {
            return;
        }
        if (!mEventMap.containsKey(event)) {
            return;
        }
        ListenerBucket bucket = mEventMap.get(event);
        if (bucket.plainListeners != null) {
            Iterator<ListenerEntry> plainIten = bucket.plainListeners.iterator();
            while (plainIten.hasNext()) {
                if (plainIten.next().listener == listener) {
                    plainIten.remove();
                    // Empty containers are set to null, and an event with no entries left is
                    // dropped from the map, so later posts return early.
                    if (bucket.plainListeners.size() == 0) {
                        bucket.plainListeners = null;
                        if (bucket.activityListeners == null || bucket.activityListeners.size() == 0) {
                            mEventMap.remove(event);
                        }
                    }
                    // Returning right after the removal also ends the loop, so the changed list is
                    // not walked any further.
                    return;
                }
            }
        }
        if (bucket.activityListeners != null) {
            WeakHashMap<Activity, List<ListenerEntry>> activityIterator = bucket.activityListeners;
            Set<Map.Entry<Activity, List<ListenerEntry>>> tmpSet = activityIterator.entrySet();
            for (Map.Entry<Activity, List<ListenerEntry>> entry : tmpSet) {
                if (entry == null) {
                    continue;
                }
                Activity activity = entry.getKey();
                List<ListenerEntry> entryList = entry.getValue();

                if (activity == null || entryList == null) {
                    continue;
                }
                Iterator<ListenerEntry> actIter = entryList.iterator();
                while (actIter.hasNext()) {
                    if (actIter.next().listener == listener) {
                        actIter.remove();
                        if (entryList.size() == 0) {
                            // This removes from the map during the for-each over its entry set,
                            // and the return that follows stops the loop before the iterator
                            // advances.
                            activityIterator.remove(activity);
                            if (activityIterator.size() == 0) {
                                bucket.activityListeners = null;
                                if (bucket.plainListeners == null) {
                                    mEventMap.remove(event);
                                }
                            }
                        }
                        return;
                    }
                }
            }
        }
    }

    // Drops every listener of the event at once, plain and Activity-bound alike.
    public synchronized void removeEventListener(String event) {
        mEventMap.remove(event);
    }

    // Copies the current entries into two new lists: index 0 for the posting thread and index 1
    // for the main thread. Posting can therefore call listeners after the lock is released, and a
    // listener that registers or unregisters during a callback does not change the delivery in
    // progress. Returns null when the key is empty or has no bucket.
    private synchronized List<ListenerEntry>[] getListenersByKey(String event) {
        if (TextUtils.isEmpty(event)) {
            return null;
        }
        if (!mEventMap.containsKey(event)) {
            return null;
        }

        List<ListenerEntry> backgroundList = new ArrayList<ListenerEntry>();
        List<ListenerEntry> uiList = new ArrayList<ListenerEntry>();

        ListenerBucket bucket = mEventMap.get(event);
        if (bucket.plainListeners != null) {
            Iterator<ListenerEntry> iterator = bucket.plainListeners.iterator();
            while (iterator.hasNext()) {
                ListenerEntry entry = iterator.next();
                if (entry.onMainThread) {
                    uiList.add(entry);
                } else {
                    backgroundList.add(entry);
                }
            }
        }
        if (bucket.activityListeners != null) {
            WeakHashMap<Activity, List<ListenerEntry>> actIterator = bucket.activityListeners;
            Set<Map.Entry<Activity, List<ListenerEntry>>> tmpSet = actIterator.entrySet();
            for (Map.Entry<Activity, List<ListenerEntry>> tmpEntry : tmpSet) {
                if (tmpEntry == null) {
                    continue;
                }
                Activity activity = tmpEntry.getKey();
                List<ListenerEntry> tmpList = tmpEntry.getValue();
                if (activity == null || tmpList == null) {
                    continue;
                }
                Iterator<ListenerEntry> entIterator = tmpList.iterator();
                while (entIterator.hasNext()) {
                    ListenerEntry stored = entIterator.next();
                    // Attaching the Activity to the copy is what lets the posting methods check
                    // that it is alive before calling.
                    ListenerEntry entry = new ListenerEntry(stored.listener, stored.onMainThread, activity);
                    if (entry.onMainThread) {
                        uiList.add(entry);
                    } else {
                        backgroundList.add(entry);
                    }
                }
            }
        }

        return (List<ListenerEntry>[]) new List[]{backgroundList, uiList};
    }

    // Calls the posting-thread entries first, synchronously on the caller's thread. It then
    // handles the main-thread entries, calling them inline if the caller is already on the main
    // looper and otherwise handing them all to one Runnable posted through MainHandler.
    public void postEvent(final String event, final Object obj) {
        List<ListenerEntry>[] results = getListenersByKey(event);
        if (results == null) {
            return;
        }
        List<ListenerEntry> backgroundList = results[0];
        for (ListenerEntry entry : backgroundList) {
            // Activity-bound entries are skipped unless AppUtils.isActivityAlive returns true for
            // their Activity.
            if (entry.activity == null || AppUtils.isActivityAlive(entry.activity)) {
                entry.listener.onEvent(event, obj);
            }
        }
        final List<ListenerEntry> uiList = results[1];
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (ListenerEntry entry : uiList) {
                if (entry.activity == null || AppUtils.isActivityAlive(entry.activity)) {
                    entry.listener.onEvent(event, obj);
                }
            }
        } else {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // The alive check runs inside the Runnable, so it reflects the Activity's
                    // state when the Runnable executes rather than when the event was posted.
                    for (ListenerEntry entry : uiList) {
                        if (entry.activity == null || AppUtils.isActivityAlive(entry.activity)) {
                            entry.listener.onEvent(event, obj);
                        }
                    }
                }
            });
        }
    }

    // Ignores each entry's thread flag and calls every entry on the main thread, posting-thread
    // entries first. Off the main thread, both lists run in a single posted Runnable.
    public void postMainEvent(final String event, final Object obj) {
        List<ListenerEntry>[] results = getListenersByKey(event);
        if (results == null) {
            return;
        }
        final List<ListenerEntry> backgroundList = results[0];
        final List<ListenerEntry> uiList = results[1];
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (ListenerEntry entry : backgroundList) {
                if (entry.activity == null || AppUtils.isActivityAlive(entry.activity)) {
                    entry.listener.onEvent(event, obj);
                }
            }
            for (ListenerEntry entry : uiList) {
                if (entry.activity == null || AppUtils.isActivityAlive(entry.activity)) {
                    entry.listener.onEvent(event, obj);
                }
            }
        } else {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    for (ListenerEntry entry : backgroundList) {
                        if (entry.activity == null || AppUtils.isActivityAlive(entry.activity)) {
                            entry.listener.onEvent(event, obj);
                        }
                    }
                    for (ListenerEntry entry : uiList) {
                        if (entry.activity == null || AppUtils.isActivityAlive(entry.activity)) {
                            entry.listener.onEvent(event, obj);
                        }
                    }
                }
            });
        }
    }

    // Payloads pass through raw types, so nothing checks that obj matches T before onEvent is
    // called.
    public interface Listener<T> {
        public void onEvent(String key, T obj);
    }

    // One registration. activity is null in stored entries and is set only on the copies made for
    // a snapshot.
    static class ListenerEntry {
        public final Listener listener;
        public final boolean onMainThread;
        public final Activity activity;

        public ListenerEntry(Listener listener, boolean onMainThread, Activity atActivity) {
            this.listener = listener;
            this.onMainThread = onMainThread;
            this.activity = atActivity;
        }
    }

    // Per-event storage. Either field may be null, and unregisterEventListener sets each one to
    // null once it empties.
    static class ListenerBucket {
        public List<ListenerEntry> plainListeners;

        // key: Activity
        // value: List<ListenerEntry>
        // 使用WeakHashMap，防止因为独立的Listener泄露
        public WeakHashMap<Activity, List<ListenerEntry>> activityListeners;

        private ListenerBucket() {}
    }
}
