/*
 * Positive-button handler of the delete confirmation built by SignDeleteClickListener. It removes
 * the seal file stored for the current page and that page's signature image. If that image was the
 * default, it clears the Global default. It then refreshes the page indicators and closes the
 * dialog.
 */
package com.renlatix.ofdsignsdk.main;

import android.content.DialogInterface;

import com.renlatix.auseal.KTAuSeal;
import com.renlatix.ofdsignsdk.utils.Global;

import java.io.File;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final SignDeleteClickListener owner;

    DeleteConfirmListener(SignDeleteClickListener signDeleteClickListener) {
        this.owner = signDeleteClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Same path pattern SealGenerateClickListener writes to, e.g.
        // basePath/arch/<certSn>/0.<ext> for page 0.
        String sealPath = OfdSignFileSDKInstance.basePath + "/arch/" + this.owner.activity.certSn + "/" + this.owner.activity.currentPage + "." + KTAuSeal.ext;
        File file = new File(sealPath);
        if (file.exists()) {
            file.delete();
        }
        File imageFile = new File(this.owner.activity.signImageDir + this.owner.activity.signImageFiles[this.owner.activity.currentPage].getName());
        imageFile.delete();
        // Compared after deletion; the path string still matches even though the file is gone.
        if (imageFile.getAbsolutePath().equals(Global.DefaultSignPicPath)) {
            Global.DefaultSignPicPath = "";
            Global.bDefalut = false;
            this.owner.activity.defaultCheckBox.setChecked(false);
            // Saved only when the default was cleared, after the globals and checkbox are reset.
            SignViewActivity.editSignImageConfig();
        }
        this.owner.activity.refreshPageIndicators();
        this.owner.activity.dialog.dismiss();
    }
}
