/*
 * Singleton that installs dynamic modules by name and tells each caller when every module it asked
 * for is present. Two maps track the work: listenersByBundle holds who waits on each module still
 * being installed, and bundlesByListener holds what each caller still waits for. installBundles
 * skips installed modules, attaches callers to modules already in flight, and enqueues the rest as
 * one request on a lazily registered queue. The queue callbacks then clear both maps and notify
 * each caller whose pending list becomes empty, or fail every caller of a failed request.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.queue.DDQueueName;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.testing.FakeSplitInstallManagerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 根据动态模块名字安装动态模块。
 */
public class DynamicBundleManager {

    private static volatile DynamicBundleManager instance;
    /**
     * Module name to the listeners waiting on its install; a key being present marks that module
     * as already queued.
     */
    private Map<String, List<BundleInstallListener>> listenersByBundle = new HashMap<>();
    /**
     * Listener to the modules it still waits for, notified once the list empties; calling
     * installBundles again with the same listener replaces its list.
     */
    private Map<BundleInstallListener, List<String>> bundlesByListener = new HashMap<>();
    private SplitInstallManager bundleManager;

    public static DynamicBundleManager getInstance() {
        // Double-checked locking; the volatile field makes other threads see a fully built
        // instance.
        if (instance == null) {
            synchronized (DynamicBundleManager.class) {
                if (instance == null) {
                    instance = new DynamicBundleManager();
                }
            }
        }
        return instance;
    }

    private DynamicBundleManager() {
        // Same testing factory and folder as the install tasks; used here only to read the
        // installed module set.
        bundleManager = FakeSplitInstallManagerFactory.create(AppContextHolder.getInstance().getApplication().getApplicationContext(),
                AppContextHolder.getInstance().getApplication().getExternalFilesDir("local_testing"));
    }

    public boolean isBundleInstalled(String bundleName) {
        if (TextUtils.isEmpty(bundleName)) {
            return false;
        }

        Set<String> installedModules = bundleManager.getInstalledModules();
        if ((installedModules == null) || (installedModules.isEmpty())) {
            return false;
        }

        return installedModules.contains(bundleName);
    }

    public void installBundle(String bundleName, BundleInstallListener listener) {
        // A null or empty name is dropped by installBundles, which then calls onAlreadyInstalled
        // straight away.
        List<String> bundleNames = new ArrayList<>();
        bundleNames.add(bundleName);
        installBundles(bundleNames, listener);
    }

    public synchronized void installBundles(List<String> bundleNames, BundleInstallListener listener) {
        DynamicBundleLog.log(DynamicBundleLog.formatBundleList(bundleNames), ", installDynamicBundleList");

        // A copy, so removals track what this listener still waits for without touching the
        // caller's list; stored before the loop so the removals below act on it.
        List<String> originBundles = new ArrayList<>();
        originBundles.addAll(bundleNames);
        bundlesByListener.put(listener, originBundles);

        List<String> unInstalledBundles = new ArrayList<>();

        for (String name : bundleNames) {
            if (TextUtils.isEmpty(name)) {
                // Removes one matching entry per iteration, so repeated empty names are all
                // cleared.
                originBundles.remove(name);
                continue;
            }

            // Already installed: struck from this listener's list and never queued.
            if (isBundleInstalled(name)) {
                List<String> mBundleList4Listener = bundlesByListener.get(listener);
                if ((mBundleList4Listener != null) && (mBundleList4Listener.contains(name))) {
                    mBundleList4Listener.remove(name);
                }
                DynamicBundleLog.log(name + ", installed");
            } else if (listenersByBundle.containsKey(name)) {
                // Another request is already installing this module, so the listener only joins
                // its waiters and nothing new is queued.
                addListener(name, listener);
                DynamicBundleLog.log(name + ", installing, add listener");
            } else {
                // First request for this module: adding the listener creates its map entry, which
                // marks it as in flight for later calls.
                addListener(name, listener);
                unInstalledBundles.add(name);
            }
        }

        // Every module of this call not yet installed or in flight goes out as one queue request;
        // the listener is notified from the queue callbacks, not here.
        if (unInstalledBundles.size() > 0) {
            enqueueInstall(unInstalledBundles);
            return;
        }

        // Empty names were dropped from the pending list above, so they do not hold back the
        // callback.
        List<String> mBundleList4Listener = bundlesByListener.get(listener);
        // Reached when nothing new was queued: if no modules remain, e.g. all installed,
        // onAlreadyInstalled fires; if some are still installing under other requests, the
        // listener waits for those.
        if ((mBundleList4Listener == null) || (mBundleList4Listener.size() <= 0)) {
            bundlesByListener.remove(listener);
            listener.onAlreadyInstalled();
        }
    }

    private void enqueueInstall(List<String> bundleNames) {
        final String bundleLog = DynamicBundleLog.formatBundleList(bundleNames);
        DynamicBundleLog.log(bundleLog, ", installBundleListByQueue");

        // Registered on first use by initInstallQueue, then looked up again.
        TaskQueue installQueue = QueueManager.getInstance().getQueue(DDQueueName.DynamicBundle);
        if (installQueue == null) {
            initInstallQueue();
            installQueue = QueueManager.getInstance().getQueue(DDQueueName.DynamicBundle);
        }
        QueueItemHolder itemHolder = new QueueItemHolder();
        DynamicBundleRequest request = new DynamicBundleRequest();
        // The callbacks below hold the same list and walk it to release waiters.
        request.names = bundleNames;
        itemHolder.value = request;
        installQueue.enqueueWithFlag(itemHolder, null, new TaskListener() {
            @Override
            public void onSuccess(String taskName, Object task) {
                DynamicBundleLog.log(bundleLog, ", install success");
                for (String bundleName : bundleNames) {
                    // Removing the entry marks the module no longer in flight, so a later
                    // installBundles checks again whether it is installed.
                    List<BundleInstallListener> listeners = listenersByBundle.remove(bundleName);
                    if ((listeners == null) || (listeners.size() <= 0)) {
                        continue;
                    }
                    for (BundleInstallListener listener : listeners) {
                        if (listener == null) {
                            continue;
                        }

                        List<String> mBundleList4Listener = bundlesByListener.get(listener);
                        if ((mBundleList4Listener != null) && (mBundleList4Listener.contains(bundleName))) {
                            mBundleList4Listener.remove(bundleName);
                        }

                        // A listener waiting on several modules, possibly across requests, gets
                        // onSuccess only when its last pending module finishes; e.g. [a,b] with b
                        // in another request needs both to succeed.
                        if ((mBundleList4Listener == null) || (mBundleList4Listener.size() <= 0)) {
                            bundlesByListener.remove(listener);
                            listener.onSuccess();
                        }
                    }
                }
            }

            @Override
            public void onFailed(String taskName, Object task, String errorCode, String msg) {
                DynamicBundleLog.log(bundleLog, ", install failed: errorCode=", errorCode, ", msg=", msg);
                for (String bundleName : bundleNames) {
                    List<BundleInstallListener> listeners = listenersByBundle.remove(bundleName);
                    if ((listeners == null) || (listeners.size() <= 0)) {
                        continue;
                    }
                    for (BundleInstallListener listener : listeners) {
                        // Fails the listener as a whole: its pending list is dropped and it is
                        // taken off every other module's waiters, so a later success elsewhere
                        // does not call it.
                        List<String> pendingBundles = bundlesByListener.remove(listener);
                        if (pendingBundles != null) {
                            for (String pendingBundle : pendingBundles) {
                                List<BundleInstallListener> waiting = listenersByBundle.get(pendingBundle);
                                if (waiting != null) {
                                    waiting.remove(listener);
                                }
                            }
                        }
                        // The queue's error code and message are passed through unchanged.
                        listener.onFailed(errorCode, msg);
                    }
                }
            }

            @Override
            public void onProgress(String taskName, Object task, int progress, long total, long filesize) {
                //ignore
            }

            @Override
            public void onCancelled(String taskName, Object task) {
                //ignore
            }
        });
    }

    private void initInstallQueue() {
        DynamicBundleLog.log("initInstallBundleTaskQueue");

        // Turns a DynamicBundleRequest into a task; other data gets a null key and an empty group.
        QueueTaskFactory taskFactory = new QueueTaskFactory() {
            @Override
            public String getKey(Object data) {
                if (!(data instanceof DynamicBundleRequest)) {
                    return null;
                }
                DynamicBundleRequest request = (DynamicBundleRequest) data;
                DDStringBuilder ddStringBuilder = DDStringBuilderProxy.getDDStringBuilder();
                // Names joined with trailing dashes, e.g. [a,b] gives "a-b-", which becomes the
                // task key.
                for (String name : request.names) {
                    ddStringBuilder.append(name).append("-");
                }
                return ddStringBuilder.toString();
            }

            @Override
            public String getGroupName(Object data) {
                if (!(data instanceof DynamicBundleRequest)) {
                    return "";
                }
                // Group names look like "module=[a,b,]".
                return StringUtils.concat("module=", DynamicBundleLog.formatBundleList(((DynamicBundleRequest) data).names));
            }

            @Override
            public BaseQueueTask createTask(Object data) {
                return new DynamicBundleInstallTask(getKey(data), data);
            }
        };
        QueueManager.getInstance().registerQueue(DDQueueName.DynamicBundle, 1, taskFactory);
    }

    private void addListener(String bundleName, BundleInstallListener listener) {
        // Creates the list on first use; a listener asking for the same in-flight module twice is
        // appended twice.
        List<BundleInstallListener> listeners = listenersByBundle.get(bundleName);
        if (listeners == null) {
            listeners = new ArrayList<>();
            listenersByBundle.put(bundleName, listeners);
        }
        listeners.add(listener);
    }
}
