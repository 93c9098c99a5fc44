package unnamed;

import android.text.TextUtils;

import com.alibaba.taurus.cdocuments.api.model.SpaceFileDo;

/**
 * Whether a cloud document was downloaded to this device (DocDownloadManager).
 */
public final class LocalFileHelper {
    private LocalFileHelper() {
    }

    public static boolean hasLocalFile(String mediaId) {
        return !TextUtils.isEmpty(mediaId) && DocDownloadManager.localFile(mediaId).isFile();
    }

    /** A copy under the space file's own media id, or under the disk file's. */
    public static boolean hasLocalCopy(SpaceFileDo sfd, String diskMediaId) {
        return (sfd != null && hasLocalFile(sfd.mediaId)) || hasLocalFile(diskMediaId);
    }
}
