// Stand-in for the cloud-doc module's menu context (outside code): the previewed document (its
// space file, preview type and the business that opened it) and, when it is a disk file, that file.
package com.alibaba.taurus.cdocuments.menus;

import com.alibaba.taurus.cdocuments.api.model.SpaceFileDo;

public class MenuContext {
    public PreviewModel previewModel;
    public DiskFile diskFile;

    public static class PreviewModel {
        public SpaceFileDo spaceFileDo;
        public String type;
        public String bizType;
    }

    public static class DiskFile {
        public String mediaId;
        public String name;
        public String extension;
    }
}
