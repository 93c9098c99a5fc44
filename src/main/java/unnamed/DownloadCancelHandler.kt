/*
 * Cancels the current download through DocDownloadManager at once, then posts a task through
 * ThreadPool's handler that reports onComplete and then onProgress(-1) to the given callback.
 */
package unnamed

import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.taurus.cdocuments.menus.MenuContext

class DownloadCancelHandler : MenuHandler() {

    private var callback: Callback? = null
    private var title: String? = null

    override fun handle(menuContext: MenuContext, callback: Callback?) {
        DocDownloadManager.getInstance().cancel()
        ThreadPool.getHandler().post(object :Runnable{
            override fun run() {
                // The callback is stored in the field first; a null callback makes both calls
                // no-ops.
                this@DownloadCancelHandler.callback = callback
                this@DownloadCancelHandler.callback?.onComplete()
                this@DownloadCancelHandler.callback?.onProgress(-1)
            }

        })
    }

    companion object {
        const val TAG = "MenuDownloadCancelHandler"
    }
}
