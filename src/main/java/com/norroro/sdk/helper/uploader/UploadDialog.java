/*
 * Offers the user a fallback after an upload: a dialog whose confirm button copies the zip held by
 * an Uploader to external storage and opens a chooser for an email intent, while both buttons then
 * apply the ZipConfig delete rule to that zip. It reads Uploader's package-private fields
 * failedFileName, zipedFile and zipConfig, so zipedFile must already be set, which
 * Uploader.doUpload does from the zip it receives.
 */
package com.norroro.sdk.helper.uploader;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import com.norroro.sdk.R;
import com.norroro.sdk.util.FileUtils;
import com.norroro.sdk.util.ToastUtils;

import java.io.File;

public class UploadDialog {

    /**
     * Static-only holder; creating an instance, even by reflection, fails with
     * UnsupportedOperationException.
     */
    private UploadDialog() {
        throw new UnsupportedOperationException("不支持此操作");
    }

    public static void showSendMailDialog(final Context ctx, final Uploader uploader) {
        new AlertDialog.Builder(ctx)
                .setIcon(R.mipmap.upload)
                .setTitle("")
                .setMessage("" + uploader.failedFileName
                        + ".zip”作为附件"
                        + "\n(3)点击发送邮件。")
                .setCancelable(true)
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sharing runs before deleting because it copies zipedFile; the reverse
                        // order would leave nothing to copy.
                        share(ctx, uploader);
                        deleteZipedFile(uploader);
                    }
                })
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteZipedFile(uploader);
                    }
                })
                .show();
    }


    private static void share(Context context, Uploader uploader) {
        File shareFile = new File(Environment.getExternalStorageDirectory(), uploader.failedFileName + ".zip");
        // The listener returning true lets an existing file of the same name in the external
        // storage root be overwritten.
        if (FileUtils.copyFile(uploader.zipedFile, shareFile, new FileUtils.OnReplaceListener() {
            @Override
            public boolean onReplace() {
                return true;
            }
        })) {
            // The intent carries only address, subject and text extras and no stream, so the zip
            // is reached through the copy made above rather than attached.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/octet-stream");

            String mailTo = "";
            String subject = uploader.failedFileName;
            String body = subject + "" + Build.BRAND + "" + Build.MODEL + "" + uploader.zipedFile.getName();

            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo});
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body);
            context.startActivity(Intent.createChooser(intent, ""));
        } else {
            ToastUtils.showLong(context, "导出文件失败");
        }
    }

    private static void deleteZipedFile(Uploader uploader) {
        // With deleteZipFile off, the zip stays on disk after either button.
        if (uploader.zipConfig.isDeleteZipFile()) {
            uploader.zipedFile.delete();
        }
    }
}
