/*
 * Click handler that asks for confirmation before deleting the current signature. With no pages it
 * only prompts. Otherwise it builds a confirmation dialog and shows it. The dialog is stored in
 * the activity's dialog field, where the DeleteConfirmListener and DeleteCancelListener it wires
 * in can reach it to dismiss it.
 */
package com.renlatix.ofdsignsdk.main;

import android.view.View;

import com.renlatix.ofdsignsdk.ui.DialogMes$Builder;
import com.renlatix.ofdsignsdk.utils.Utils;

final class SignDeleteClickListener implements View.OnClickListener {
    final SignViewActivity activity;

    SignDeleteClickListener(SignViewActivity signViewActivity) {
        this.activity = signViewActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.pageViews.size() == 0) {
            Utils.promptDialog(this.activity, "暂无签名图片");
            return;
        }
        SignViewActivity signViewActivity = this.activity;
        signViewActivity.dialog = new DialogMes$Builder(signViewActivity).setTitle("删除").setMessage("是否确认删除该签名？").setPositiveButton("确定", new DeleteConfirmListener(this)).setNegativeButton("取消", new DeleteCancelListener(this)).create();
        this.activity.dialog.show();
    }
}
