package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.alibaba.taurus.cdocuments.menus.MenuContext;

import java.io.File;

/**
 * What the document menu handlers share: the document's media id and name (the disk file's first),
 * its downloaded copy, and the cloud-doc pages they open.
 */
final class MenuDocs {
    private MenuDocs() {
    }

    static String mediaId(MenuContext context) {
        if (context.diskFile != null && !TextUtils.isEmpty(context.diskFile.mediaId)) {
            return context.diskFile.mediaId;
        }
        return context.previewModel == null || context.previewModel.spaceFileDo == null ? null : context.previewModel.spaceFileDo.mediaId;
    }

    static String name(MenuContext context) {
        if (context.diskFile != null && context.diskFile.name != null) {
            return context.diskFile.name;
        }
        return context.previewModel == null || context.previewModel.spaceFileDo == null ? "" : context.previewModel.spaceFileDo.fileName;
    }

    static File localFile(MenuContext context) {
        return DocDownloadManager.localFile(mediaId(context));
    }

    /** The downloaded copy as a content URI of the app's FileProvider, which other apps can read. */
    static Uri localUri(MenuContext context) {
        Context app = AppContext.get();
        return FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", localFile(context));
    }

    /** Opens a cloud-doc page (edit, history, saveToDisk) for the document through the app's router. */
    static boolean openPage(MenuContext context, String page) {
        Uri uri = Uri.parse("dingtalk://dingtalkclient/page/cdocuments/" + page).buildUpon()
                .appendQueryParameter("mediaId", mediaId(context)).appendQueryParameter("name", name(context)).build();
        UriRouter router = ServiceLocator.get(UriRouter.class);
        return router != null && router.handleUri(AppContext.get(), uri);
    }

    /** Lets the user pick the app that takes the document. */
    static void startChooser(Intent intent, MenuContext context) {
        Context app = AppContext.get();
        app.startActivity(Intent.createChooser(intent, name(context)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
