/*
 * Base class for menu actions: canHandle accepts every context unless overridden, handle does
 * nothing by default, and Callback has empty hooks so subclasses override only the events they
 * report.
 */
package unnamed

import com.alibaba.taurus.cdocuments.menus.MenuContext

/**
 * 菜单Handler的抽象基类
 *
 */
abstract class MenuHandler {

    /** 菜单处理回调 */
    abstract class Callback {
        /** 进度变化  */
        open fun onProgress(progress: Int) {

        }

        open fun onMenuItemUpdated(operate: Int, menu: MenuItem) {

        }

        /** 传输字节数发生变化 */
        open fun onBytesTransferred(current: Long, total: Long) {

        }

        open fun onTransferredMenu(current: Long, menu: MenuItem) {

        }

        open fun onComplete() {

        }
    }

    /**
     * 是否可以处理menuContext表示的菜单
     */
    open fun canHandle(menuContext: MenuContext): Boolean {
        return true
    }

    /**
     * 处理menuContext表示的菜单
     */
    open fun handle(menuContext: MenuContext, callback: Callback? = null) {

    }
}
