/*
 * Keeps the in-memory list of device brand and model pairs that may use handwriting, and fills it
 * from two sources. One is a JSON cache file read once in the background. The other is pushed
 * config, which is parsed, written to that file and then applied. Both write paths replace the
 * list under the class lock. Once config has been pushed, the file's contents are no longer
 * applied, so a late file read cannot overwrite newer data. isHandwritingSupported starts the load
 * and checks the current device against whatever the list holds at that moment.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.dinggov.docsign.model.HandwritingSupportDeviceModel;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DocSignCloudSettingManager {
    private static volatile DocSignCloudSettingManager instance = null;
    /**
     * CopyOnWriteArrayList lets contains run without the lock while a writer refills the list; a
     * reader that runs between clear and addAll sees an empty list.
     */
    private List<HandwritingSupportDeviceModel> supportDevices = new CopyOnWriteArrayList<>();
    private static final String TAG = "DocSignCloudSettingManager";
    /**
     * Set once the load thread has been started, not when it finishes, so later calls never start
     * a second read.
     */
    private volatile boolean loaded = false;
    /**
     * Read and written only inside the class lock; true means pushed config owns the list.
     */
    private boolean configPushed = false;
    private static final String CACHE_FILE_NAME = "dt_docsign_handwriting_support_devices";

    private DocSignCloudSettingManager() {

    }

    /**
     * Double-checked locking; because instance is volatile, a thread that sees it non-null also
     * sees it fully constructed.
     */
    public static final DocSignCloudSettingManager getInstance() {
        if (instance == null) {
            synchronized (DocSignCloudSettingManager.class) {
                if (instance == null) {
                    instance = new DocSignCloudSettingManager();
                }
            }
        }
        return instance;
    }

    public void loadSupportDevices() {
        // Any exception while starting the thread is swallowed before loaded is set, so the next
        // call tries again.
        try {
            if (!loaded) {
                DocSignAppUtils.newThread(TAG).start(new Runnable() {
                    @Override
                    public void run() {
                        String filePath = getCacheFilePath();
                        if (TextUtils.isEmpty(filePath)) {
                            return;
                        }

                        StringBuilder result = FileUtils.readFile(filePath, "UTF-8");
                        if (result == null) {
                            return;
                        }

                        List<HandwritingSupportDeviceModel> deviceModels = DocSignJsonUtils.parseList(result.toString(), HandwritingSupportDeviceModel.class);
                        if (deviceModels != null) {
                            synchronized (DocSignCloudSettingManager.class) {
                                // Skips the file's contents if a config push has already replaced
                                // the list.
                                if (!configPushed) {
                                    supportDevices.clear();
                                    supportDevices.addAll(deviceModels);
                                }
                            }
                        }
                    }
                });

                loaded = true;
            }
        } catch (Throwable e) {
        }
    }

    public void onConfigUpdate(String key, String configStr) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        switch (key) {
            // Only this key is handled; any other key, and an empty one, is ignored.
            case "handwriting_support_devices":
                cacheSupportDevices(configStr, new DataCallback<List<HandwritingSupportDeviceModel>>() {
                    @Override
                    public void onDataReceived(List<HandwritingSupportDeviceModel> deviceModels) {
                        updateSupportDevices(deviceModels);
                    }

                    @Override
                    public void onException(String errorCode, String errorMessage) {

                    }

                    @Override
                    public void onProgress(Object data, int progress) {

                    }

                    // Marks the config as pushed so that a cached-file read finishing later leaves
                    // this list alone.
                    public void updateSupportDevices(List<HandwritingSupportDeviceModel> deviceModels) {
                        if (deviceModels != null) {
                            synchronized (DocSignCloudSettingManager.class) {
                                configPushed = true;
                                supportDevices.clear();
                                supportDevices.addAll(deviceModels);
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Validates and parses on the caller's thread and reports failures through the callback. Only
     * a parsed list is written, on a background thread, and it is handed on only after the write
     * succeeds. So the in-memory list changes only once the cache file holds the same JSON.
     */
    private void cacheSupportDevices(final String configStr, final DataCallback<List<HandwritingSupportDeviceModel>> callback) {
        if (TextUtils.isEmpty(configStr)) {
            DocSignFileUtils.notifyError("", "param is null", callback);
            return;
        }

        final List<HandwritingSupportDeviceModel> deviceModels = DocSignJsonUtils.parseList(configStr, HandwritingSupportDeviceModel.class);
        if (deviceModels == null) {
            DocSignFileUtils.notifyError("", "json parse failed", callback);
            return;
        }

        DocSignAppUtils.newThread(TAG).start(new Runnable() {
            @Override
            public void run() {
                String filePath = getCacheFilePath();
                if (TextUtils.isEmpty(filePath)) {
                    DocSignFileUtils.notifyError("", "filePath is null", callback);
                    return;
                }

                boolean result = FileUtils.writeFile(filePath, configStr, false);
                if (!result) {
                    DocSignFileUtils.notifyError("", "write config to file failed", callback);
                    return;
                }
                DocSignFileUtils.deliver(deviceModels, callback);
            }
        });
    }

    /**
     * Early calls can return false on a supported device, because the file load runs in the
     * background and the list may still be empty. Matching relies on
     * HandwritingSupportDeviceModel's equals over brand and model.
     */
    public boolean isHandwritingSupported() {
        loadSupportDevices();
        HandwritingSupportDeviceModel deviceModel = new HandwritingSupportDeviceModel();
        deviceModel.setBrand(Build.BRAND);
        deviceModel.setModel(Build.MODEL);
        if (supportDevices.contains(deviceModel)) {
            return true;
        }
        return false;
    }

    /**
     * Joins the cache directory and the file name with exactly one separator: "cache" and "cache/"
     * both give "cache/dt_docsign_handwriting_support_devices". Returns null when there is no
     * cache directory.
     */
    private String getCacheFilePath() {
        StringBuilder fileName = new StringBuilder();
        File parentPath = DocSignFileUtils.getCacheDir();
        if (parentPath == null) {
            return null;
        }
        String parentFilePath = parentPath.getAbsolutePath();
        fileName.append(parentFilePath);
        if (!TextUtils.isEmpty(parentFilePath) && !parentFilePath.endsWith(File.separator)) {
            fileName.append(File.separator);
        }
        return fileName.append(CACHE_FILE_NAME).toString();
    }

}
