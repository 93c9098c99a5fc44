/*
 * Keeps group data in memory on top of the IM store's conversations. A group exists only while
 * listConversations reports a conversation with its id, and its record is made the first time find
 * sees it. Every public method reaches find first and stops when it returns null, because find has
 * already answered the callback. Membership, admin and mute edits all go through change, which
 * merges or removes ids and then recounts members. Announcements are kept newest first, and a
 * per-group list of readers of the newest one drives the banner's read flag.
 */
package com.alibaba.taurus.im.base.impl;

import com.alibaba.taurus.im.base.IMGroupService;
import com.alibaba.taurus.im.base.model.group.GroupAnnounceInfo;
import com.alibaba.taurus.im.base.model.group.GroupAnnouncementBannerTip;
import com.alibaba.taurus.im.base.model.group.GroupAnnouncementItem;
import com.alibaba.taurus.im.base.model.group.GroupAnnouncementList;
import com.alibaba.taurus.im.base.model.group.GroupInfo;
import com.alibaba.taurus.im.base.model.group.GroupMemberReadInfo;
import com.alibaba.taurus.im.base.model.group.GroupQrCode;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.im.ImStore;
import unnamed.ResultCallback;
import unnamed.ResultError;

/**
 * The app's IMGroupService: a group is a conversation of the IM message store; its members, admins,
 * mutes and announcements (newest first) are kept here. An unknown group, announcement or message
 * is answered with error "404".
 */
public class IMGroupServiceImpl implements IMGroupService {
    /**
     * Group records by conversation id; synchronizing on this map also guards the lists and the
     * announcement counter while they change.
     */
    private final Map<String, Group> mGroups = new HashMap<>();
    /**
     * Shared by all groups and pre-incremented under the mGroups lock, so the first announcement
     * gets id "1", the next "2".
     */
    private int mNextAnnounceId;

    static class Group {
        final GroupInfo info = new GroupInfo();
        final List<GroupAnnouncementItem> announcements = new ArrayList<>();
        /**
         * Ids of users who opened the newest announcement through getGroupAnnouncementItem since
         * the last publish or update; an id can appear more than once.
         */
        final List<String> readAnnouncement = new ArrayList<>();
    }

    /**
     * Resolves gid to its record, creating it from the conversation on first use; returns null
     * after reporting a miss.
     */
    private Group find(String gid, ResultCallback<?> callback) {
        // found is read as soon as listConversations returns, so only a result delivered before
        // then counts; a store error leaves it null and ends in the 404.
        final Conversation[] found = new Conversation[1];
        ImStore.getInstance().listConversations(new Callback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                for (Conversation conversation : conversations) {
                    if (conversation.conversationId().equals(gid)) {
                        found[0] = conversation;
                    }
                }
            }

            @Override
            public void onException(String code, String reason) {
            }
        });
        if (found[0] == null) {
            callback.onError(new ResultError("404", "no group " + gid));
            return null;
        }
        synchronized (mGroups) {
            Group group = mGroups.get(gid);
            // The title is copied once, when the record is made, and is not refreshed on later
            // lookups.
            if (group == null) {
                group = new Group();
                group.info.groupId = gid;
                group.info.title = found[0].title();
                mGroups.put(gid, group);
            }
            return group;
        }
    }

    /**
     * Merges add into from, skipping ids already present, including repeats inside add, then drops
     * the first occurrence of remove; e.g. from [a,b] with add [b,c,c] becomes [a,b,c].
     */
    private void change(String gid, List<String> from, List<String> add, String remove, ResultCallback<Boolean> callback) {
        Group group = find(gid, callback);
        if (group == null) {
            return;
        }
        synchronized (mGroups) {
            if (add != null) {
                for (String id : add) {
                    if (!from.contains(id)) {
                        from.add(id);
                    }
                }
            }
            if (remove != null) {
                from.remove(remove);
            }
            // Recounted from memberIds whichever list changed, so an admin or mute change leaves
            // the count as it was.
            group.info.memberCount = group.info.memberIds.size();
        }
        // Success is reported even when nothing changed, such as adding a present id or removing
        // an absent one.
        callback.onSuccess(true);
    }

    @Override
    public void addGroupMembers(String groupId, List<String> memberIds, ResultCallback<Boolean> callback) {
        // find runs here and again inside change, so the IM store is queried twice per call.
        Group group = find(groupId, callback);
        if (group != null) {
            change(groupId, group.info.memberIds, memberIds, null, callback);
        }
    }

    @Override
    public void getGroupInfo(String groupId, ResultCallback<GroupInfo> callback) {
        Group group = find(groupId, callback);
        if (group != null) {
            // Hands out the stored GroupInfo itself, not a copy, so it reflects later changes made
            // here.
            callback.onSuccess(group.info);
        }
    }

    @Override
    public void getGroupSummary(String groupId, ResultCallback<GroupInfo> callback) {
        getGroupInfo(groupId, callback);
    }

    @Override
    public void quitGroup(String groupId, String operator, ResultCallback<Boolean> callback) {
        removeGroupMember(groupId, operator, callback);
    }

    @Override
    public void removeGroupMember(String groupId, String memberId, ResultCallback<Boolean> callback) {
        Group group = find(groupId, callback);
        if (group != null) {
            // Dropping admin status first keeps a removed member out of adminIds.
            group.info.adminIds.remove(memberId);
            change(groupId, group.info.memberIds, null, memberId, callback);
        }
    }

    @Override
    public void removeGroupAdmin(String groupId, String memberId, ResultCallback<Boolean> callback) {
        Group group = find(groupId, callback);
        if (group != null) {
            change(groupId, group.info.adminIds, null, memberId, callback);
        }
    }

    @Override
    public void setMemberMute(String gid, String memberId, ResultCallback<Boolean> callback) {
        Group group = find(gid, callback);
        if (group != null) {
            change(gid, group.info.mutedIds, java.util.Collections.singletonList(memberId), null, callback);
        }
    }

    @Override
    public void getGroupQrCode(String gid, ResultCallback<GroupQrCode> callback) {
        // The signed-in user becomes the inviter.
        getMemberGroupQrCode(gid, String.valueOf(AuthService.getInstance().getOpenId()), callback);
    }

    /** The group invite page (IMConstant.groupInviteUrl) for the group, carrying the inviting member. */
    @Override
    public void getMemberGroupQrCode(String gid, String uid, ResultCallback<GroupQrCode> callback) {
        if (find(gid, callback) == null) {
            return;
        }
        GroupQrCode code = new GroupQrCode();
        code.groupId = gid;
        code.inviterId = uid;
        // gid and uid are appended as given; e.g. gid g1 and uid 7 add ?cid=g1&inviter=7 to the
        // invite URL.
        code.qrCodeUrl = com.alibaba.android.dingtalkim.IMConstant.groupInviteUrl + "?cid=" + gid + "&inviter=" + uid;
        callback.onSuccess(code);
    }

    /** The message's sender has read it; the other members have not. */
    @Override
    public void getMemberReadInfo(String gid, String mid, ResultCallback<GroupMemberReadInfo> callback) {
        Group group = find(gid, callback);
        if (group == null) {
            return;
        }
        // Same read-after-return pattern as find: a message delivered after listConversations has
        // returned is not seen.
        final Message[] found = new Message[1];
        ImStore.getInstance().listConversations(new Callback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                for (Conversation conversation : conversations) {
                    if (conversation.conversationId().equals(gid)) {
                        // mid must be a decimal long for Long.parseLong.
                        conversation.getMessage(Long.parseLong(mid), new Callback<Message>() {
                            @Override public void onSuccess(Message message) { found[0] = message; }
                            @Override public void onException(String code, String reason) { }
                        });
                    }
                }
            }

            @Override
            public void onException(String code, String reason) {
            }
        });
        if (found[0] == null) {
            callback.onError(new ResultError("404", "no message " + mid));
            return;
        }
        GroupMemberReadInfo info = new GroupMemberReadInfo();
        info.messageId = mid;
        info.readMemberIds = new ArrayList<>();
        info.unreadMemberIds = new ArrayList<>(group.info.memberIds);
        String sender = String.valueOf(found[0].senderId());
        // The sender counts as read only while still a member; e.g. members [1,2,3] and sender 2
        // give read [2], unread [1,3], while sender 9 leaves read empty and all three unread.
        if (info.unreadMemberIds.remove(sender)) {
            info.readMemberIds.add(sender);
        }
        callback.onSuccess(info);
    }

    /** pageSize announcements older (DOWN) or newer (UP) than the one cursor names; from the newest when cursor is null. */
    @Override
    public void listGroupAnnouncements(String gid, String cursor, String fetchDirection, int pageSize,
                                       ResultCallback<GroupAnnouncementList> callback) {
        Group group = find(gid, callback);
        if (group == null) {
            return;
        }
        // from..to is the index range still eligible in the newest-first list, before it is cut to
        // pageSize.
        synchronized (mGroups) {
            List<GroupAnnouncementItem> all = group.announcements;
            int from = 0;
            int to = all.size();
            // A cursor not found among this group's announcements is a 404, not an empty page.
            if (cursor != null) {
                int at = indexOf(group, cursor);
                if (at < 0) {
                    callback.onError(new ResultError("404", "no announcement " + cursor));
                    return;
                }
                // UP keeps the newer items above the cursor; any other direction keeps the older
                // ones below it.
                if (FetchDirection.UP.equals(fetchDirection)) {
                    to = at;
                } else {
                    from = at + 1;
                }
            }
            GroupAnnouncementList list = new GroupAnnouncementList();
            // Each direction takes the pageSize items nearest the cursor. E.g. with [e,d,c,b,a],
            // cursor c and pageSize 2, DOWN gives [b,a] and UP gives [e,d]; with no cursor DOWN
            // gives [e,d] and UP the oldest [b,a].
            list.items.addAll(FetchDirection.UP.equals(fetchDirection)
                    ? all.subList(Math.max(from, to - pageSize), to) : all.subList(from, Math.min(to, from + pageSize)));
            // True when the eligible range held more than this page; e.g. five items, no cursor
            // and pageSize 2 give true.
            list.hasMore = list.items.size() < to - from;
            // An empty page keeps the given cursor; otherwise the item at the far end in the fetch
            // direction becomes the next cursor, e.g. a for DOWN and e for UP above.
            list.nextCursor = list.items.isEmpty() ? cursor
                    : list.items.get(FetchDirection.UP.equals(fetchDirection) ? 0 : list.items.size() - 1).announceId;
            callback.onSuccess(list);
        }
    }

    private static int indexOf(Group group, String announceId) {
        for (int i = 0; i < group.announcements.size(); i++) {
            if (group.announcements.get(i).announceId.equals(announceId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void publishGroupAnnouncement(String gid, String title, String content, String tag, String extra,
                                         ResultCallback<GroupAnnounceInfo> callback) {
        Group group = find(gid, callback);
        if (group == null) {
            return;
        }
        GroupAnnouncementItem item = new GroupAnnouncementItem();
        synchronized (mGroups) {
            // Id and creator are set before the item goes to index 0, keeping the list newest
            // first.
            item.announceId = String.valueOf(++mNextAnnounceId);
            item.creatorId = String.valueOf(AuthService.getInstance().getOpenId());
            group.announcements.add(0, item);
        }
        // Text fields, time stamp and the callback answer all come from the update path, so
        // publishing also clears the read list.
        updateGroupAnnouncement(gid, item.announceId, title, content, tag, extra, callback);
    }

    @Override
    public void updateGroupAnnouncement(String gid, String announceId, String title, String content, String tag, String extra,
                                        ResultCallback<GroupAnnounceInfo> callback) {
        GroupAnnouncementItem item = findAnnouncement(gid, announceId, callback);
        if (item == null) {
            return;
        }
        GroupAnnounceInfo info = new GroupAnnounceInfo();
        synchronized (mGroups) {
            item.title = title;
            item.content = content;
            item.tag = tag;
            item.extra = extra;
            item.modifiedTime = System.currentTimeMillis();
            // Any update, even of an older announcement, empties the read list, so the banner
            // shows as unread to everyone again.
            mGroups.get(gid).readAnnouncement.clear();
            info.announceId = announceId;
            info.modifiedTime = item.modifiedTime;
        }
        callback.onSuccess(info);
    }

    /**
     * Reports an unknown group (through find) or announcement as 404, then returns null.
     */
    private GroupAnnouncementItem findAnnouncement(String gid, String announceId, ResultCallback<?> callback) {
        Group group = find(gid, callback);
        if (group == null) {
            return null;
        }
        synchronized (mGroups) {
            int at = indexOf(group, announceId);
            if (at < 0) {
                callback.onError(new ResultError("404", "no announcement " + announceId));
                return null;
            }
            return group.announcements.get(at);
        }
    }

    /** The newest announcement, read by the signed-in user once its details were fetched. */
    @Override
    public void getAnnouncementBannerTip(String gid, ResultCallback<GroupAnnouncementBannerTip> callback) {
        Group group = find(gid, callback);
        if (group == null) {
            return;
        }
        synchronized (mGroups) {
            if (group.announcements.isEmpty()) {
                // No announcements yields success with a null tip, not an error.
                callback.onSuccess(null);
                return;
            }
            GroupAnnouncementItem newest = group.announcements.get(0);
            GroupAnnouncementBannerTip tip = new GroupAnnouncementBannerTip();
            tip.groupAnnouncementId = newest.announceId;
            tip.tipsContent = newest.title;
            tip.modifiedTime = newest.modifiedTime;
            tip.creator = new GroupAnnouncementBannerTip.Creator();
            tip.creator.accountId = newest.creatorId;
            // True only once this user has fetched the newest item since its last publish or
            // update.
            tip.currentUserHasRead = group.readAnnouncement.contains(String.valueOf(AuthService.getInstance().getOpenId()));
            callback.onSuccess(tip);
        }
    }

    @Override
    public void getGroupAnnouncementItem(String gid, String announceId, ResultCallback<GroupAnnouncementItem> callback) {
        GroupAnnouncementItem item = findAnnouncement(gid, announceId, callback);
        if (item == null) {
            return;
        }
        synchronized (mGroups) {
            // Only reading the newest announcement counts, as the banner shows only that one.
            if (indexOf(mGroups.get(gid), announceId) == 0) {
                mGroups.get(gid).readAnnouncement.add(String.valueOf(AuthService.getInstance().getOpenId()));
            }
        }
        callback.onSuccess(item);
    }
}
