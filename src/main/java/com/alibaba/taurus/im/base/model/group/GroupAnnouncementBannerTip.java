/*
 * Serializable data holder for a group announcement banner tip: the read flag for the current
 * user, the tip text, the announcement id, the modification time and the creator's account
 * details.
 */
package com.alibaba.taurus.im.base.model.group;

import java.io.Serializable;

public class GroupAnnouncementBannerTip implements Serializable {
    public boolean currentUserHasRead;
    public String tipsContent;
    public String groupAnnouncementId;
    public long modifiedTime;
    public Creator creator;

    public static class Creator implements Serializable{
        public String accountId;
        public String accountName;
        public String avatar;
    }
}
