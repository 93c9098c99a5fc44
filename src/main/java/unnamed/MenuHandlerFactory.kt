/*
 * Maps a menu ID from MoreMenuBuilder to a MenuHandler and keeps one handler per ID in a cache
 * that the shown code never clears, so repeated taps reuse the same instance.
 */
package unnamed

import android.util.SparseArray

import com.alibaba.taurus.cdocuments.menus.MenuContext

import unnamed.MoreMenuBuilder.MENU_CANCEL
import unnamed.MoreMenuBuilder.MENU_DOWNLOAD
import unnamed.MoreMenuBuilder.MENU_EDIT
import unnamed.MoreMenuBuilder.MENU_FORWARD
import unnamed.MoreMenuBuilder.MENU_HISTORY
import unnamed.MoreMenuBuilder.MENU_OPEN_WITH_APP
import unnamed.MoreMenuBuilder.MENU_SAVE_TO_DISK
import unnamed.MoreMenuBuilder.MENU_SHARE

object MenuHandlerFactory   {

    private var handlerCache = SparseArray<MenuHandler>()

    @JvmStatic
    fun getHandler(id: Int?, context: MenuContext? = null): MenuHandler? {
        if (id == null)
            return null

        // A cached handler is returned before any construction, so each ID gets at most one
        // instance.
        var handler = handlerCache.get(id)

        if (handler != null)
            return handler

        if (id == MENU_DOWNLOAD) {
            handler = DownloadHandler()
        } else if (id == MENU_CANCEL) {
            handler = DownloadCancelHandler()
        } else if (id == MENU_OPEN_WITH_APP) {
            handler = OpenWithAppHandler()
        } else if (id == MENU_EDIT) {
            handler = EditHandler()
        } else if (id == MENU_FORWARD || id == MENU_SHARE) {
            handler = ShareHandler()
        } else if (id == MENU_SAVE_TO_DISK) {
            handler = SaveToDiskHandler()
        } else if (id == MENU_HISTORY) {
            handler = HistoryHandler()
        }

        // Unknown IDs yield null and are not cached, so every call with them repeats the whole
        // lookup.
        if (handler != null)
            handlerCache.put(id, handler)

        return handler
    }

}
