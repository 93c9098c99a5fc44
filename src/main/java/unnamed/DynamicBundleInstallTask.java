/*
 * Queue task that installs one batch of dynamic modules through a split-install manager from the
 * Play Core testing factory, over the app's "local_testing" external files folder. execute()
 * registers a state listener first and then starts the install. The start's success callback
 * stores the returned session id, and the state listener finishes the task only for updates
 * carrying that id. Both notify overrides unregister the listener before calling the base task. A
 * start failing with error code -7 while the app is in the background starts a deferred install
 * and reports a custom error code.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.testing.FakeSplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;

import java.util.List;

public class DynamicBundleInstallTask extends BaseQueueTask {
    private static final String LOG_TAG = "DynamicBundleInstallTask";

    /**
     * Set by the startInstall success callback; the state listener drops every update whose
     * session id differs from it.
     */
    private int installSessionId = 0;
    private List<String> bundleNames;
    private SplitInstallManager bundleManager;
    private String logTag;
    /**
     * Non-null only while registered; startTimeoutWatch and stopTimeoutWatch check it so the
     * listener is never registered twice at once.
     */
    private SplitInstallStateUpdatedListener installListener = null;

    /**
     * 构造方法
     * @param key 任务key
     * @param data DynamicBundleRequest
     */
    public DynamicBundleInstallTask(String key, Object data) {
        super(key, data);
        // Any other data leaves bundleNames null, which execute then reports as invalid data.
        if (data instanceof DynamicBundleRequest) {
            bundleNames = ((DynamicBundleRequest)getData()).names;
        }
        // Built once and prefixed to every log line of this batch, e.g. "[a,b,]".
        logTag = DynamicBundleLog.formatBundleList(bundleNames);
        bundleManager = FakeSplitInstallManagerFactory.create(AppContextHolder.getInstance().getApplication().getApplicationContext(),
                AppContextHolder.getInstance().getApplication().getExternalFilesDir("local_testing"));
    }

    @Override
    protected void execute() {
        DynamicBundleLog.log(logTag, " start install task");

        // An empty batch fails at once with an empty error code, before any listener is
        // registered.
        if ((bundleNames == null) || (bundleNames.size() <= 0)) {
            DynamicBundleLog.log(logTag, " sessionId=", String.valueOf(installSessionId), ", install failed: data invalid");
            notifyFailed(getData(), "", "data invalid");
            return;
        }

        // Registered before the request is sent, so updates can be seen from the start; each one
        // is matched against installSessionId.
        startTimeoutWatch();

        bundleManager.startInstall(buildSplitRequest()).
                addOnSuccessListener(new OnSuccessListener<Integer>() {
                    @Override
                    public void onSuccess(Integer sessionId) {
                        refreshStartTime();
                        // From here on, state updates for this session pass the id check in the
                        // listener.
                        installSessionId = NumberUtils.toInt(sessionId);
                        DynamicBundleLog.log(logTag, " sessionId=", String.valueOf(installSessionId), ", install pending");
                    }
                }).
                addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        DynamicBundleLog.log(logTag, " sessionId=", String.valueOf(installSessionId), ", install failed: ", e.getMessage());

                        // Only SplitInstallException carries a split-install error code; other
                        // exceptions are reported with 0.
                        int errorCode = (e instanceof SplitInstallException) ? ((SplitInstallException)e).getErrorCode() : 0;
                        // access denied
                        if (errorCode == -7) {
                            // The deferred path is taken only when the lifecycle monitor exists
                            // and reports the app in the background; otherwise this falls through
                            // to an ordinary failure.
                            final LifecycleMonitor monitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
                            if (monitor != null && monitor.isBackground()) {
                                // The deferred request runs on its own named executor, while the
                                // task itself reports failure with the custom DEFERRED_INSTALL
                                // code.
                                ThreadPoolHelper.newNamedExecutor(StringUtils.concat(LOG_TAG, "_", getKey()))
                                        .start(new Runnable() {
                                    @Override
                                    public void run() {
                                        DynamicBundleLog.log(logTag, " sessionId=", String.valueOf(installSessionId), ", start deferred install in background");
                                        bundleManager.deferredInstall(bundleNames);
                                    }
                                });
                                notifyFailed(getData(), String.valueOf(DynamicBundleLog.ErrorCodes.DEFERRED_INSTALL), "start deferred install in background");
                                // Returning here prevents a second failure notification below.
                                return;
                            }
                        }

                        notifyFailed(getData(), String.valueOf(errorCode), e.getMessage());
                    }
                });
    }

    @Override
    protected void notifySuccess(Object data) {
        // Unregisters the state listener first, so a later update for the same session cannot
        // notify again.
        stopTimeoutWatch();

        super.notifySuccess(data);
    }

    @Override
    protected void notifyFailed(Object data, String errorCode, String msg) {
        // Same order as notifySuccess: stop listening, then report.
        stopTimeoutWatch();

        super.notifyFailed(data, errorCode, msg);
    }

    @Override
    protected boolean needsTimeout() {
        return true;
    }

    @Override
    protected long getTimeoutMillis() {
        // 60000 ms, one minute, applies because needsTimeout returns true.
        return 60000L;
    }

    private void startTimeoutWatch() {
        // Already registered; registering again would double every callback.
        if (installListener != null) {
            return;
        }
        installListener = new SplitInstallStateUpdatedListener() {
            @Override
            public void onStateUpdate(SplitInstallSessionState state) {
                DynamicBundleLog.log(logTag, " sessionId=", (state == null) ? "null" : String.valueOf(state.sessionId()),
                        ", mInstallSessionId=", String.valueOf(installSessionId),
                        ", status=", (state != null) ? String.valueOf(state.status()) : "null");

                // Updates for other sessions, and any that arrive before installSessionId is set,
                // are dropped.
                if ((state == null) || (state.sessionId() != installSessionId)) {
                    return;
                }

                refreshStartTime();

                // installed
                if (state.status() == 5) {
                    DynamicBundleLog.log(logTag, " sessionId=", String.valueOf(installSessionId), ", install success");
                    // Notifies first, which unregisters the listener, then calls
                    // SplitCompat.install on the application context so the newly installed
                    // modules can be loaded.
                    notifySuccess(getData());
                    SplitCompat.install(AppContextHolder.getInstance().getApplication().getApplicationContext());
                } else if ((state.status() == SplitInstallSessionStatus.FAILED) || (state.status() == SplitInstallSessionStatus.CANCELED)) {
                    DynamicBundleLog.log(logTag, " sessionId=", String.valueOf(installSessionId), ", install failed: status=", String.valueOf(state.status()));
                    // The session's own error code becomes the task error code, with the raw
                    // status in the message; other statuses only refresh the start time.
                    notifyFailed(getData(), String.valueOf(state.errorCode()), "install status " + state.status());
                }
            }
        };
        bundleManager.registerListener(installListener);
    }

    private void stopTimeoutWatch() {
        if (installListener == null) {
            return;
        }
        bundleManager.unregisterListener(installListener);
        installListener = null;
    }

    private SplitInstallRequest buildSplitRequest() {
        if ((bundleNames == null) || (bundleNames.size() <= 0)) {
            return null;
        }

        SplitInstallRequest.Builder requestBuilder = SplitInstallRequest.newBuilder();
        for (String bundleName : bundleNames) {
            // Empty names are skipped rather than failing the batch.
            if (TextUtils.isEmpty(bundleName)) {
                continue;
            }
            requestBuilder.addModule(bundleName);
        }
        return requestBuilder.build();
    }
}
