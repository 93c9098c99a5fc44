/*
 * Saves the hand-drawn signature as the next numbered PNG in a per-ID-card folder under the app's
 * files directory. The new path is returned in the PATH extra with result code 0. A blank pad only
 * shows a toast, and a failed save logs, shows a toast and keeps the screen open.
 */
package com.renlatix.ofdsignsdk.main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.renlatix.ofdsignsdk.utils.Global;
import com.renlatix.ofdsignsdk.utils.LogUtils;

import java.io.File;

final class SaveSignatureClickListener implements View.OnClickListener {
    final SignActivity activity;

    SaveSignatureClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.signView.getTouched()) {
            Toast.makeText(activity.getApplicationContext(), "请先签名", Toast.LENGTH_SHORT).show();
            return;
        }
        String store = activity.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator
                + "SignImages" + File.separator + Global.idCard + File.separator;
        File signDir = new File(store);
        File[] signImages = signDir.listFiles();     //获取文件夹下文件的对象数组
        // listFiles gives null when the folder does not exist yet, which is counted here as empty.
        int length = signImages == null ? 0 : signImages.length;
        // next image number is one above the highest number before the extension
        if (length == 0) {
            activity.pendingText = store + "1.png";
        } else {
            String fileName = signImages[0].getName();
            // Each file name must begin with a decimal number followed by a dot, or parseInt
            // throws; for example 1.png, 7.png and 3.png give a maximum of 7, so the new file is
            // 8.png.
            int maxNumber = Integer.parseInt(fileName.substring(0, fileName.indexOf(".")));
            for (int i = 1; i < length; i++) {
                fileName = signImages[i].getName();
                int number = Integer.parseInt(fileName.substring(0, fileName.indexOf(".")));
                if (number > maxNumber) {
                    maxNumber = number;
                }
            }
            activity.pendingText = store + (maxNumber + 1) + ".png";
        }
        try {
            // pendingText holds the chosen path and is also what is returned to the caller.
            activity.signView.save(activity.pendingText, false, 0);
        } catch (Exception e) {
            LogUtils.d("SignActivity", "保存签名图片失败", e);
            Toast.makeText(activity.getApplicationContext(), "保存签名图片失败", Toast.LENGTH_LONG).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra("PATH", activity.pendingText);
        activity.setResult(0, data);
        activity.finish();
    }
}
