/*
 * Detects whether the previous run of a process or an activity ended abnormally, using a
 * per-process marker file and a page marker in SharedPreferences. init looks for the marker file,
 * reports an exploded record if found or creates the file otherwise, reports a set record, and
 * deletes the file after 30 seconds. In the main process, registerMonitors reports any leftover
 * page marker, then arms a new one 500 ms after each resume and removes it on pause or when the
 * app goes to background. All state is static, and scheduleBomb does nothing until init has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.ProcessUtils;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompat;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 进程和页面炸弹探测器。
 * 用于启动时检测进程上次是否异常退出，以及Activity页面上次是否异常退出
 */
public class ProcessBombDetector {
    public static final String LOG_TAG = "crash_detect";

    public static final String BOMB_PAGE_KEY = "bomb_page";

    private static final long PAGE_BOMB_DELAY_MS = 500;
    private static final int MSG_ARM_PAGE_BOMB = 1001;
    private static final int MSG_CHECK_PROCESS = 1002;
    /**
     * Makes init's handler, reporter and startup check run once per process; scheduleBomb reads it
     * as well.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Null until init creates it on the main looper.
     */
    private static Handler handler;
    private static Context appContext;
    private static CrashStatistics reporter;

    /**
     * Activity whose page marker is still waiting in a delayed message.
     */
    private static WeakReference<Activity> currentActivity = null;
    /**
     * Activity whose marker is currently stored; pausing that activity deletes the marker.
     */
    private static WeakReference<Activity> bombActivity = null;

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        // Stored before the once-only guard, so a later init call still replaces the context.
        appContext = context.getApplicationContext();
        if (!initialized.compareAndSet(false, true)) {
            return;
        }
        handler = new BombHandler(context.getMainLooper());
        reporter = new CrashStatistics();

        // Runs on the calling thread and does file I/O before anything else is set up.
        checkProcessBomb(context);
        // After BOMB_TIMEOUT_MS (30 s) the file is deleted, so an exit after that point is not
        // counted on the next start. An exit within the first 30 s leaves the file for the next
        // launch to find.
        if (handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearProcessBomb();
            }
        }, BOMB_TIMEOUT_MS)) {
            Log.i(LOG_TAG, "delay remove process bomb is set");
        }

        // Page tracking runs only in the main process; other processes get only the process
        // marker.
        if (ProcessUtils.isMainProcess(context)) {
            registerMonitors();
        }
    }

    /**
     * Called from BombHandler when the delayed message fires. It drops the pending-activity
     * reference, persists the page spec as the marker and remembers which activity owns it.
     */
    private static void armPageBomb(PageBomb bomb) {
        if (currentActivity != null) {
            currentActivity.clear();
            currentActivity = null;
        }

        // 设置Activity炸弹
        SharedPreferences prefs = getPrefs();
        // apply writes asynchronously; the stored value is the PageBomb spec, for example
        // com.example.MainActivity@home.
        prefs.edit().putString(BOMB_PAGE_KEY, bomb.toString()).apply();

        bombActivity = new WeakReference<>(bomb.activity);

        reportPageBombSet(bomb.toString());
    }

    private static Context getAppContext() {
        if (appContext == null) {
            // Fallback for calls made before init has stored a context.
            return AppContextHolder.getInstance().getContext();
        }

        return appContext;
    }

    /**
     * 检查进程是否发生过Crash
     * @param context 上下文
     */
    public static void checkProcessBomb(Context context) {
        // A file left over from the previous run of this process means that run ended within the
        // timeout window without the file being deleted.
        if (hasBombFile()) //上次运行发生了进程崩溃
        {
            reportProcessCrash(ProcessUtils.getCurrentProcessName(context));
        } else //需要设置进程爆炸炸弹
        {
            createBombFile();
        }

        // Reported on both branches, because the marker file exists for the current run either
        // way.
        reportProcessBombSet(ProcessUtils.getCurrentProcessName(context));
    }

    /**
     * 上报进程炸弹设定
     * @param processName 设定炸弹的进程名
     */
    private static void reportProcessBombSet(String processName) {
        Log.i(LOG_TAG, "set bomb  process: " + processName);
        reporter.commitProcessBombSet(processName);
    }

    /**
     * 上报进程发生崩溃
     * @param processName 崩溃进程名
     */
    private static void reportProcessCrash(final String processName) {
        Log.e(LOG_TAG, "detect process crash" + processName);
        reporter.commitProcessBombExploded(processName);

        // The debug toast appears only in the main process and in non-release running modes; it is
        // posted so it shows on the handler's main looper.
        if (ProcessUtils.isMainProcess(getAppContext())
                && (Doraemon.getRunningMode() != Doraemon.MODE_RELEASE)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getAppContext(), processName
                            + " unexpected exit may happen last time", Toast.LENGTH_SHORT)
                            .show();
                }
            });
        }
    }

    /**
     * 上报页面炸弹设定
     * @param bombActivityName 炸弹Activity名
     */
    private static void reportPageBombSet(String bombActivityName) {
        Log.i(LOG_TAG, "set bomb page: " + bombActivityName);
        // The spec format is class@pageId: a.B@home gives activity a.B and page home; a.B@ splits
        // to one piece, giving page ""; a spec with more than one @ leaves both empty.
        String[] slice = bombActivityName.split("@");
        String activity = "";
        String pageId = "";
        if (slice != null) {
            if (slice.length == 1) {
                activity = slice[0];
            } else if (slice.length == 2) {
                activity = slice[0];
                pageId = slice[1];
            }
        }

        reporter.commitPageBombSet(activity, pageId);
    }

    /**
     * 上报页面发生崩溃
     * @param pageSpec 发生崩溃Activity名
     */
    private static void reportPageCrash(final String pageSpec) {
        Log.e(LOG_TAG, "detect crash page: " + pageSpec);

        // Unlike the process case, this toast is not limited to the main process here, though
        // registerMonitors only calls it there.
        if (Doraemon.getRunningMode() != Doraemon.MODE_RELEASE) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getAppContext(), pageSpec
                            + " unexpected exit may happen last time", Toast.LENGTH_SHORT)
                            .show();
                }
            });
        }

        String[] slice = pageSpec.split("@");
        String activity = "";
        String pageId = "";
        if (slice != null) {
            if (slice.length == 1) {
                activity = slice[0];
            } else if (slice.length == 2) {
                activity = slice[0];
                pageId = slice[1];
            }
        }

        reporter.commitPageBombExploded(activity, pageId);
    }

    private static void registerMonitors() {
        SharedPreferences prefs = getPrefs();
        // A non-empty spec means the last run armed this page and then neither paused it nor went
        // to background.
        String activity = prefs.getString(BOMB_PAGE_KEY, "");
        if (!TextUtils.isEmpty(activity)) //有页面处于爆炸状态
        {
            reportPageCrash(activity);
            // Removed right after reporting so the same crash is not reported again on the next
            // start.
            getPrefs().edit().remove(BOMB_PAGE_KEY).apply();
        }

        LifecycleMonitor monitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        if (monitor == null) {
            return;
        }

        monitor.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksCompat() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivityResumed(final Activity activity) {
                // Each resume restarts the 500 ms arming timer for this activity with an empty
                // page id, which PageBomb.toString may fill from the activity.
                if (activity != null)
                    ProcessBombDetector.scheduleBomb(activity, "");
            }

            @Override
            public void onActivityPaused(final Activity activity) {
                if (activity != null) {
                    // Posted rather than run inline, so the removal happens on the handler's
                    // thread after the pause callback returns.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ProcessBombDetector.clearPageBomb(activity);
                        }
                    });
                }

            }
        });

        monitor.registerAppStateListener(new APPStateListener() {
            @Override
            public void onEnterBackground() {
                // Backgrounding cancels a pending arm and deletes the stored marker synchronously
                // with commit, so a later kill in the background is not reported as a page crash.
                handler.removeMessages(MSG_ARM_PAGE_BOMB);

                SharedPreferences prefs = getPrefs();
                if (!prefs.edit().remove(BOMB_PAGE_KEY).commit()) {
                    Log.e(LOG_TAG, "page bomb remove failed");
                } else {
                    Log.i(LOG_TAG, "page bomb removed");
                }
            }

            @Override
            public void onEnterForeground() {

            }
        });
    }

    private static void clearPageBomb(Activity activity) {
        // 页面进入onPause，则移除尚未设置的页面炸弹消息
        Activity curActivity = currentActivity != null ? currentActivity.get() : null;
        // Pausing before the 500 ms delay has passed cancels the arm; the identity check keeps a
        // pause of another activity from cancelling it.
        if (curActivity != null && curActivity == activity) {
            handler.removeMessages(MSG_ARM_PAGE_BOMB);
            currentActivity.clear();
            currentActivity = null;
        }

        Activity bombAct = bombActivity != null ? bombActivity.get() : null;
        // Only the activity that owns the stored marker removes it, and commit blocks until the
        // removal is written.
        if (bombAct != null && bombAct == activity) {
            SharedPreferences prefs = getPrefs();
            if (!prefs.edit().remove(BOMB_PAGE_KEY).commit()) {
                Log.e(LOG_TAG, "page bomb remove failed");
            } else {
                Log.i(LOG_TAG, "page bomb removed");
            }
            bombActivity.clear();
            bombActivity = null;
        }
    }

    public static void scheduleBomb(Activity activity, String pageId) {
        if (!initialized.get()) {
            return;
        }

        // cancelBomb deletes the process marker file, so the first resume also ends process-crash
        // detection for this run.
        cancelBomb();
        // Only one arm is pending at a time; the previous activity's message is dropped.
        handler.removeMessages(MSG_ARM_PAGE_BOMB);

        currentActivity = new WeakReference<>(activity);
        Message msg = new Message();
        msg.what = MSG_ARM_PAGE_BOMB;
        msg.obj = new PageBomb(activity, pageId);
        handler.sendMessageDelayed(msg, PAGE_BOMB_DELAY_MS);
    }

    public static void cancelBomb() {
        deleteBombFile();
    }

    /**
     * Runs on the main looper given in init; any message other than MSG_ARM_PAGE_BOMB falls
     * through to Handler's default handling.
     */
    static class BombHandler extends Handler {
        public BombHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_ARM_PAGE_BOMB) {
                if (msg.obj instanceof PageBomb) {
                    armPageBomb((PageBomb) msg.obj);
                }

                return;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Holds a strong activity reference while its message is queued, up to 500 ms or until the
     * message is removed.
     */
    static class PageBomb {
        Activity activity;
        String pageId;

        public PageBomb(Activity acti, String pid) {
            activity = acti;
            pageId = pid;
        }

        @Override
        public String toString() {
            if (activity == null) {
                return "null";
            }

            // When no page id was given and the activity passes this type check, its getPageId
            // result is stored into pageId; a null result prints as class@null.
            if (TextUtils.isEmpty(pageId) && activity instanceof DingtalkBaseActivity) {
                pageId = ((DingtalkBaseActivity) activity).getPageId();
            }

            return activity.getClass().getName() + "@" + pageId;
        }
    }

    static void clearProcessBomb() {
        deleteBombFile();
    }

    /////////////////////////////////////////////////////////////////////////
    // Constants
    ////////////////////////////////////////////////////////////////////////
    public static final long BOMB_TIMEOUT_MS = 30000; //30秒
    /**
     * Suffix of the marker file name built in getBombFile.
     */
    public static final String PROCESS_STARTING_FLAG = "process_is_starting";
    public static final String SEPARATOR = "`";


    /////////////////////////////////////////////////////////////////////////
    // ProcessBombDetector with File
    ////////////////////////////////////////////////////////////////////////
    private static File getBombFile() {
        // Returns null when there is no context or files directory; callers then treat the marker
        // as absent.
        Context ctx = getAppContext();
        if (ctx == null || ctx.getFilesDir() == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        // The name is processName_process_is_starting in the files directory, so each process has
        // its own marker.
        sb.append(ProcessUtils.getCurrentProcessName(getAppContext()));
        sb.append("_");
        sb.append(PROCESS_STARTING_FLAG);

        return new File(ctx.getFilesDir(), sb.toString());
    }

    private static void deleteBombFile() {
        File file = getBombFile();
        // A missing file is skipped; a failed delete is only logged and throws nothing to the
        // caller.
        if (file != null && file.exists()) {
            try {
                if (file.delete()) {
                    Log.i(LOG_TAG, file + "process bomb removed");
                } else
                    Log.e(LOG_TAG, file + "process bomb remove failed");
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private static void createBombFile() {
        File file = getBombFile();
        // An existing file is left as it is; a creation failure is only logged.
        if (file != null && !file.exists()) {
            try {
                if (file.createNewFile()) {
                    Log.i(LOG_TAG, file + "process bomb added");
                } else
                    Log.e(LOG_TAG, file + "process bomb added failed");
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private static boolean hasBombFile() {
        File file = getBombFile();
        return file != null && file.exists();
    }


    private static SharedPreferences getPrefs() {
        // Private preference file; in this code it holds only BOMB_PAGE_KEY.
        return getAppContext().getSharedPreferences("crash_page_detect", Context.MODE_PRIVATE);
    }

}
