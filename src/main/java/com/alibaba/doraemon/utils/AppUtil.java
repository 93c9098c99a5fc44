/*
 * Decides whether the app is in the background by collecting the root views of the app's windows
 * and checking whether any of them is shown. isAppBackgroundCompat picks one strategy by API
 * level: from Q it uses the public WindowInspector call, and from ICE_CREAM_SANDWICH upward it
 * reads a private view collection from the window manager through reflection. The reflective paths
 * look up their classes and fields once and cache the outcome, failures included, in static fields
 * shared by all calls. Every path ends in a scanner that treats an unreadable collection as
 * foreground and an empty or fully hidden one as background.
 */
package com.alibaba.doraemon.utils;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.view.inspector.WindowInspector;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;

import java.lang.reflect.Field;
import java.util.List;

public class AppUtil {

    private static final String TAG = "AppUtil";

    /**
     * Name of the private view collection read by reflection. The code reads it from
     * WindowManagerGlobal as a List on API 19 and up, and as an array on 17 to 18. On 14 to 16 it
     * reads it from WindowManagerImpl as an array.
     */
    public static final String VIEWS_FIELD_NAME = "mViews";
    /**
     * Each cached Field or Class is paired with a flag that records that a lookup was tried. A
     * failed lookup therefore leaves the cache null and is not repeated on later calls.
     */
    private static boolean sHasFindViewList = false;
    private static Field sViewListField = null;
    private static boolean sHasFindViewArray = false;
    private static Field sViewArrayField = null;
    private static boolean sHasFindViewArrayV14 = false;
    private static Field sViewArrayFieldV14 = null;

    /**
     * Name of the WindowManagerImpl field whose value owns the view collection on API 17 and up.
     */
    public static final String GLOBAL_FIELD_NAME = "mGlobal";
    private static boolean sHasFindWindowManagerImplClass = false;
    private static Class sWindowManagerImplClass = null;
    private static boolean sHasFindGlobalField = false;
    private static Field sGlobalField = null;
    private static boolean sHasFindWindowManagerGlobalClass = false;
    private static Class sWindowManagerGlobalClass = null;


    /**
     * Returns true only when the chosen strategy reads the windows and none of them is shown. Any
     * Throwable is logged and yields false; one example is an IllegalArgumentException from a
     * reflective read on an object of another class. The levels are tested from highest down so
     * only one branch runs. Below ICE_CREAM_SANDWICH no branch matches and the result stays false.
     */
    public static boolean isAppBackgroundCompat() {
        boolean result = false;
        try {
            if (isCompatibleApiLevel(Build.VERSION_CODES.Q)) {
                result = isAppBackgroundCompatV29();
            } else if (isCompatibleApiLevel(Build.VERSION_CODES.KITKAT)) {
                result = isAppBackgroundCompatV19();
            } else if (isCompatibleApiLevel(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
                result = isAppBackgroundCompatV17();
            } else if (isCompatibleApiLevel(Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
                result = isAppBackgroundCompatV14();
            }
        } catch (Throwable e) {
            DoraemonLog.e(TAG, e.getLocalizedMessage(), e);
        }
        return result;
    }

    private static boolean isAppBackgroundCompatV29() {
        // The SDK_INT test guards the Q-only WindowInspector call where it is made. Otherwise a
        // null list is passed, which reads as not background.
        final List<View> viewList = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? WindowInspector.getGlobalWindowViews() : null;
        return isAppBackgroundCompat(viewList);
    }

    private static boolean isAppBackgroundCompatV19() {
        // Needs the context held by Doraemon. With no context or no window manager, the app is
        // reported as not in the background.
        Context context = Doraemon.getContext();
        if (context == null) {
            return false;
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return false;
        }

        // Two reflective hops: first the window manager's mGlobal object, then that object's
        // mViews. On this path mViews must be a List; null or any other type gives false.
        Object mGlobal = getProperty(windowManager, getGlobalField());
        if (mGlobal == null) {
            return false;
        }
        Object views = getProperty(mGlobal, getViewListField());

        if (views instanceof List) {
            @SuppressWarnings("unchecked")
            List<View> viewList = (List<View>) views;
            return isAppBackgroundCompat(viewList);
        }
        return false;
    }


    private static boolean isAppBackgroundCompatV17() {
        Context context = Doraemon.getContext();
        if (context == null) {
            return false;
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return false;
        }

        Object mGlobal = getProperty(windowManager, getGlobalField());
        if (mGlobal == null) {
            return false;
        }
        // Same two hops as the API 19 path, but here mViews must be an array.
        Object views = getProperty(mGlobal, getViewArrayField());

        if (views != null && views.getClass().isArray()) {
            return isAppBackgroundCompat((Object[]) views);
        }
        return false;
    }

    private static boolean isAppBackgroundCompatV14() {
        Context context = Doraemon.getContext();
        if (context == null) {
            return false;
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return false;
        }

        // Before API 17 the views are read straight from the window manager's own mViews array,
        // with no intermediate global object.
        Object views = getProperty(windowManager, getViewArrayFieldV14());
        if (views != null && views.getClass().isArray()) {
            return isAppBackgroundCompat((Object[]) views);
        }
        return false;
    }


    /**
     * Null means the views could not be read, so the app counts as not background. An empty list
     * means no windows, so it counts as background. Otherwise the first shown View ends the scan:
     * with three windows where only the second is shown, the loop returns false at the second.
     * Entries that are not Views are skipped.
     */
    private static boolean isAppBackgroundCompat(final List<View> viewList) {
        if (viewList == null) {
            return false;
        } else if (viewList.isEmpty()) {
            return true;
        } else {
            for (Object view : viewList) {
                if (view instanceof View) {
                    View windowsView = (View) view;
                    if (windowsView.isShown()) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * Array form of the List scanner with the same rules: null gives false, zero length gives
     * true, and any shown View gives false.
     */
    private static boolean isAppBackgroundCompat(final Object[] viewArray) {
        if (viewArray == null) {
            return false;
        } else if (viewArray.length == 0) {
            return true;
        } else {
            for (Object view : viewArray) {
                if (view instanceof View) {
                    View windowsView = (View) view;
                    if (windowsView.isShown()) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * True when the platform's SDK_INT is at least targetLevel; for example, a device at 28
     * checked against KITKAT (19) gives true.
     */
    public static boolean isCompatibleApiLevel(int targetLevel) {
        return (Build.VERSION.SDK_INT >= targetLevel);
    }


    /**
     * Loads the class by name at most once. A ClassNotFoundException is logged, and the flag keeps
     * the null result from being retried.
     */
    private static Class getWindowManagerImplClass() {
        if (sWindowManagerImplClass == null && !sHasFindWindowManagerImplClass) {
            try {
                sWindowManagerImplClass = Class.forName("android.view.WindowManagerImpl");
            } catch (ClassNotFoundException e) {
                DoraemonLog.e(TAG, e.getLocalizedMessage(), e);
            }
            sHasFindWindowManagerImplClass = true;
        }
        return sWindowManagerImplClass;
    }

    /**
     * Same once-only lookup, for the global class used from API 17.
     */
    private static Class getWindowManagerGlobalClass() {
        if (sWindowManagerGlobalClass == null && !sHasFindWindowManagerGlobalClass) {
            try {
                sWindowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
            } catch (ClassNotFoundException e) {
                DoraemonLog.e(TAG, e.getLocalizedMessage(), e);
            }
            sHasFindWindowManagerGlobalClass = true;
        }
        return sWindowManagerGlobalClass;
    }

    /**
     * Resolves mGlobal once. If the class could not be loaded, this method never sets its own
     * flag, but the class lookup's flag already stops further attempts, so null is returned each
     * time.
     */
    private static Field getGlobalField() {
        Class windowManagerImplClass = getWindowManagerImplClass();
        if (windowManagerImplClass != null) {
            if (sGlobalField == null && !sHasFindGlobalField) {
                try {
                    sGlobalField = windowManagerImplClass.getDeclaredField(GLOBAL_FIELD_NAME);
                } catch (NoSuchFieldException e) {
                    DoraemonLog.e(TAG, e.getLocalizedMessage(), e);
                }
                sHasFindGlobalField = true;
            }
        }
        return sGlobalField;
    }

    /**
     * getViewListField and getViewArrayField read the same field name from the same class but keep
     * separate caches. One cache serves the List path and the other the array path.
     */
    private static Field getViewListField() {
        Class windowManagerGlobalClass = getWindowManagerGlobalClass();
        if (windowManagerGlobalClass != null) {
            if (sViewListField == null && !sHasFindViewList) {
                try {
                    sViewListField = windowManagerGlobalClass.getDeclaredField(VIEWS_FIELD_NAME);
                } catch (NoSuchFieldException e) {
                    DoraemonLog.e(TAG, e.getLocalizedMessage(), e);
                }
                sHasFindViewList = true;
            }
        }
        return sViewListField;
    }

    private static Field getViewArrayField() {
        Class windowManagerGlobalClass = getWindowManagerGlobalClass();
        if (windowManagerGlobalClass != null) {
            if (sViewArrayField == null && !sHasFindViewArray) {
                try {
                    sViewArrayField = windowManagerGlobalClass.getDeclaredField(VIEWS_FIELD_NAME);
                } catch (NoSuchFieldException e) {
                    DoraemonLog.e(TAG, e.getLocalizedMessage(), e);
                }
                sHasFindViewArray = true;
            }
        }
        return sViewArrayField;
    }

    /**
     * Looks up mViews on WindowManagerImpl rather than the global class, for the pre-17 path.
     */
    private static Field getViewArrayFieldV14() {
        Class windowManagerImplClass = getWindowManagerImplClass();
        if (windowManagerImplClass != null) {
            if (sViewArrayFieldV14 == null && !sHasFindViewArrayV14) {
                try {
                    sViewArrayFieldV14 = windowManagerImplClass.getDeclaredField(VIEWS_FIELD_NAME);
                } catch (NoSuchFieldException e) {
                    DoraemonLog.e(TAG, e.getLocalizedMessage(), e);
                }
                sHasFindViewArrayV14 = true;
            }
        }
        return sViewArrayFieldV14;
    }

    /**
     * Forces access on every call. A null field returns null, so a failed lookup flows through as
     * not background. Only access and security errors are caught here; others thrown by field.get
     * reach the Throwable catch in isAppBackgroundCompat.
     */
    private static Object getProperty(Object instance, Field field) {
        if (field == null) {
            return null;
        }

        Object fieldValue = null;
        try {
            field.setAccessible(true);
            fieldValue = field.get(instance);
        } catch (IllegalAccessException | SecurityException e) {
            DoraemonLog.e(TAG, e.getLocalizedMessage(), e);
        }
        return fieldValue;
    }
}
