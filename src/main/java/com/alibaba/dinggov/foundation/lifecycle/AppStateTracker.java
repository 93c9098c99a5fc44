/*
 * Tracks which Activities exist, which one is on top, and whether the app as a whole is in the
 * foreground or background, and can finish every live Activity on request. The single shared
 * instance comes from getInstance(); init registers one set of Application lifecycle callbacks,
 * and every later event flows through those callbacks. Created Activities are kept as weak
 * references, and a started-minus-stopped counter decides the foreground and background
 * transitions reported to AppStateListener objects. Every callback is also forwarded to the
 * registered ActivityLifecycleAdapter objects. Listener removal, adapter changes and
 * finishAllActivities move to the main thread through a Handler when called from another thread.
 */
package com.alibaba.dinggov.foundation.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.Logger;
import unnamed.ServiceLocator;

/**
 * AppStateTracker 用来跟踪 App Activity 状态以及 App 变成前后台产生的状态机的变化
 * 同时通过持有 app 的 Activity 的引用，AppStateTracker 可以提供对全部 Activity 的关闭功能
 */
public class AppStateTracker {
    private static final String TAG = "AppStateTracker";
    private Application application;
    /**
     * Copy-on-write, so a foreground or background loop walks a snapshot even if a listener adds
     * or removes listeners while being notified; adding skips null and duplicates.
     */
    private CopyOnWriteArrayList<AppStateListener> appStateListeners = new CopyOnWriteArrayList<>();
    /**
     * Stays null until the first adapter is added, which is why every dispatch below checks for
     * null before iterating.
     */
    private CopyOnWriteArrayList<ActivityLifecycleAdapter> activityLifecycleListeners;

    /**
     * Remains UNKNOWN until the first Activity starts, then switches only between FOREGROUND and
     * BACKGROUND.
     */
    private @AppState
    int appState = AppState.UNKNOWN;

    /**
     * Most recently started or resumed Activity, held weakly; null before the first start and
     * again after the app goes to the background, so callers must check both the reference and
     * get().
     */
    private WeakReference<Activity> topActivity;
    /**
     * Number of Activities that have started and not yet stopped. The app is in the foreground
     * while this is above zero, or while it is briefly zero during a configuration change.
     */
    private int startedActivityCount = 0;
    /**
     * Copied from the last Activity that stopped; a true value stops the next start from counting
     * as a return to the foreground.
     */
    private boolean isChangingConfiguration = false;
    /**
     * Weak references to every created Activity, pruned only in onActivityDestroyed.
     */
    private List<WeakReference<Activity>> activities = new ArrayList<>();
    /**
     * Bound to the main looper, so posted work runs on the same thread as the lifecycle callbacks.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Registered with the Application by init; no state here changes before that.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        /**
         * 子类可以监听该事件获取新建的 Activity 实例
         * 谨慎持有 Activity 实例引用，防止 Activity 的对象被泄漏
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Recorded before the adapters are notified, so an adapter that queries hasActivity
            // already sees this Activity.
            activities.add(new WeakReference<Activity>(activity));
            if (activityLifecycleListeners == null || activityLifecycleListeners.isEmpty()) return;
            // Walks a copy, so an adapter that adds or removes adapters during dispatch does not
            // change the current loop.
            for (Application.ActivityLifecycleCallbacks lifecycleAdapter : new ArrayList<>(activityLifecycleListeners)) {
                lifecycleAdapter.onActivityCreated(activity, savedInstanceState);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Replaces the reference only when the top Activity really changes, so repeated events
            // for the same Activity are not logged again.
            if (topActivity == null || topActivity.get() == null || !topActivity.get().equals(activity)) {
                topActivity = new WeakReference<>(activity);
                Logger logger = ServiceLocator.get(Logger.class);
                if (logger != null) {
                    logger.log(TAG, TAG, "onActivityStarted was called, so current topActivity is " + activity.getComponentName().getClassName());
                }

            }
            // The check runs before the increment below. Example: Activity A starts at count 0,
            // the listeners get onAppForeground and the count becomes 1. A opens B: B starts
            // (count 2, no event), then A stops (count 1). After a rotation, the stopped Activity
            // set the flag, so the recreated one starts at count 0 without a second foreground
            // event.
            if (startedActivityCount == 0 && !isChangingConfiguration) {
                appState = AppState.FOREGROUND;
                if (appStateListeners != null) {
                    for (AppStateListener appStateListener : appStateListeners) {
                        appStateListener.onAppForeground();
                    }
                }

            }

            if (activityLifecycleListeners != null && !activityLifecycleListeners.isEmpty()) {
                for (Application.ActivityLifecycleCallbacks lifecycleAdapter : new ArrayList<>(activityLifecycleListeners)) {
                    lifecycleAdapter.onActivityStarted(activity);
                }
            }

            // Incremented only after the listeners and adapters have run, so during their calls
            // the count still excludes this Activity.
            startedActivityCount++;

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resume repeats the top-Activity update, because an Activity can come back to the top
            // by resuming without being restarted.
            if (topActivity == null || topActivity.get() == null || !topActivity.get().equals(activity)) {
                topActivity = new WeakReference<>(activity);
                Logger logger = ServiceLocator.get(Logger.class);
                if (logger != null) {
                    logger.log(TAG, TAG, "onActivityResumed was called, so current topActivity is " + activity.getComponentName().getClassName());
                }

            }
            if (activityLifecycleListeners == null || activityLifecycleListeners.isEmpty()) return;
            for (Application.ActivityLifecycleCallbacks lifecycleAdapter : new ArrayList<>(activityLifecycleListeners)) {
                lifecycleAdapter.onActivityResumed(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activityLifecycleListeners == null || activityLifecycleListeners.isEmpty()) return;
            for (Application.ActivityLifecycleCallbacks lifecycleAdapter : new ArrayList<>(activityLifecycleListeners)) {
                lifecycleAdapter.onActivityPaused(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Decrement first; when the count reaches 0 during a configuration change, the flag
            // set here suppresses the background event and topActivity is kept.
            startedActivityCount--;
            isChangingConfiguration = activity.isChangingConfigurations();
            if (startedActivityCount == 0 && !isChangingConfiguration) {
                appState = AppState.BACKGROUND;
                // Cleared so no caller treats a hidden Activity as the top one while the app is in
                // the background.
                topActivity = null;
                if (appStateListeners != null) {
                    for (AppStateListener appStateListener : appStateListeners) {
                        appStateListener.onAppBackground();
                    }
                }

            }

            if (activityLifecycleListeners == null || activityLifecycleListeners.isEmpty()) return;
            for (Application.ActivityLifecycleCallbacks lifecycleAdapter : new ArrayList<>(activityLifecycleListeners)) {
                lifecycleAdapter.onActivityStopped(activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            if (activityLifecycleListeners == null || activityLifecycleListeners.isEmpty()) return;
            for (Application.ActivityLifecycleCallbacks lifecycleAdapter : new ArrayList<>(activityLifecycleListeners)) {
                lifecycleAdapter.onActivitySaveInstanceState(activity, outState);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Drops the destroyed Activity together with any references the collector has already
            // cleared, keeping the list from growing.
            for (Iterator<WeakReference<Activity>> iterator = activities.iterator(); iterator.hasNext(); ) {
                WeakReference<Activity> activityRef = iterator.next();
                if (activityRef.get() == null || activityRef.get().equals(activity)) {
                    activityRef.clear();
                    iterator.remove();
                }
            }
            if (activityLifecycleListeners == null || activityLifecycleListeners.isEmpty()) return;
            for (Application.ActivityLifecycleCallbacks lifecycleAdapter : new ArrayList<>(activityLifecycleListeners)) {
                lifecycleAdapter.onActivityDestroyed(activity);
            }
        }
    };

    /**
     * 关闭 app 全部的 Activity
     */
    public void finishAllActivities() {
        // Activities are finished on the main thread; a call from another thread only posts the
        // work and returns before anything is finished.
        if (!isMainThread()) {
            mainHandler.post(() -> finishAllActivitiesOnMain());
            return;
        }
        finishActivities();
    }

    private void finishAllActivitiesOnMain() {
        finishActivities();
    }


    /**
     * @return 当前存活的 Activity 数量
     */
    public int getActivityCount() {
        // Counts list entries, which can include references already collected but not yet pruned
        // by the next onActivityDestroyed.
        return activities.size();
    }

    private void finishActivities() {
        // Skips collected references and Activities already finishing, so a second call is
        // harmless.
        for (WeakReference<Activity> activityRef : activities) {
            Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * The holder class is initialised on first use, and JVM class initialisation creates the
     * instance exactly once.
     */
    public static AppStateTracker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 对 AppStateTracker 初始化
     */
    public void init(Application app) {
        // A repeated call only logs and keeps the first Application, so callbacks are never
        // registered twice; the first call needs a non-null app to register on.
        if (this.application != null) {
            Logger logger = ServiceLocator.get(Logger.class);
            if (logger != null) {
                logger.log(TAG, TAG, TAG + " has been init!");
            }
            return;
        }
        this.application = app;

        this.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * 获取当前 app state
     */
    public @AppState
    int getAppState() {
        return this.appState;
    }

    /**
     * 最具语义化的 topActivity
     */
    public WeakReference<Activity> getTopActivity() {
        return this.topActivity;
    }

    /**
     * 判断 app 中是否还存在指定 Class 的 Activity
     */
    public boolean hasActivity(Class aClass) {
        // Matches the exact runtime class only; an instance of a subclass of aClass does not
        // count.
        for (WeakReference<Activity> activityRef : activities) {
            if (activityRef.get() != null && activityRef.get().getClass().equals(aClass)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断 app 中是否还存在指定 className 的 Activity
     *
     * @param className Class#getSimpleName
     */
    public boolean hasActivityNamed(String className) {
        for (WeakReference<Activity> activityRef : activities) {
            // Compares simple names, so Activities with the same simple name in different packages
            // both match.
            if (activityRef.get() != null && activityRef.get().getClass().getSimpleName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public void addAppStateListener(AppStateListener appStateListener) {
        addAppStateListenerImpl(appStateListener);
    }

    /**
     * Runs on the calling thread, unlike removal, which is posted to the main thread.
     */
    private void addAppStateListenerImpl(AppStateListener appStateListener) {
        if (appStateListener == null) return;
        if (appStateListeners.contains(appStateListener)) return;
        Logger logger = ServiceLocator.get(Logger.class);
        if (logger != null) {
            logger.log(TAG, TAG, "addAppStateChangeListenerImpl " + appStateListener.getClass().getName());
        }
        appStateListeners.add(appStateListener);
    }

    public void removeAppStateListener(AppStateListener appStateListener) {
        // From a background thread the removal is posted, so events can still reach the listener
        // until the main thread runs it.
        if (!isMainThread()) {
            mainHandler.post(() -> removeAppStateListenerOnMain(appStateListener));
        } else {
            removeAppStateListenerImpl(appStateListener);
        }

    }

    private void removeAppStateListenerOnMain(AppStateListener appStateListener) {
        removeAppStateListenerImpl(appStateListener);
    }

    private void removeAppStateListenerImpl(AppStateListener appStateListener) {
        if (appStateListener == null || appStateListeners == null) return;
        Logger logger = ServiceLocator.get(Logger.class);
        if (logger != null) {
            logger.log(TAG, TAG, "removeAppStateChangeListenerImpl " + appStateListener.getClass().getName());
        }
        appStateListeners.remove(appStateListener);
    }

    public void addActivityLifecycleListener(ActivityLifecycleAdapter adapter) {
        if (!isMainThread()) {
            mainHandler.post(() -> addActivityLifecycleListenerOnMain(adapter));
        } else {
            addActivityLifecycleListenerImpl(adapter);
        }

    }

    private void addActivityLifecycleListenerOnMain(ActivityLifecycleAdapter adapter) {
        addActivityLifecycleListenerImpl(adapter);
    }

    private void addActivityLifecycleListenerImpl(ActivityLifecycleAdapter adapter) {
        if (adapter == null) return;
        // Creates the adapter list on the first add; it is never reset to null afterwards.
        if (activityLifecycleListeners == null) activityLifecycleListeners = new CopyOnWriteArrayList<>();
        if (activityLifecycleListeners.contains(adapter)) return;
        Logger logger = ServiceLocator.get(Logger.class);
        if (logger != null) {
            logger.log(TAG, TAG, "addActivityLifecycleListenerImpl " + adapter.getClass().getName());
        }
        activityLifecycleListeners.add(adapter);
    }

    public void removeActivityLifecycleListener(ActivityLifecycleAdapter adapter) {
        if (!isMainThread()) {
            mainHandler.post(() -> removeActivityLifecycleListenerOnMain(adapter));
        } else {
            removeActivityLifecycleListenerImpl(adapter);
        }
    }

    private void removeActivityLifecycleListenerOnMain(ActivityLifecycleAdapter adapter) {
        removeActivityLifecycleListenerImpl(adapter);
    }

    private void removeActivityLifecycleListenerImpl(ActivityLifecycleAdapter adapter) {
        if (adapter == null || activityLifecycleListeners == null) return;
        Logger logger = ServiceLocator.get(Logger.class);
        if (logger != null) {
            logger.log(TAG, TAG, "removeActivityLifecycleListenerImpl " + adapter.getClass().getName());
        }
        activityLifecycleListeners.remove(adapter);
    }

    private boolean isMainThread() {
        // Compares the main looper's thread with the current thread to decide whether work must be
        // posted.
        return Looper.getMainLooper().getThread().equals(Thread.currentThread());
    }

    /**
     * Source-only int constants; UNKNOWN is used only before the first start.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AppState {
        int UNKNOWN = -1;
        int FOREGROUND = 1;
        int BACKGROUND = 2;
    }

    public interface AppStateListener {
        void onAppForeground();

        void onAppBackground();
    }

    /**
     * Every method is an empty no-op, so a subclass overrides only the events it needs.
     */
    public abstract static class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * Not loaded until getInstance() first touches INSTANCE.
     */
    static class SingletonHolder {
        private static final AppStateTracker INSTANCE = new AppStateTracker();

        private SingletonHolder() {
        }
    }

}
