/*
 * Menu action that opens the document's "edit" page through MenuDocs, then tells a non-null
 * callback it is done without waiting for the page.
 */
package unnamed;

import com.alibaba.taurus.cdocuments.menus.MenuContext;

/**
 * Opens the cloud-doc editor on the document.
 */
public class EditHandler extends MenuHandler {
    @Override
    public void handle(MenuContext menuContext, Callback callback) {
        MenuDocs.openPage(menuContext, "edit");
        if (callback != null) {
            callback.onComplete();
        }
    }
}
