/*
 * Menu action that downloads the chosen document through the shared DocDownloadManager, which
 * first cancels any earlier download, and turns its transfer events into progress and completion
 * on the menu Callback.
 */
package unnamed;

import com.alibaba.taurus.cdocuments.menus.MenuContext;

/**
 * Downloads the document to the device, telling the callback the progress and the end.
 */
public class DownloadHandler extends MenuHandler {
    @Override
    public void handle(MenuContext menuContext, final Callback callback) {
        DocDownloadManager.getInstance().download(MenuDocs.mediaId(menuContext), new DownloadCallback() {
            @Override
            public void onStart(TransferTask task) {
            }

            @Override
            public void onProgress(TransferTask task, int progress) {
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }

            @Override
            public void onFinished(TransferTask task, FileResult result) {
                // On success, 100 is always reported before onComplete, so the callback sees a
                // full bar even if no final progress event arrived.
                if (callback != null) {
                    callback.onProgress(100);
                    callback.onComplete();
                }
            }

            @Override
            public void onError(TransferTask task, FileResult result) {
                // An error is signalled only as progress -1; onComplete is not called in this
                // case.
                if (callback != null) {
                    callback.onProgress(-1);
                }
            }
        });
    }
}
