/*
 * Copies named entries from the app's bundled assets into an "assets" folder under the app's
 * private data directory. Each name serves both as the asset path to open and as the file name
 * under that folder. An existing copy is kept unless overwriting is requested. An I/O error stops
 * the loop, gets printed, and the finally block closes whatever streams are still open.
 */
package com.norroro.sdk.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拷贝assets下文件方法
 */

public class AssetsUtils {

    /**
     * 将asstes目录下的文件复制到本地
     *
     * @param bOverWrite 是否覆盖存在的文件？　为false时存在则不覆盖
     */
    public static void releaseAssetsFiles(Context context, String[] files, boolean bOverWrite) {
        // A null or empty list returns before any folder is created.
        if (files == null || files.length == 0) {
            return;
        }
        InputStream in = null;
        FileOutputStream out = null;
        try {
            // 建立assets文件夹
            String fileName;
            String path = context.getApplicationInfo().dataDir + "/assets";
            File d = new File(path);
            // If the folder already exists, mkdirs returns false, and that result is not checked.
            d.mkdirs();

            // 读取assets下指定的文件
            AssetManager manager = context.getResources().getAssets();
            for (int i = 0; i < files.length; i++) {
                in = manager.open(files[i]);
                fileName = files[i];
                File destFile = new File(path, fileName);
                if (!destFile.exists() || bOverWrite) {
                    byte buf[] = new byte[1024 * 1024];
                    out = new FileOutputStream(destFile);
                    // Reads until read returns -1, writing only the t bytes filled on each pass.
                    for (; ; ) {
                        int t = in.read(buf);
                        if (t == -1) {
                            break;
                        }
                        out.write(buf, 0, t);
                    }
                    out.close();
                }
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try { if (in != null) in.close(); } catch (IOException ignored) { }
            try { if (out != null) out.close(); } catch (IOException ignored) { }
        }
    }
}
