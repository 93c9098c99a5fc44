// Stand-in for the maker's Doraemon framework (outside code): empty ActivityLifecycleCallbacksCompat.
package com.alibaba.doraemon.lifecycle;

import android.app.Activity;
import android.os.Bundle;

public class ActivityLifecycleCallbacksCompatAdapter implements ActivityLifecycleCallbacksCompat {
    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
