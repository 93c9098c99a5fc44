/*
 * Static helpers of the signing flow that keep no state of their own. Downloaded documents live in
 * a docsign folder under the app cache; getDocDir creates that folder on each call, and saveBitmap
 * and clearDocCache build on it. deliver and notifyError skip a null callback. postSuccess and
 * postError make those same calls later through MainHandler, so a worker thread can finish a
 * request without calling the callback itself.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;

import com.alibaba.dinggov.docsign.activity.DocSignBaseActivity;
import com.alibaba.dinggov.docsigninterface.model.DocSignParamModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * Files and answers of the read-and-sign flow: the document and cache folders, saving, hashing and
 * deleting files, opening the signing screen, and handing results to callbacks (post* on the main
 * thread).
 */
public final class DocSignFileUtils {
    private static final String DOC_DIR = "docsign";

    private DocSignFileUtils() {
    }

    /** Opens the signing screen for a document (mode 0); it downloads the document itself. */
    public static void openDocument(Context context, DocSignParamModel model) {
        Intent intent = new Intent(context, DocSignBaseActivity.class);
        intent.putExtra(DocSignBaseActivity.EXTRA_PARAM, model);
        // A context that is not an Activity, such as the Application, has no task to start into,
        // so startActivity needs FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static <T> void deliver(T data, DataCallback<T> callback) {
        if (callback != null) {
            callback.onDataReceived(data);
        }
    }

    public static void notifyError(String errorCode, String errorMessage, DataCallback<?> callback) {
        if (callback != null) {
            callback.onException(errorCode, errorMessage);
        }
    }

    public static <T> void postSuccess(final T data, final DataCallback<T> callback) {
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                deliver(data, callback);
            }
        });
    }

    public static void postError(final String errorCode, final String errorMessage, final DataCallback<?> callback) {
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                notifyError(errorCode, errorMessage, callback);
            }
        });
    }

    /** The folder of downloaded documents (made when missing). */
    public static String getDocDir() {
        // getCacheDir returns null when AppContextHolder has no context, and new File(null, name)
        // then gives a relative docsign path.
        File dir = new File(getCacheDir(), DOC_DIR);
        // The result of mkdirs is ignored; it returns false both when the folder already exists
        // and when it cannot be made.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static File getCacheDir() {
        Context context = AppContextHolder.getInstance().getContext();
        return context == null ? null : context.getCacheDir();
    }

    /**
     * Both streams are closed by try-with-resources. true means every byte up to the end of the
     * stream was written; false means the input was null or some exception was thrown, and that
     * exception is logged.
     */
    public static boolean saveToFile(InputStream in, String path) {
        if (in == null) {
            return false;
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(path)) {
            byte[] buf = new byte[8192];
            for (int n; (n = input.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            DocSignLog.d("DocSignFileUtils", "save failed: " + e);
            return false;
        }
    }

    /** The file's SHA-256 in hex, or "" when it can't be read. */
    public static String getFileHash(File file) {
        // The file is read in 8 KB chunks into the digest, so memory use stays flat for large
        // documents.
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                digest.update(buf, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two lowercase hex digits, giving 64 characters for the 32-byte
                // digest; for example, byte -1 formats as ff.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Writes the bitmap as PNG into the document folder; returns its path, or null. */
    public static String saveBitmap(Bitmap bitmap, String name) {
        String path = getDocDir() + File.separator + name;
        try (OutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality of 100 is ignored. A false from compress maps to
            // null, the same as an exception.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? path : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    /** Removes the downloaded documents. */
    public static void clearDocCache() {
        // listFiles returns null when the folder cannot be listed. Only direct children are
        // deleted, so a non-empty subfolder would remain.
        File[] files = new File(getDocDir()).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static boolean isPad() {
        Context context = AppContextHolder.getInstance().getContext();
        return DeviceUtils.isTablet(context);
    }
}
