/*
 * Tracks whether the app is in the foreground by counting started activities through the
 * Application's lifecycle callbacks. init must run once before any change is seen, and getState
 * returns UNKNOWN until the first activity starts. The started and stopped callbacks keep
 * startedCount and changingConfiguration in step. They switch state between FOREGROUND and
 * BACKGROUND only when the count crosses zero, and notify the registered listeners at that point.
 * addListener and removeListener manage the shared listener list, which is created on the first
 * add.
 */
package com.alibaba.taurus.framework.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 用途：应用状态追踪器，根据已启动的Activity数量判断当前应用是否处于前台
 */

public class AppStateTracker {

    @Retention(RetentionPolicy.SOURCE)
    public @interface AppState {
        int UNKNOWN = -1;
        int FOREGROUND = 1;
        int BACKGROUND = 2;
    }

    public interface AppStateListener {
        void onForeground();
        void onBackground();
    }
    public static AppStateTracker getInstance() {
        return SingletonHolder.INSTANCE;
    }
    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and class
     * initialization runs it once.
     */
    static class SingletonHolder {
        private static final AppStateTracker INSTANCE = new AppStateTracker();

        private SingletonHolder() {}
    }

    private Application application;
    private int state = AppState.UNKNOWN;
    private int startedCount = 0;
    /**
     * Set from the last stopped activity. It is true while that activity is being recreated for a
     * configuration change such as rotation, so the stop and start pair is not reported as leaving
     * and re-entering the foreground.
     */
    private boolean changingConfiguration = false;
    private List<AppStateListener> listeners;

    /** 初始化追踪器，整个app进程只能调用一次 */
    public void init(Application application) {
        // A second call throws instead of registering a second set of callbacks, which would count
        // every start and stop twice.
        if(this.application != null){
            throw new IllegalStateException("AppStateTracker has been init");
        }
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

            @Override
            public void onActivityStarted(Activity activity) {
                // Only the step up from zero started activities fires onForeground. For example, A
                // starts (0 to 1, fires), then B starts (1 to 2, silent).
                if(startedCount == 0 && !changingConfiguration){
                    state = AppState.FOREGROUND;
                    if(listeners != null){
                        for (AppStateListener listener : listeners) {
                            listener.onForeground();
                        }
                    }
                }
                // Incremented after the check, so the check sees the count from before this
                // activity started.
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                // Read before the check, so a stop caused by recreation that drops the count to 0
                // reports no background. The start that follows then reports no foreground either.
                changingConfiguration = activity.isChangingConfigurations();
                if(startedCount == 0 && !changingConfiguration){
                    state = AppState.BACKGROUND;
                    if(listeners != null){
                        for (AppStateListener listener : listeners) {
                            listener.onBackground();
                        }
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
    }

    @AppState
    public int getState() {
        return state;
    }
    public synchronized void addListener(AppStateListener listener) {
        if(listener == null){
            return;
        }
        // Created lazily; until then the callbacks' null checks skip notification.
        if(listeners == null){
            listeners = new ArrayList<>();
        }
        // Duplicates are ignored, so a listener is called once per transition however often it is
        // added.
        if(listeners.contains(listener)){
            return;
        }
        listeners.add(listener);
    }
    public synchronized void removeListener(AppStateListener listener) {
        if(listener == null || listeners == null){
            return;
        }
        if(listeners.contains(listener)){
            listeners.remove(listener);
        }
    }

}
