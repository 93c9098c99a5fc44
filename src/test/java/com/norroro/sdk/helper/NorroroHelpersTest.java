/*
 * Drives helpers of the SDK end to end on Robolectric. They are the tagged log writer (level
 * filter, phone-number masking, file output), key/value storage read back by Gson type, and the
 * APK self-upgrade from a version file to the installer intent. One more test zips log folders,
 * zips again smaller after a failed upload, and offers the zip by mail. The upgrade and upload
 * tests idle the main looper before asserting, so queued main-thread work has finished.
 */
package com.norroro.sdk.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.alibaba.taurus.fujian.LauncherActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.norroro.sdk.helper.log.LogConfig;
import com.norroro.sdk.helper.log.LogLite;
import com.norroro.sdk.helper.log.LogUtil;
import com.norroro.sdk.helper.storage.IStorage;
import com.norroro.sdk.helper.storage.StorageManager;
import com.norroro.sdk.helper.upgrade.IUpgradeResultCallback;
import com.norroro.sdk.helper.upgrade.Upgrade;
import com.norroro.sdk.helper.upgrade.UpgradeNotification;
import com.norroro.sdk.helper.upgrade.Version;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.norroro.sdk.helper.uploader.IUploadResultCallback;
import com.norroro.sdk.helper.uploader.UploadDialog;
import com.norroro.sdk.helper.uploader.Uploader;
import com.norroro.sdk.helper.uploader.ZipConfig;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import standin.FileHostStandIn;

/** The support SDK's log file, key/value store and APK self-upgrade. */
@RunWith(RobolectricTestRunner.class)
public class NorroroHelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Only the LogLite tag is configured, with save level DEBUG, so the VERBOSE call below must
     * write nothing. The whole-file regex proves that, because matches has to cover the entire
     * content.
     */
    @Test
    public void logLineIsMaskedAndFileKeptUpToItsSize() throws Exception {
        File file = new File(app.getFilesDir(), "logs/sso.log");
        LogConfig config = new LogConfig.Builder(app).setTag(LogLite.T_TAG).setSaveLogLevel(Log.DEBUG)
                .setSaveLogSize(2).setSaveLogPath(file.getPath()).build();
        LogUtil.init(Collections.singletonMap(LogLite.T_TAG, config));
        LogLite.v("not saved");
        LogLite.d("call 13812345678");
        String line = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The expected line is a date and time, two numbers joined by "-", the tag SmfLogLite,
        // then the message with the middle four digits of 13812345678 masked as 138****5678,
        // ending in CRLF.
        assertTrue(line, line.matches("\\d{4}/\\d\\d/\\d\\d-[\\d:.]+\\|\\d+-\\d+\\|SmfLogLite\\|call 138\\*\\*\\*\\*5678\r\n"));
        // A message of 1,048,586 characters is written, then another one. The file must still
        // exceed 1,048,576 bytes afterwards, so under the size setting of 2 neither write cut it
        // below that.
        char[] big = new char[1024 * 1024 + 10];
        Arrays.fill(big, 'a');
        LogLite.e(new String(big));
        LogLite.e("after");
        assertTrue(file.length() > 1024 * 1024);
    }

    @Test
    public void storageKeepsObjectsAsJson() {
        // init comes before getInstance. The TypeToken carries the full List<String> type to the
        // reader, which a plain Class object cannot express.
        StorageManager.init(app);
        IStorage storage = StorageManager.getInstance();
        storage.insert("list", Arrays.asList("a", "b"));
        List<String> list = storage.query("list", new TypeToken<List<String>>() {}.getType());
        assertEquals(Arrays.asList("a", "b"), list);
        // After delete, and for a key never stored, query returns null rather than throwing.
        storage.delete("list");
        assertTrue(((List<?>) storage.query("list", new TypeToken<List<String>>() {}.getType())) == null);
        assertNull(storage.query("missing", String.class));
    }

    /** FileProvider keeps the folders of the first context it served, and each test has its own. */
    public static void forgetFileProviderRoots() throws Exception {
        // sCache is FileProvider's private static map; clearing it makes the next URI request
        // rebuild its roots from the current context. getDeclaredField throws NoSuchFieldException
        // if the support library on the classpath has no field of that name.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void upgradeDownloadsTheApkAndOpensTheInstaller() throws Exception {
        // Called first so that the content URI below is built from this test's cache directory.
        forgetFileProviderRoots();
        FileHostStandIn host = FileHostStandIn.get();
        // Seeded random bytes give the download fixed content, so the exact byte comparison
        // catches truncation or altered bytes.
        byte[] apk = new byte[20000];
        new java.util.Random(1).nextBytes(apk);
        String apkUrl = host.put("app-2.apk", apk, "application/vnd.android.package-archive");
        host.put("version.json", ("{\"code\":\"2\",\"name\":\"2.0\",\"url\":\"" + apkUrl + "\"}").getBytes(), "application/json");
        File target = new File(app.getCacheDir(), "download/app.apk");
        // The version source fetches version.json over HTTP and builds a Version from its code,
        // name and url fields.
        Upgrade upgrade = new Upgrade.Builder(() -> {
            try (InputStream in = new URL(host.url() + "version.json").openStream()) {
                JsonObject o = JsonParser.parseString(new Scanner(in).useDelimiter("\\A").next()).getAsJsonObject();
                return new Version(o.get("code").getAsString(), o.get("name").getAsString(), "", o.get("url").getAsString(), true, false);
            }
        }, app).setAPKPath(target.getPath()).setNotification(new UpgradeNotification(app).setIntent(LauncherActivity.class)
                .setSmallIcon(android.R.drawable.stat_sys_download)).build();
        final Version[] found = new Version[1];
        // found[0] is read right after this call, so the test expects onSucceeded to have run
        // before checkVersionExecute returns. onFailed turns any error into a test failure.
        upgrade.checkVersionExecute(new IUpgradeResultCallback() {
            @Override
            public void onSucceeded(Version version) {
                found[0] = version;
            }

            @Override
            public void onFailed(Exception error) {
                throw new AssertionError(error);
            }
        });
        upgrade.upgradeExecute(found[0], null);
        // Idling the main looper lets queued main-thread work finish before the file and the
        // started intent are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // from Android 7 the installer gets the file as a readable content URI, not a file URI
        assertEquals("content", install.getData().getScheme());
        // The read grant lets the installer open the content URI. getUpgrading must be false once
        // the flow has run.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(false, upgrade.getUpgrading());
    }

    @Test
    public void uploadShrinksTheZipAndOffersItByMail() throws Exception {
        File dir = new File(app.getFilesDir(), "logs2");
        dir.mkdirs();
        // 1.5 MiB of random bytes does not compress, so any zip holding big.log stays over 1 MiB;
        // small.log is 5 bytes.
        byte[] big = new byte[1536 * 1024];
        new java.util.Random(2).nextBytes(big);
        Files.write(new File(dir, "big.log").toPath(), big);
        Files.write(new File(dir, "small.log").toPath(), "hello".getBytes());
        List<Long> sent = new ArrayList<>();
        List<String> failures = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The upload step records each zip's size and then throws, so every attempt fails and
        // reaches onFailed.
        Uploader uploader = new Uploader.Builder(activity, zip -> {
            sent.add(zip.getFile().length());
            throw new java.io.IOException("server down");
        }).setFilePaths(new String[]{dir.getPath()}).setFailedFileName("logs")
                .setZipConfig(new ZipConfig(app).setFileFilter(file -> true)
                        .setZipFilePath(new File(app.getCacheDir(), "uploadZip/logs.zip").getPath()))
                .setIUploadResultCallback(new IUploadResultCallback() {
                    public void onProgress(String info) {
                    }

                    public void onSuccess(String msg) {
                    }

                    public void onFailed(String errInfo, Exception exception, File uploadFile) {
                        failures.add(errInfo);
                    }
                }).build();
        // The first attempt zips the folder as found. The second asks for a zip again from the
        // file already made and the folder, and the sizes show that it falls under 1 MiB. The
        // second failure's text carries the IOException message.
        uploader.doUpload(uploader.searchZipFile());
        uploader.doUpload(uploader.searchZipFileAgain(uploader.zipedFile, dir.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sent.get(0) > 1024 * 1024 && sent.get(1) < 1024 * 1024);
        assertEquals("上传失敗，原因：server down", failures.get(1));

        // Confirming the dialog must start a chooser whose wrapped intent has the failed-file name
        // "logs" as its subject, and must leave the zip deleted.
        UploadDialog.showSendMailDialog(activity, uploader);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("logs", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(!uploader.zipedFile.exists());
    }
}
