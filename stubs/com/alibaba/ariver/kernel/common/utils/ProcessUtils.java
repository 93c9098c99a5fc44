// Stand-in for the mini-app container's (the maker's, not fetched) process checks: the main process
// is the one named after the package; mini-apps run in the ":lite" processes.
package com.alibaba.ariver.kernel.common.utils;

import android.app.Application;

import unnamed.AppContextHolder;

public class ProcessUtils {
    public static boolean isMainProcess() {
        Application app = AppContextHolder.getInstance().getApplication();
        return app != null && app.getPackageName().equals(Application.getProcessName());
    }

    public static boolean isTinyProcess() {
        String name = Application.getProcessName();
        return name != null && name.contains(":lite");
    }
}
