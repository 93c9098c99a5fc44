package com.alibaba.taurus.im.base;

import androidx.annotation.StringDef;

import com.alibaba.taurus.im.base.model.group.GroupAnnounceInfo;
import com.alibaba.taurus.im.base.model.group.GroupAnnouncementBannerTip;
import com.alibaba.taurus.im.base.model.group.GroupAnnouncementItem;
import com.alibaba.taurus.im.base.model.group.GroupAnnouncementList;
import com.alibaba.taurus.im.base.model.group.GroupInfo;
import com.alibaba.taurus.im.base.model.group.GroupMemberReadInfo;
import com.alibaba.taurus.im.base.model.group.GroupQrCode;

import java.util.List;

import unnamed.ResultCallback;

/**
 * Group operations. Every method reports its result through the ResultCallback it is given. The
 * announcement list is paged by a cursor together with a FetchDirection value and a page size.
 */
public interface IMGroupService {

    /**
     * The values are the uppercase strings "UP" and "DOWN". DingService.FetchDirection uses "up"
     * and "down", so a constant from one set is a different string from the matching constant in
     * the other.
     */
    @StringDef({FetchDirection.UP,FetchDirection.DOWN})
    public @interface FetchDirection{
        String UP = "UP";
        String DOWN = "DOWN";
    }

    /**
     * 添加群组成员
     *
     * @param groupId   群组ID
     * @param memberIds 群组成员ID
     * @param callback  结果回调
     */
    void addGroupMembers(String groupId, List<String> memberIds, ResultCallback<Boolean> callback);

    /**
     * 获取群组信息
     *
     * @param groupId  群组ID
     * @param callback 结果回调
     */
    void getGroupInfo(String groupId, ResultCallback<GroupInfo> callback);

    /**
     * 获取群摘要信息
     *
     * @param groupId  群组ID
     * @param callback 结果回调
     */
    void getGroupSummary(String groupId, ResultCallback<GroupInfo> callback);

    /**
     * 退出群
     *
     * @param groupId  群组ID
     * @param operator 退出成员 ID
     * @param callback 结果回调
     */
    void quitGroup(String groupId, String operator, ResultCallback<Boolean> callback);

    /**
     * 移除群成员
     *
     * @param groupId  群组ID
     * @param memberId 移除成员Id
     * @param callback 结果回调
     */
    void removeGroupMember(String groupId, String memberId, ResultCallback<Boolean> callback);

    /**
     * 移除群管理员
     *
     * @param groupId  群组ID
     * @param memberId 移除成员Id
     * @param callback 结果回调
     */
    void removeGroupAdmin(String groupId, String memberId, ResultCallback<Boolean> callback);

    /**
     * 设置禁言
     *
     * @param gid        群id
     * @param memberId   成员id
     * @param callback   结果回调
     */
    void setMemberMute(String gid, String memberId, ResultCallback<Boolean> callback);

    /**
     * 获取群二维码信息
     *
     * @param gid      群id
     * @param callback 结果回调
     */
    void getGroupQrCode(String gid, ResultCallback<GroupQrCode> callback);

    /**
     * 获取群成员二维码信息
     *
     * @param gid      群id
     * @param uid      用户id
     * @param callback 结果回调
     */
    void getMemberGroupQrCode(String gid, String uid, ResultCallback<GroupQrCode> callback);

    /**
     * 获取群成员已读未读列表
     *
     * @param gid      群id
     * @param mid      消息id
     * @param callback 结果回调
     */
    void getMemberReadInfo(String gid, String mid, ResultCallback<GroupMemberReadInfo> callback);

    /**
     * 获取群公告列表
     *
     * @param cursor        查询的游标
     * @param fetchDirection 分页拉取方向
     */
    void listGroupAnnouncements(String gid, String cursor, @FetchDirection String fetchDirection,
                                int pageSize, ResultCallback<GroupAnnouncementList> callback);

    /**
     * 发布群公告
     *
     * @param gid      群id
     * @param title    公告标题
     * @param content  公告内容
     * @param callback 结果回调
     */
    void publishGroupAnnouncement(String gid, String title, String content, String tag, String extra,
                                  ResultCallback<GroupAnnounceInfo> callback);

    /**
     * 更新群公告
     *
     * @param gid          群id
     * @param announceId   公告id
     * @param title        公告标题
     * @param content      公告内容
     * @param callback     结果回调
     */
    void updateGroupAnnouncement(String gid, String announceId, String title, String content, String tag, String extra,
                                 ResultCallback<GroupAnnounceInfo> callback);

    /**
     * 获取群公告条
     *
     * @param gid      群id
     * @param callback 结果回调
     */
    void getAnnouncementBannerTip(String gid, ResultCallback<GroupAnnouncementBannerTip> callback);

    /**
     * 获取群公告详情
     *
     * @param gid        群id
     * @param announceId 公告id
     * @param callback   结果回调
     */
    void getGroupAnnouncementItem(String gid, String announceId, ResultCallback<GroupAnnouncementItem> callback);

}
