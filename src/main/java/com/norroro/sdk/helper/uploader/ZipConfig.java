/*
 * Holds the settings that UploadHelper and UploadDialog read: archive path, file filter, recursion
 * flag, zip4j parameters and whether the dialog deletes the zip. The constructor fills each with a
 * default, and every setter returns this so calls can be chained before the config goes to
 * Uploader.Builder.
 */
package com.norroro.sdk.helper.uploader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

public class ZipConfig {

    private boolean isRecursive;
    private String zipFilePath;
    private FileFilter fileFilter;
    private ZipParameters zipParameters;
    private boolean deleteZipFile;


    public ZipConfig(Context context) {
        zipFilePath = getDefaultZipFilePath(context);
        fileFilter = getDefaultFileFilter();
        zipParameters = getDefaultZipParameters();
        isRecursive = true;

        deleteZipFile = true;
    }

    private static String getDefaultZipFilePath(Context context) {
        // Timestamp has one-second resolution, so two configs created within the same second get
        // the same default path.
        String time = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss", Locale.getDefault()).format(new Date());

        // Kept when the package lookup throws NameNotFoundException.
        String versionName = "0_File";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Underscores in the version become hyphens so the underscore-separated name fields stay
        // distinct, e.g. 1_2_3 becomes 1-2-3 and the fallback becomes 0-File.
        if (versionName.contains("_")) {
            versionName = versionName.replace("_", "-");
        }

        // Result: <filesDir>/uploadZip/CN_Android_<version>_<brand>_<model>_<time>.zip;
        // createZipFile creates the uploadZip folder if missing, and doUpload clears it after
        // success.
        String zipName = String.format("CN_Android_%s_%s_%s_%s.zip", versionName, Build.BRAND, Build.MODEL, time.trim());
        StringBuilder builder = new StringBuilder();
        builder.append(context.getFilesDir().getAbsolutePath());
        builder.append(File.separator);
        builder.append("uploadZip");
        builder.append(File.separator);
        builder.append(zipName);

        return builder.toString();
    }

    public FileFilter getFileFilter() {
        return fileFilter;
    }

    /**
     * 扫描过滤文件的条件，当 {@link #isRecursive()} 开启时，将对所有的子文件夹进行过滤，设置为 null 时不过滤任何文件
     */
    public ZipConfig setFileFilter(FileFilter fileFilter) {
        this.fileFilter = fileFilter;
        return this;
    }


    public boolean isRecursive() {
        return isRecursive;
    }

    /**
     * 当 filePath 为文件夹时，是否递归查找目录，默认为：true
     */
    public ZipConfig setRecursive(boolean recursive) {
        isRecursive = recursive;
        return this;
    }

    public String getZipFilePath() {
        return zipFilePath;
    }

    /**
     * zip 文件路径，默认位于应用 files 目录下的 uploadZip/ 中
     */
    public ZipConfig setZipFilePath(String zipFilePath) {
        this.zipFilePath = zipFilePath;
        return this;
    }

    public ZipParameters getZipParameters() {
        return zipParameters;
    }

    public ZipConfig setZipParameters(ZipParameters zipParameters) {
        this.zipParameters = zipParameters;
        return this;
    }

    /**
     * Read by UploadDialog after either button; the cleanup in doUpload after success ignores this
     * flag.
     */
    public boolean isDeleteZipFile() {
        return deleteZipFile;
    }

    /**
     * 邮件分享对话框关闭后是否删除zip文件。默认为 true
     */
    public ZipConfig setDeleteZipFile(boolean deleteZipFile) {
        this.deleteZipFile = deleteZipFile;
        return this;
    }

    /**
     * Rejects a file when its absolute path contains any listed substring anywhere, directory
     * names included; matching is case-sensitive.
     */
    private FileFilter getDefaultFileFilter() {
        final String[] filterArray = {"PNG", "instant-run", "uploadZip", "", "", ".zip", "cds_jni.log."};
        return new FileFilter() {
            @Override
            public boolean accept(File file) {
                String fileAbsolutePath = file.getAbsolutePath();
                for (String s : filterArray) {
                    if (fileAbsolutePath.contains(s)) {
                        return false;
                    }
                }
                return true;
            }
        };
    }

    /**
     * DEFLATE at zip4j's normal compression level.
     */
    private ZipParameters getDefaultZipParameters() {
        ZipParameters parameters = new ZipParameters();
        parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
        parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
        return parameters;
    }
}
