// Stand-in for the cloud disk's permissions on an entry (outside code).
package com.alibaba.taurus.disk.interfaze.model;

public enum DentryPermission {
    DOWNLOAD, EDIT, SHARE
}
