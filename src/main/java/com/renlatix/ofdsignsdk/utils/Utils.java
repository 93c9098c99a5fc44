/*
 * Static helpers for an Android SDK: they check the network, SDK level and numeric strings, keep a
 * device identifier persisted in preferences, finish an activity with a result, show prompt
 * dialogs, copy assets to files, and convert units. The promptDialog methods store the shown
 * dialog in the static dialog field, and the package's button listeners dismiss it through that
 * field, so it must be set before any button can be pressed. drawPersonSeal renders a red seal
 * bitmap. saveNameBitmapToPic writes a bitmap as files/SignImages/<contractNo>/0.png, the same
 * path delNameBitmapToPic removes. getFileSort relies on FileNameComparator, which in turn uses
 * getFileNameNoEx.
 */
package com.renlatix.ofdsignsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.renlatix.ofdsignsdk.ui.DialogMes;
import com.renlatix.ofdsignsdk.ui.DialogMes$Builder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    // 当前显示的提示框，供按钮监听器关闭
    static DialogMes dialog;

    /**
     * True only when an active network exists and reports itself available; with no active network
     * the info is null and the result is false.
     */
    public static boolean isConn(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (null != info) {
            return  info.isAvailable();
        }
        return false;
    }

    /**
     * Whitespace-only text counts as empty, e.g. "  " gives true, as does null.
     */
    public static boolean isEmpty(String str) {
        if (str == null || str.trim().length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 获取设备id
     */
    public static String getId(Context context) {
        // The identifier is cached under key "id" in the "device2" preferences, so once stored,
        // later calls return the same value without querying the system again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            SharedPreferences pref  = context.getSharedPreferences("device2", Context.MODE_PRIVATE);
            String id = pref.getString("id", null);
            if (id == null || id.trim().length() == 0) {
                // On Q and above the value comes from the settings entry keyed ANDROID_ID; when
                // that is blank, a random UUID with dashes removed and upper-cased (32 characters)
                // is used instead.
                id = android.provider.Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (id == null || id.trim().length() == 0) {
                    id = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
                }
                // apply() persists asynchronously; the id is returned right away either way.
                pref.edit().putString("id", id).apply();
            }
            return id;
        } else {
            SharedPreferences pref  = context.getSharedPreferences("device2", Context.MODE_PRIVATE);
            String id = pref.getString("id", null);
            if (id == null || id.trim().length() == 0) {
                // Before Q the id is built from the telephony device id, falling back to the SIM
                // serial, then to an empty string, so the later concatenation never sees null.
                TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                String deviceId =  telephonyManager.getDeviceId();
                if ((null == deviceId) || (deviceId.trim().length() == 0)) {
                    deviceId = telephonyManager.getSimSerialNumber();
                    if ((null == deviceId) || (deviceId.trim().length() == 0) ) {
                        deviceId = "";
                    }
                }
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo winfo = wifiManager.getConnectionInfo();
                String macAddress = winfo.getMacAddress();
                if ((macAddress != null) && macAddress.trim().length() > 0) {
                    deviceId += macAddress;
                }
                // Colons from the MAC address are removed, e.g. "ABC" plus "11:22:33:44:55:66"
                // becomes "ABC112233445566"; when both parts are empty the result is blank and the
                // UUID fallback below applies.
                id = deviceId.replace(":", "");
                if (id == null || id.trim().length() == 0) {
                    id = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
                }
                pref.edit().putString("id", id).apply();
            }
            return id;
        }

    }

    public static boolean isAboveAndrM() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            return true;
        }
        return false;
    }

    /**
     * Strictly above P, unlike isAboveAndrP below, which also accepts P itself.
     */
    public static boolean isAboveP() {
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
            return true;
        }
        return false;
    }

    public static boolean isAboveAndrP() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            return true;
        }
        return false;
    }

    /**
     * 判断是否全部为数字
     */
    public static boolean isNumeric(String str){
        // Accepts an optional leading minus followed by digits only: "-12" and "007" match, while
        // "1.5", "+3" and "" do not.
        Pattern pattern = Pattern.compile("^-?[0-9]+$");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.find() ){
            return false;
        } else {
            return true;
        }
    }

    /**
     * 退出页面，并返回数据
     */
    public static void backActivity(Activity activity, String code, String info,
                                    int resultCode) {
        // The caller reads the result through the "code" and "info" extras; setResult must come
        // before finish() for the result to be delivered.
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("info", info);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        activity.setResult(resultCode, intent);
        activity.finish();
    }

    /**
     * 字符串转日期
     */
    public static Date stringToDate(String value, String pattern) {
        // Parse failures are rethrown as unchecked RuntimeException, so callers get no null for
        // bad input; a new formatter is built on each call.
        SimpleDateFormat sdf= new SimpleDateFormat(pattern);
        Date datetime= null;
        try {
            datetime = sdf.parse(value);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        return datetime;
    }

    public static void promptDialog(Context context, String msg) {
        // The dialog is stored before show() because DismissClickListener closes it through this
        // static field, not through its DialogInterface argument; only one prompt is tracked, and
        // a later call replaces the field.
        dialog = new DialogMes$Builder(context)
                .setTitle("温馨提示")
                .setMessage(msg)
                .setPositiveButton("确定",
                        new DismissClickListener())
                .create();
        dialog.show();
    }

    public static void promptDialog(Context context, String msg, Runnable confirm, Runnable cancel) {
        // Either runnable may be null; each listener dismisses the stored dialog first and then
        // runs its callback.
        dialog = new DialogMes$Builder(context)
                .setTitle("温馨提示")
                .setMessage(msg)
                .setPositiveButton("确定", new ConfirmClickListener(confirm))
                .setNegativeButton("取消", new CancelClickListener(cancel))
                .create();
        dialog.show();
    }

    public static File getAssetFileToCacheDir(Context context, String fileName) {
        // Copies the named asset to <external storage>/Android/data/<package>/cache/<fileName> and
        // returns that File, or null if any IOException occurs.
        String basePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/Android/data/";
        InputStream myInput = null;
        OutputStream myOutput = null;
        try {
            File dirFile = new File(basePath + context.getPackageName() + "/cache/");
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            String filename = dirFile.getAbsolutePath() + File.separator
                    + fileName;
            myInput = context.getAssets().open(fileName);
            File file = new File(filename);
            // FileOutputStream truncates an existing file, so a repeated call overwrites the
            // earlier copy.
            file.createNewFile();
            myOutput = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1 KB chunks until read reports no more bytes.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.close();
            myInput.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (myInput != null) {
                try {
                    myInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (myOutput != null) {
                try {
                    myOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static int getColorId(Context mContext, String key) {
        // Looks up a color resource by name in the app's own package; an unknown name yields
        // identifier 0, and getColor then throws Resources.NotFoundException.
        return mContext.getResources().getColor(
                mContext.getResources().getIdentifier(key, "color",
                        mContext.getPackageName()));
    }

    /**
     * Returns the resource identifier for the name and type given, or 0 when none exists.
     */
    public static int getDrawableId(Context context, String key, String type) {
        return context.getResources().getIdentifier(key, type,
                context.getPackageName());
    }

    /**
     * Deletes files/SignImages/<contractNo>/0.png, the file saveNameBitmapToPic writes, then runs
     * a shell "sync"; nothing happens when the file is absent.
     */
    public static void delNameBitmapToPic(Activity activity,
                                          String contractNo) {
        String path = activity.getFilesDir()
                .getAbsolutePath() + File.separator + "SignImages" + File.separator + contractNo + File.separator + "0" + ".png";
        File page = new File(path);
        if (page.exists()) {
            try {
                page.delete();
                execAndWait("sync");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 绘制个人印章图片
     */
    public static Bitmap drawPersonSeal(int width, int height, String length) {

        // The seal text is taken from length; null or blank text gives no bitmap.
        if (isEmpty(length)) {
            return null;
        }

        // Text longer than four characters becomes a one-line rectangular stamp sized to the text,
        // and the width and height arguments are ignored; e.g. text bounds 300 px wide give a
        // 340×140 canvas.
        if (length.length() > 4) {
            Paint paint = new Paint();
            Typeface font = Typeface.create("楷体", Typeface.BOLD);
            paint.setColor(Color.RED);
            paint.setTypeface(font);
            paint.setTextSize(86);
            Rect bounds = new Rect();
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(20);
            paint.setStyle(Paint.Style.STROKE);
            paint.getTextBounds(length, 0, length.length(), bounds);
            int canvasWidth = bounds.width() + 40;
            int canvasHeight = 140;
            Bitmap bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.TRANSPARENT);
            // The paint is still in STROKE style here, so only the red frame is drawn; the style
            // switches to FILL before the text.
            canvas.drawRect(new Rect(0, 0, canvasWidth, canvasHeight), paint);
            paint.setStyle(Paint.Style.FILL);
            // With centered alignment, x is the midpoint after the 20 px margin; the baseline for
            // text 80 px tall is (140 + 80) / 2 - 10 = 100.
            canvas.drawText(length, 20 + bounds.width() / 2, (bitmap.getHeight() + bounds.height()) / 2 - 10, paint);
            return bitmap;
        } else {
            Paint paint = new Paint();
            Typeface font = Typeface.create("楷体", Typeface.BOLD);
            paint.setColor(Color.RED);
            paint.setTypeface(font);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(20);
            paint.setStyle(Paint.Style.STROKE);
            Rect rect = new Rect(0, 0, width, height);
            paint.setTextAlign(Paint.Align.CENTER);

            // Up to four characters are laid out as a 2×2 grid inside a width×height frame.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawRect(rect, paint);

            // Each glyph is sized to half the width after 12% margins on both sides, e.g. width
            // 200 gives (200 - 48) / 2 = 76.
            float size = (float)((width-width*2*0.12)/2);
            paint.setTextSize(size);
            paint.setStyle(Paint.Style.FILL);
            // Shorter text is padded to exactly four characters so the four substring calls below
            // stay in range: "A" becomes "A之之印", two characters gain "之印", and three gain "印".
            if (length.length() == 1) {
                length += "之之印";
            } else if (length.length() == 2) {
                length += "之印";
            } else if (length.length() == 3) {
                length += "印";
            }
            // 四个字按右上、右下、左上、左下的顺序排布
            canvas.drawText(length.substring(0, 1), width * 3 / 4 - 10, height * 3 / 8 + 15, paint);
            // For a 200×200 seal, the right column sits at x = 140 with rows at y = 90 and 170,
            // and the left column at x = 60.
            canvas.drawText(length.substring(1, 2), width * 3 / 4 - 10, height * 7 / 8 - 5, paint);
            canvas.drawText(length.substring(2, 3), width * 1 / 4 + 10, height * 3 / 8 + 15, paint);
            canvas.drawText(length.substring(3, 4), width * 1 / 4 + 10, height * 7 / 8 - 5, paint);

            return bitmap;
        }
    }

    /**
     * px / 0.03937 equals px × 25.4, and dividing by xdpi converts pixels to millimetres, e.g. 160
     * px at 160 dpi gives 25.4 mm.
     */
    public static float px2mm(Context context, int px) {
        float inch = ((float) px) / PARAM_mm_TO_inch;
        return inch / context.getResources().getDisplayMetrics().xdpi;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 10 dp at
        // density 2.75 gives 27.5 + 0.5 → 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inches per millimetre (1 / 25.4).
     */
    private static final float PARAM_mm_TO_inch = 0.03937008f;

    /**
     * Runs a shell command and waits for it, so the process is reaped and its handles released.
     */
    private static void execAndWait(String command) throws IOException {
        Process process = Runtime.getRuntime().exec(command);
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see the interruption.
            Thread.currentThread().interrupt();
        } finally {
            process.destroy();
        }
    }

    /**
     * Writes the bitmap as PNG to files/SignImages/<contractNo>/0.png, overwriting any earlier
     * file, and then recycles it, so the caller must not use the bitmap afterwards.
     */
    public static void saveNameBitmapToPic(Activity activity, Bitmap bitmap, String contractNo) {

        String path = activity.getFilesDir().getAbsolutePath() + File.separator + "SignImages" +  File.separator + contractNo
                + File.separator;
        File page = new File(path);
        if (!page.exists()) {
            try {
                page.mkdirs();
                // The shell chmod and sync run only when the folder is newly created.
                execAndWait("chmod 777 " + page);
                execAndWait("sync");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String fileName = path + "0" + ".png";

        // 保存图片到文件中
        OutputStream stream = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            stream = new FileOutputStream(new File(fileName));
            // PNG is lossless, so the quality value 100 has no effect; the image is first encoded
            // in memory and then written in one call.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] pdfBytes = baos.toByteArray();
            if (pdfBytes != null) {
                stream.write(pdfBytes);
            }
        } catch (Exception e) {
            // Any failure, including a null bitmap, is only printed; no result tells the caller
            // whether the file was written.
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Recycling happens whether or not the write succeeded.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Removes everything from the last dot onward: "12.png" gives "12", "a.b.c" gives "a.b"; names
     * without a dot, null and "" are returned unchanged.
     */
    public static String getFileNameNoEx(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }

    /**
     * 获取多文件名排序
     */
    public static File[] getFileSort(File[] files) {
        List<File> listFile = new ArrayList<File>();
        // Copies the array into a list so Collections.sort can order it.
        for( File mFile : files ) { //遍历文件夹的资源，压入list
            listFile.add(mFile);
        }
        if( listFile.size() > 0 ) {//按文件名数字升序排序
            // The sort is numeric, not lexical: "2.png" comes before "10.png". Every name without
            // its extension must parse as an int, or the sort throws NumberFormatException.
            Collections.sort(listFile, new FileNameComparator());
        }

        File[] fileToArr = new File[listFile.size()];
        for(int xunhuan=0; xunhuan < listFile.size(); xunhuan++) {
            fileToArr[xunhuan]  =listFile.get(xunhuan);
        }

        return fileToArr;
    }

    /**
     * Returns null on success with width in size[0] and height in size[1]; an array shorter than
     * two elements or any other exception yields the error message instead.
     */
    public static String getImgWh(String imgPath, int[] size){
        try{
            BitmapFactory.Options options = new BitmapFactory.Options();
            //不去真的解析图片，只是获取图片的头部信息
            //在该模式下解析图片，options中会返回图片的宽高等信息，但是并不是真的解析了图片
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, options);
            size[0] = options.outWidth;
            size[1] = options.outHeight;
        } catch (Exception e) {
            e.printStackTrace();
            return "获取图片信息异常";
        }
        return null;
    }

    /**
     * True only when the asset opens, the target is created and every byte is copied; a missing
     * parent folder makes createNewFile throw, and the result is false.
     */
    public static boolean copyFileFromAssets(Context con, String fileName, String path) {
        boolean copyIsFinish = false;
        try {
            InputStream is = con.getAssets().open(fileName); // 获取FileInputStream对象
            try {
                File file = new File(path);
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                // The nested finally blocks close the output stream before the input stream, even
                // when the copy fails partway.
                try {
                    byte[] temp = new byte[1024];
                    int i = 0;
                    while ((i = is.read(temp)) > 0) {
                        fos.write(temp, 0, i);
                    }
                } finally {
                    fos.close();
                }
            } finally {
                is.close();
            }
            copyIsFinish = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return copyIsFinish;
    }

    /**
     * 将assets目录下的文件复制到指定目录中，包括文件夹中的文件
     * @param context 上下文
     * @param oldPath assets下的路径
     * @param newPath 新的路径
     */
    public static void copyFilesFromAssets(Context context, String oldPath, String newPath) {
        // Asset listing decides the case: a non-empty list means a folder to recurse into, and an
        // empty list means a single file, which includes an empty asset folder.
        try {
            String fileNames[] = context.getResources().getAssets().list(oldPath);// 获取assets目录下的所有文件及目录名
            if (fileNames.length > 0) {
                // 如果是目录
                File file = new File(newPath);
                    // 跳过名为 arch 的目录
                    if (!file.getName().equals("arch")) {
                        file.mkdirs();// 创建目录后递归复制其中内容
                        for (String fileName : fileNames) {
                            // Source and target paths are joined with "/" so the folder structure
                            // is copied as-is.
                            copyFilesFromAssets(context, oldPath + "/" + fileName, newPath + "/" + fileName);
                        }
                    }
            } else {
                // 如果是文件
                InputStream is = context.getAssets().open(oldPath);
                try {
                    // Existing target files are overwritten.
                    FileOutputStream fos = new FileOutputStream(new File(newPath));
                    try {
                        byte[] buffer = new byte[1024];
                        int byteCount = 0;
                        while ((byteCount = is.read(buffer)) != -1) {// 循环从输入流读取 buffer字节
                            fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
                        }
                        fos.flush();// 刷新缓冲区
                    } finally {
                        fos.close();
                    }
                } finally {
                    is.close();
                }
            }
        } catch (Exception e) {
            // Each recursive call catches its own failure, so one unreadable entry does not stop
            // its siblings, and partial copies can remain.
            e.printStackTrace();
        }
    }
}
