/*
 * Builds an ACTION_SEND intent of any MIME type, hands it to a chooser through MenuDocs, and then
 * reports completion.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.taurus.cdocuments.menus.MenuContext;

import java.io.File;

/**
 * Shares (forwards) the document: its downloaded copy when there is one, else its name.
 */
public class ShareHandler extends MenuHandler {
    @Override
    public void handle(MenuContext menuContext, Callback callback) {
        File file = MenuDocs.localFile(menuContext);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("*/*");
        // A missing file or a directory fails isFile, so the document's name is shared as text.
        if (file.isFile()) {
            // The read grant lets the receiving app open the content URI.
            intent.putExtra(Intent.EXTRA_STREAM, MenuDocs.localUri(menuContext)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.putExtra(Intent.EXTRA_TEXT, MenuDocs.name(menuContext));
        }
        MenuDocs.startChooser(intent, menuContext);
        // Completion is reported as soon as the chooser starts, not after the user picks a target.
        if (callback != null) {
            callback.onComplete();
        }
    }
}
