package unnamed;

import android.content.Intent;
import android.net.Uri;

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
        if (file.isFile()) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        } else {
            intent.putExtra(Intent.EXTRA_TEXT, MenuDocs.name(menuContext));
        }
        MenuDocs.startChooser(intent, menuContext);
        if (callback != null) {
            callback.onComplete();
        }
    }
}
