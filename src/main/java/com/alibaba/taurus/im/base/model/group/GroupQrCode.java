/*
 * A group invite link together with the inviting member's id.
 */
package com.alibaba.taurus.im.base.model.group;

public class GroupQrCode {
    public String groupId;
    public String inviterId;
    public String qrCodeUrl;
}
