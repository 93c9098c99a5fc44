/*
 * Click handler that makes sure a seal file exists for the selected signature image and returns
 * its page index to the caller. With no pages it prompts and stops. The seal path is
 * basePath/arch/<certSn>/<page>.<ext>. If the certSn directory is missing, the arch directory goes
 * through FileUtils.deleteFile and the certSn directory is created. If the seal file already
 * exists, generation is skipped. Otherwise the image is read into Base64 and passed, with its
 * aspect ratio, to KTAuSeal.autoPersonSeal. Success saves the config and finishes with result 11
 * and a sealId extra.
 */
package com.renlatix.ofdsignsdk.main;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;

import com.renlatix.auseal.KTAuSeal;
import com.renlatix.ofdsignsdk.utils.FileUtils;
import com.renlatix.ofdsignsdk.utils.LogUtils;
import com.renlatix.ofdsignsdk.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

final class SealGenerateClickListener implements View.OnClickListener {
    final SignViewActivity activity;

    SealGenerateClickListener(SignViewActivity signViewActivity) {
        this.activity = signViewActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.pageViews.size() == 0) {
            Utils.promptDialog(this.activity, "暂无签名图片");
            return;
        }
        String archDir = OfdSignFileSDKInstance.basePath + "/arch/";
        String certDir = archDir + this.activity.certSn + "/";
        String sealPath = certDir + this.activity.currentPage + "." + KTAuSeal.ext;
        File file = new File(certDir);
        boolean needSeal = true;
        if (!file.exists()) {
            FileUtils.deleteFile(new File(archDir), false);
            file.mkdirs();
            LogUtils.d("SignViewActivity", "准备制章1");
        } else if (new File(sealPath).exists()) {
            needSeal = false;
        } else {
            LogUtils.d("SignViewActivity", "准备制章2");
        }
        if (needSeal) {
            LogUtils.d("SignViewActivity", "开始制章");
            String imagePath = this.activity.signImageDir + this.activity.signImageFiles[this.activity.currentPage].getName();
            FileInputStream inputStream = null;
            String imageBase64 = null;
            try {
                File imageFile = new File(imagePath);
                if (!imageFile.exists()) {
                    Utils.promptDialog(this.activity, "获取签名图片失败");
                    return;
                }
                inputStream = new FileInputStream(imageFile);
                byte[] bytes = new byte[inputStream.available()];
                inputStream.read(bytes);
                // NO_WRAP gives a single line with no line breaks.
                imageBase64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
            } catch (Exception e) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException closeError) {
                    }
                }
                // A read failure does not stop the click: generation still runs, with an empty
                // image string.
                imageBase64 = "";
            } catch (Throwable th) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException closeError) {
                    }
                }
                throw th;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the image size without decoding pixels, which is all
            // the ratio below needs.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            // Height is fixed at 25 and width follows the image's aspect ratio, truncated to int.
            // For example, a 300x100 image gives (300/100)*25 = 75, so 75 by 25.
            String errorMessage = KTAuSeal.autoPersonSeal(this.activity, this.activity.pwd, imageBase64, (int) (((float) options.outWidth / options.outHeight) * 25.0f), 25, sealPath);
            // A non-null return is an error message; it is shown and the activity stays open with
            // no result set.
            if (errorMessage != null) {
                Utils.promptDialog(this.activity, errorMessage);
                return;
            }
        }
        // Reached both after a fresh seal is made and when one already existed.
        SignViewActivity.editSignImageConfig();
        Intent intent = new Intent();
        intent.putExtra("sealId", "" + this.activity.currentPage);
        // Result code 11 carries the page index as sealId, e.g. "0" for the first image.
        this.activity.setResult(11, intent);
        this.activity.finish();
    }
}
