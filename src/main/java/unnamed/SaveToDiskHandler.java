package unnamed;

import com.alibaba.taurus.cdocuments.menus.MenuContext;

/**
 * Opens the cloud disk's save page for the document.
 */
public class SaveToDiskHandler extends MenuHandler {
    @Override
    public void handle(MenuContext menuContext, Callback callback) {
        MenuDocs.openPage(menuContext, "saveToDisk");
        if (callback != null) {
            callback.onComplete();
        }
    }
}
