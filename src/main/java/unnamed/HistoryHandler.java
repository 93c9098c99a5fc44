/*
 * A menu action that opens the "history" page for the menu's document. When a callback is given,
 * it reports completion as soon as openPage returns.
 */
package unnamed;

import com.alibaba.taurus.cdocuments.menus.MenuContext;

/**
 * Opens the document's version history.
 */
public class HistoryHandler extends MenuHandler {
    @Override
    public void handle(MenuContext menuContext, Callback callback) {
        MenuDocs.openPage(menuContext, "history");
        if (callback != null) {
            callback.onComplete();
        }
    }
}
