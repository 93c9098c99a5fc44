package unnamed;

import android.text.TextUtils;

import com.alibaba.taurus.cdocuments.api.model.SpaceFileDo;

import java.util.Arrays;
import java.util.List;

/**
 * What a cloud-space file allows: a file with a media id can be downloaded; office documents and
 * text can be edited online.
 */
public final class SpaceFileHelper {
    private static final List<String> EDITABLE = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt");

    private SpaceFileHelper() {
    }

    public static boolean isDownloadable(SpaceFileDo sfd) {
        return "file".equals(sfd.fileType) && !TextUtils.isEmpty(sfd.mediaId);
    }

    public static boolean isEditable(SpaceFileDo sfd) {
        return sfd.extension != null && EDITABLE.contains(sfd.extension.toLowerCase());
    }
}
