/*
 * Menu action that offers the downloaded document to a view intent of any type and lets the user
 * pick the app, then reports completion.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.taurus.cdocuments.menus.MenuContext;


/**
 * Opens the downloaded document in an app the user picks.
 */
public class OpenWithAppHandler extends MenuHandler {
    @Override
    public void handle(MenuContext menuContext, Callback callback) {
        // The read-grant flag lets the chosen app open the FileProvider content URI.
        MenuDocs.startChooser(new Intent(Intent.ACTION_VIEW).setDataAndType(MenuDocs.localUri(menuContext), "*/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), menuContext);
        if (callback != null) {
            callback.onComplete();
        }
    }
}
