// Stand-in for the maker's Doraemon framework LIFECYCLE artifact (outside code): registered on the
// Application by Doraemon.init; counts started activities to tell foreground from background and
// forwards activity callbacks.
package com.alibaba.doraemon.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleMonitor implements Application.ActivityLifecycleCallbacks {
    private final List<ActivityLifecycleCallbacksCompat> mCallbacks = new CopyOnWriteArrayList<ActivityLifecycleCallbacksCompat>();
    private final List<APPStateListener> mStateListeners = new CopyOnWriteArrayList<APPStateListener>();
    private int mStarted;

    public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacksCompat callbacks) {
        mCallbacks.add(callbacks);
    }

    public void unregisterActivityLifecycleCallbacks(ActivityLifecycleCallbacksCompat callbacks) {
        mCallbacks.remove(callbacks);
    }

    public void registerAppStateListener(APPStateListener listener) {
        mStateListeners.add(listener);
    }

    public void unregisterAppStateListener(APPStateListener listener) {
        mStateListeners.remove(listener);
    }

    public boolean isBackground() {
        return mStarted <= 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (ActivityLifecycleCallbacksCompat c : mCallbacks) c.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (mStarted++ == 0) {
            for (APPStateListener l : mStateListeners) l.onEnterForeground();
        }
        for (ActivityLifecycleCallbacksCompat c : mCallbacks) c.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (ActivityLifecycleCallbacksCompat c : mCallbacks) c.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ActivityLifecycleCallbacksCompat c : mCallbacks) c.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (ActivityLifecycleCallbacksCompat c : mCallbacks) c.onActivityStopped(activity);
        if (--mStarted == 0) {
            for (APPStateListener l : mStateListeners) l.onEnterBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (ActivityLifecycleCallbacksCompat c : mCallbacks) c.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (ActivityLifecycleCallbacksCompat c : mCallbacks) c.onActivityDestroyed(activity);
    }
}
