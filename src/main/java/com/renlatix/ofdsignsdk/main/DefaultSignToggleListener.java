/*
 * Click handler for SignViewActivity's default checkbox that copies its state into shared Global
 * fields. When checked, it records the current page's image path, the page index as the default
 * seal id, and sets bDefalut. When unchecked, it clears the path and flag but leaves
 * bDefalutSealId as it was.
 */
package com.renlatix.ofdsignsdk.main;

import android.view.View;
import android.widget.Toast;

import com.renlatix.ofdsignsdk.utils.Global;

final class DefaultSignToggleListener implements View.OnClickListener {
    final SignViewActivity activity;

    DefaultSignToggleListener(SignViewActivity signViewActivity) {
        this.activity = signViewActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.defaultCheckBox.isChecked()) {
            Global.DefaultSignPicPath = this.activity.signImageFiles[this.activity.currentPage].getAbsolutePath();
            // The page index as text, e.g. page 2 gives "2", the same form
            // SealGenerateClickListener returns as sealId.
            Global.bDefalutSealId = "" + this.activity.currentPage;
            Global.bDefalut = true;
            Toast.makeText(this.activity.getApplicationContext(), "文件签名时，双击页面后将自动插入该签名", Toast.LENGTH_LONG).show();
            return;
        }
        Global.DefaultSignPicPath = "";
        Global.bDefalut = false;
    }
}
