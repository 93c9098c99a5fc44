/*
 * Downloads an APK over HTTP GET into a file and reports progress from 0 to 100 through a
 * ProgressCallback. The call blocks for the whole transfer. Values below 100 are reported only
 * when they change, and 100 is reported once at end of stream.
 */
package com.norroro.sdk.helper.upgrade;

import com.norroro.sdk.helper.log.LogLite;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * 1.  String apkURL : apk下载路径
 * 2.  String dirPath : apk 存储路径 + 名字
 *      例如：Environment.getExternalStorageDirectory()+"/download/test.apk"
 */
class UpgradeHelper {

    /**
     * Static, so setting it stops whichever download is running. It is checked after each buffer
     * is written. A cancelled download ends without reporting 100.
     */
    public static boolean cancelUpdate = false;

    /**
     * 下载apk并回调进度
     */
    public static void downloadApk(String apkURL, String dirPath, UpgradeNotification.ProgressCallback progressCallback) throws IOException {
        // Cleared at the start so an earlier cancellation does not stop this download.
        cancelUpdate = false;
        File downLoadfile = createUpgradeFile(dirPath);
        URL url = new URL(apkURL);
        LogLite.i("downloadApk url :" + apkURL);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setRequestProperty("Charset", "UTF-8");
        conn.connect();
        // May be -1 when the server gives no length; then only the final 100 is reported.
        int length = conn.getContentLength();
        LogLite.i(String.format(Locale.getDefault(), "downloadApk length = %d", length));
        InputStream is = null;
        try (FileOutputStream fos = new FileOutputStream(downLoadfile)) {
            is = conn.getInputStream();
            byte buffer[] = new byte[4096];
            int len;
            int progress = 0;
            int count = 0;
            // Example: with a length of 8192 and 4096-byte reads, the first read gives 50 and is
            // reported. The next read reaches 100, which is held back until the end of stream.
            do {
                len = is.read(buffer);
                count += len;
                //实时计算进度
                int process = (int) ((count / (double) length) * 100);
                // 完成进度只在读取结束后回调一次
                if (length > 0 && progress != process && process < UpgradeNotification.ProgressCallback.MAX) {
                    progress = process;
                    progressCallback.update(progress);
                    LogLite.i(" progress=" + progress);
                }
                // The read result is checked only after the progress step, and the completion
                // report comes before the loop exits.
                if (len <= 0) {
                    LogLite.i("downloadApk read finished with download length = " + is.available());
                    progressCallback.update(UpgradeNotification.ProgressCallback.MAX);
                    break;
                }
                //写入到文件中
                fos.write(buffer, 0, len);
            } while (!cancelUpdate);//取消时停止下载
        } finally {
            if (is != null) is.close();
            conn.disconnect();
        }
    }

    /**
     * 创建相应的文件
     */
    private static File createUpgradeFile(String apkPath) throws IOException {
        File file = new File(apkPath);
        // Parent directories and the empty file are created before the connection is opened.
        File f = new File(file.getParent());
        if (!f.exists()) f.mkdirs();
        if (!file.exists()) file.createNewFile();
        return file;
    }

}
