/*
 * Turns health codes into alerts the user can see: some codes post a notification through
 * BaseNotifier, and others open one shared system-alert dialog whose submit button may file a
 * performance issue. Filing goes through submitIssue and then uploadIssue, which sends a multipart
 * upload when a real attachment file is given and a plain form request otherwise, to the same
 * endpoint in both cases. The dialog and its callback are static, so every instance shares them.
 * Background work runs in one thread group that the constructor sets up.
 */
package com.alibaba.doraemon.impl.health.monitor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.health.HealthWarner;
import com.alibaba.doraemon.impl.health.monitor.offline.IssueReporter;
import com.alibaba.doraemon.impl.health.monitor.offline.MultipartFileUploader;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.request.Response;
import com.alibaba.doraemon.request.ResponseReceiver;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.doraemon.utils.CallbackUtils;
import com.alibaba.doraemon.utils.NetworkUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DefaultHealthWarner extends BaseNotifier implements HealthWarner {
    private static final String TAG = "DefaultHealthWarner";
    private static final String DEFAULT_THREADGROUP_NAME = "DefaultHealthWarner";
    /**
     * Endpoint for both the multipart upload and the form request in uploadIssue; the request
     * receiver also compares it with the finished request's URL.
     */
    private static final String DOWNLOAD_LOGIC_URL = "http://issues.example:8000/APTPlatform/v1/kelude/issue/create";

    /**
     * Shared by all instances. It is built on the first showDialog call and reused afterwards,
     * with only its message and callback replaced.
     */
    private static AlertDialog currentDialog;

    /**
     * Callback of the most recent showDialog call, used by the shared dialog's buttons.
     */
    private static DialogCallback currentCallback;

    public DefaultHealthWarner(Context context) {
        super(context);
        // The group is configured once per instance here; warn adds its worker to the same group
        // name again before starting it.
        com.alibaba.doraemon.threadpool.Thread thread = (com.alibaba.doraemon.threadpool.Thread) Doraemon
                .getArtifact("THREAD");
        thread.addThread2Group(DEFAULT_THREADGROUP_NAME);
        thread.setGroupConcurrents(1);//串行执行
    }

    @Override
    public void warn(int healthCode, final Object... params) {
        switch (healthCode) {
            case 30: // thread not in the whitelist
                // Each code uses a fixed notification id, so a new warning for the same code
                // replaces the previous notification rather than stacking.
                showNotification(131076,
                        "[警告]线程检测",
                        params[0] + "不在白名单",
                        new String[]{params[0] + "不在白名单中。",
                                "线程请使用Doraemon创建",
                                "或者联系李四/张三添加白名单"});
                break;
            case 40: // image leak in activities
                // params[0] is only concatenated into the message here, but onSubmit later casts
                // the same value to String.
                showDialog(context, "图片泄露activitys:" + params[0], new DialogCallback() {
                    @Override
                    public void onSubmit() {
                        // Reporting is only attempted on Wi-Fi; otherwise a short toast explains
                        // the failure and nothing is sent.
                        if (NetworkUtils.isWifi(context)) {
                            com.alibaba.doraemon.threadpool.Thread thread = (com.alibaba.doraemon.threadpool.Thread) Doraemon
                                    .getArtifact("THREAD");
                            thread.addThread2Group(DEFAULT_THREADGROUP_NAME);
                            // Runs the submission in the group set up in the constructor rather
                            // than on the thread that handles the button click.
                            thread.start(new Runnable() {

                                        @Override
                                        public void run() {
                                            String activityName = (String) params[0];
                                            // No attachment is passed, so uploadIssue takes the
                                            // form-request branch; the statistics uid fills the
                                            // uid field and a fixed signature string fills
                                            // bugSignature.
                                            submitIssue(((Statistics) Doraemon.getArtifact(
                                                            "STATISTICS")).getUid(), "IMAGE_LEAK_WARN_CODE",
                                                    "【性能 - 内存警告】图片泄露activitys", activityName, "张三", null);
                                        }
                                    });
                        } else {
                            Toast.makeText(context, "Report bug failed, Network is not wifi",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case 21: // batch of threads took too long
                if (params.length >= 2) {
                    showDialog(context,
                            "Doraemon线程批量耗时过长， 线程个数:" + params[1] + "个" + " 堆栈信息查看文件"
                                    + params[0], new DialogCallback() {
                        @Override
                        public void onSubmit() {
                            // Unlike code 40, submit here only handles the non-Wi-Fi case with a
                            // toast and does not call submitIssue.
                            if (!NetworkUtils.isWifi(context)) {
                                Toast.makeText(context, "Report bug failed, Network is not wifi",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                break;
            case 20: // single thread took too long
                if (params.length >= 2) {
                    // params[1] must be a Float in milliseconds: for example 2500f is shown as
                    // 2.5s, and any other Number type fails the cast.
                    showDialog(context, "Doraemon线程" + params[0] + " 耗时过长， 耗时"
                            + (Float) params[1] / 1000.0F + "s", new DialogCallback() {
                        @Override
                        public void onSubmit() {
                            if (!NetworkUtils.isWifi(context)) {
                                Toast.makeText(context, "Report bug failed, Network is not wifi",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                break;
            case 18: // daily traffic statistics
                // params[0] must be a String here, since it is cast both for the title and for the
                // single expanded line.
                showNotification(131077,
                        "日流量收敛度统计",
                        (String) params[0],
                        new String[]{(String) params[0]});
                break;
        }
    }

    /**
     * Takes the attachment filename from the file itself, or uses an empty name when there is no
     * file, then hands everything to uploadIssue.
     */
    private static void submitIssue(final String assignerNick, final String ownerNick,
                                    final String subject, final String description,
                                    final String processor, final File attachmentPath

    ) {
        if (attachmentPath != null) {
            DefaultHealthWarner.uploadIssue(assignerNick, ownerNick, subject, description,
                    processor, attachmentPath.getName(), attachmentPath);
        } else {
            DefaultHealthWarner.uploadIssue(assignerNick, ownerNick, subject, description,
                    processor, "", null);
        }
    }

    private static void uploadIssue(final String assignerNick, final String ownerNick,
                                    final String subject, final String description,
                                    final String processor, final String attacmentFilename,
                                    final File attachmentPath

    ) {
        // Uses a multipart upload only when the attachment exists and is a regular file; a missing
        // file or a directory falls back to the form request, which leaves out the attachment and
        // its filename.
        if (attachmentPath != null && attachmentPath.exists() && attachmentPath.isFile()) {
            IssueReporter uploader = new IssueReporter();
            uploader.setEndpoint(DOWNLOAD_LOGIC_URL)
                    .setFilePath(attachmentPath.getAbsolutePath())
                    .addParam("uid", assignerNick)
                    .addParam("bugSignature", ownerNick)
                    .addParam("subject", subject)
                    .addParam("description", description)
                    .addParam("assignTo", processor)
                    .addParam("attachmentFilename", attacmentFilename)
                    .addParam("device", Build.DEVICE)
                    .addParam("model", Build.MODEL)
                    .addParam("product", Build.PRODUCT)
                    .addParam("hardware", Build.HARDWARE)
                    .setCallback(new MultipartFileUploader.UploadCallback() {
                        public void onStart() {
                        }

                        public void onProgress(int progress) {
                        }

                        public void onSuccess() {
                            Log.i(TAG, "Create issue Success " + DOWNLOAD_LOGIC_URL);
                            // The attachment is deleted whether the upload succeeds or fails, so
                            // callers must not rely on the file afterwards.
                            if (null != attachmentPath && attachmentPath.exists()) {
                                attachmentPath.delete();
                            }
                        }

                        public void onError(String errorCode) {
                            Log.i(TAG, "Create issue failed errorCode: " + errorCode);
                            if (null != attachmentPath && attachmentPath.exists()) {
                                attachmentPath.delete();
                            }
                        }
                    });
            uploader.submit();
        } else {
            // The request artifact is set to uncached and low priority, then given its parameters
            // and receiver, and start is called last.
            Request logicRequestArtifactRef = ((Request) Doraemon.getArtifact("REQUEST"));
            logicRequestArtifactRef.setRequestUrl(DOWNLOAD_LOGIC_URL).setCacheable(false)
                    .setPriority(Priority.LOW);
            Map<String, String> params = new HashMap<String, String>();
            params.put("uid", assignerNick);
            params.put("bugSignature", ownerNick);
            params.put("subject", subject);
            params.put("description", description);
            params.put("assignTo", processor);
            params.put("device", Build.DEVICE);
            params.put("model", Build.MODEL);
            params.put("product", Build.PRODUCT);
            params.put("hardware", Build.HARDWARE);

            logicRequestArtifactRef.setRequestParams(params);
            logicRequestArtifactRef.setMethod(2);
            logicRequestArtifactRef.setResponseReceiver(new ResponseReceiver() {
                @Override
                public void onRequestStarted(Request request) {
                }

                @Override
                public void onProgressChange(Request request, long transfferedSize, long totalSize) {
                }

                @Override
                public void onRequestFinsh(Request request, Response response) {
                    // Only a successful response for this endpoint is logged; failed requests
                    // produce no log line.
                    if (DOWNLOAD_LOGIC_URL.equals(request.getRequestUrl()) && response.isSuccess()) {
                        Log.i(TAG, "Download Success " + DOWNLOAD_LOGIC_URL + " :"
                                + response.getStatusCode() + " , ERROR: "
                                + response.getErrorDescription());
                    }
                }
            });
            logicRequestArtifactRef.start();
        }
    }

    private static void showDialog(final Context context, final String msg, final DialogCallback callback) {
        Log.e("DefaultHealthWarner", "showSystemDialog");
        // All dialog work runs inside this Runnable, and the button listeners run in the dialog,
        // so the message and the callback are always replaced together.
        CallbackUtils.runOnUiThread(new Runnable() {
            public void run() {
                // Only the first call builds the dialog, with that first call's context. Later
                // calls change the message and the callback used by the buttons, and show it
                // again.
                if (currentDialog == null) {
                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(context);

                    builder.setTitle(
                            "Performance Bug !!");

                    builder.setPositiveButton("submit",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Reads currentCallback at click time, so the button acts for
                                    // whichever showDialog call last replaced the message, not for
                                    // the call that built the dialog.
                                    currentCallback.onSubmit();
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("cancel",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    currentCallback.onCancel();
                                    dialog.dismiss();
                                }
                            });
                    currentDialog = builder.create();

                    // The context passed from warn is the application context, so the dialog gets
                    // a system-alert window type instead of an activity window.
                    currentDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    WindowManager.LayoutParams lp = currentDialog.getWindow().getAttributes();
                    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    Display display = wm.getDefaultDisplay();
                    // Portrait screens get the full display width and landscape screens get half
                    // of it: 1080x1920 gives 1080, while 1920x1080 gives 960.
                    if (display.getHeight() > display.getWidth()) {
                        lp.width = (int) (display.getWidth() * 1.0);
                    } else {
                        lp.width = (int) (display.getWidth() * 0.5);
                    }
                    currentDialog.getWindow().setAttributes(lp);
                }
                currentCallback = callback;
                currentDialog.setMessage(msg);
                currentDialog.show();
            }
        });
    }

    /**
     * Implemented for each warning code in warn; onSubmit runs from the positive button and
     * onCancel from the negative one, and the dialog is dismissed after either.
     */
    public static interface DialogCallback {
        public void onSubmit();

        public void onCancel();
    }
}
