// Stand-in for the cloud-doc module's space file (outside code): a file or folder of the cloud
// space, with its media id, name, extension and type ("file" or "folder").
package com.alibaba.taurus.cdocuments.api.model;

public class SpaceFileDo {
    public String mediaId;
    public String fileName;
    public String extension;
    public String fileType = "file";
}
