/*
 * Declares what a chat object must offer. Getters and local setters cover its settings and
 * counters, and operations report back through a Callback: membership, message paging, quitting,
 * and updates to title, icon, owner, permissions and extensions. Because it is Comparable,
 * conversations can be sorted with the standard collection sorts in whatever order the
 * implementation defines. Because it is Serializable, each implementing class and its fields must
 * serialize too. The nested enums are the value sets that several methods take or return.
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.permission.PermissionObject;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A chat (single, group or entrance) as the IM kit hands it around: its settings, members and
 * messages. Written from the members MockConversationImpl implements; it travels in intents.
 */
public interface Conversation extends Comparable<Conversation>, Serializable {

    /**
     * The six values status() can return, so callers switch on a named state rather than a raw
     * code.
     */
    enum ConversationStatus { NORMAL, QUIT, KICKOUT, DISBAND, HIDE, OFFLINE }

    /**
     * The value set of joinValidationType() and of updateJoinValidationType.
     */
    enum JoinValidationType { NONE, VALIDATE }

    /**
     * Passed to updateGroupIcon, while groupIconType() returns an int rather than this enum.
     */
    enum GroupIconType { DEFAULT, CUSTOM }

    /**
     * TypingCommand and TypingType are the two arguments of sendTypingEvent, in that order.
     */
    enum TypingCommand { TYPING, CANCEL }

    enum TypingType { TEXT, AUDIO }

    long getLastModify();
    String conversationId();
    String title();
    void setCid(String cid);
    String icon();
    void addUnreadCount(int count);
    String alias();
    long banWordsTime();
    void checkUpdateConfigInfo();
    /**
     * Methods taking Callback<Void> report only completion or failure. Methods that deliver data
     * use a typed callback instead, such as genGroupId with a Long or getChildren with a list of
     * conversations.
     */
    void clear(Callback<Void> callback);
    long createdAt();
    void disband(Callback<Void> callback);
    String draftMessage();
    /**
     * The extension, localExtras and privateExtension groups each have a per-key getter and a
     * whole-map getter.
     */
    String extension(String key);
    Map<String, String> extension();
    void forceRemoveFromLocal(Callback<Void> callback);
    long getTop();
    void genGroupId(Callback<Long> callback);
    int getAtAllType();
    /**
     * The child list arrives through the callback, not as a return value, so callers must not
     * expect it when the call returns.
     */
    void getChildren(Callback<List<Conversation>> callback);
    long getConfigurationExpireTime();
    String getConfigurationProperty();
    long getConfigurationVersion();
    List<String> getAdmins();
    long getCategoryId();
    String getEntranceCid();
    long getEntranceId();
    int getGroupLevel();
    List<PermissionObject> getAllPermission();
    PermissionObject getPermissionObject(String key);
    long getLocalMemberVersion();
    int getMemberLimit();
    void getMembers(Callback<List<Member>> callback);
    void getMessage(long messageId, Callback<Message> callback);
    /**
     * Same as the overload above, with one added boolean flag before the callback.
     */
    void getMessage(long messageId, boolean remoteManedFirst, Callback<Message> callback);
    boolean getOnlyOwnerModifiable();
    long getOwnerId();
    String getParentId();
    long getPeerId();
    int getReadStatusType();
    long getServerMemberVersion();
    int getShowHistoryType();
    boolean groupIdSearchable();
    String groupIcon();
    int groupIconType();
    long groupId();
    boolean hasUnreadAtMeMessage();
    void hide();
    boolean inBanBlack();
    boolean inBanWhite();
    boolean isBanWords();
    boolean isLocalConversation();
    boolean isNotificationEnabled();
    boolean isParent();
    boolean isSyncMarked();
    boolean isUnreadCountFromServer();
    boolean isUserBanWords();
    boolean isValid();
    boolean isVisible();
    JoinValidationType joinValidationType();
    Message latestMessage();
    /**
     * The most general local listing: an anchor message, a count, an array of message types, a
     * direction flag and a since time, all answered through the callback.
     */
    void listLocalMessages(Message message, int count, int[] msgTypes, boolean backward, long since, Callback<List<Message>> callback);
    /**
     * The listNextLocalMessages and listPreviousLocalMessages overloads differ only in taking a
     * single type or an array of types. Beyond that, each may add a since time or a boolean flag.
     */
    void listNextLocalMessages(Message message, int count, int msgType, long since, Callback<List<Message>> callback);
    void listNextLocalMessages(Message message, int count, int msgType, Callback<List<Message>> callback);
    void listNextLocalMessages(Message message, int count, int msgType, boolean remoteManedFirst, Callback<List<Message>> callback);
    void listNextLocalMessages(Message message, int count, int[] msgTypes, long since, Callback<List<Message>> callback);
    void listNextLocalMessages(Message message, int count, int[] msgTypes, Callback<List<Message>> callback);
    void listNextLocalMessages(Message message, int count, int[] msgTypes, boolean remoteManedFirst, Callback<List<Message>> callback);
    /**
     * listNextMessages and listPreviousMessages take no type filter. Their overloads and the
     * AroundAnchor forms add a boolean before the count.
     */
    void listNextMessages(Message message, int count, Callback<List<Message>> callback);
    void listNextMessages(Message message, boolean isHistroy, int count, Callback<List<Message>> callback);
    void listNextMessagesAroundAnchor(Message message, boolean isHistroy, int count, Callback<List<Message>> callback);
    void listPreviousLocalMessages(Message message, int count, int msgType, long since, Callback<List<Message>> callback);
    void listPreviousLocalMessages(Message message, int count, int msgType, Callback<List<Message>> callback);
    void listPreviousLocalMessages(Message message, int count, int msgType, boolean remoteManedFirst, Callback<List<Message>> callback);
    void listPreviousLocalMessages(Message message, int count, int[] msgTypes, long since, Callback<List<Message>> callback);
    void listPreviousLocalMessages(Message message, int count, int[] msgTypes, Callback<List<Message>> callback);
    void listPreviousLocalMessages(Message message, int count, int[] msgTypes, boolean remoteManedFirst, Callback<List<Message>> callback);
    void listPreviousMessages(Message message, int count, Callback<List<Message>> callback);
    void listPreviousMessages(Message message, boolean isHistroy, int count, Callback<List<Message>> callback);
    void listPreviousMessagesAroundAnchor(Message message, boolean isHistroy, int count, Callback<List<Message>> callback);
    void listRpcMessages(Message message, int count, boolean reverse, Callback<List<Message>> callback);
    void listUserBanModel(Callback<List<UserBanObject>> callback);
    String localExtras(String key);
    Map<String, String> localExtras();
    void markSynced();
    String notificationSound();
    String originalTitle();
    String privateExtension(String key);
    Map<String, String> privateExtension();
    /**
     * quit and quitSilent have the same signature: a system hint message followed by a completion
     * callback.
     */
    void quit(Message systemHint, Callback<Void> callback);
    void quitSilent(Message systemHint, Callback<Void> callback);
    void remove();
    void removeAndClearMessage();
    void removeBurnChatAndClearMsg(boolean removeLastMessage, Callback<Void> callback);
    void removeLocalPreviousMessages(Message message);
    void resetUnreadCount();
    void sendTypingEvent(TypingCommand type, TypingType action);
    void setConfigurationProperty(String property);
    void setLastMessage(Message message);
    void setLocalMemberVersion(long localMembersVersion);
    void setOnlyOwnerModifiable(boolean onlyOwner, Callback<Void> callback);
    void setServerMemberVersion(long serverVersion);
    /**
     * setTop takes a boolean and returns nothing, whereas stayOnTop reports a Long through its
     * callback and getTop returns a long.
     */
    void setTop(boolean top);
    void setUnreadCount(int count);
    ConversationStatus status();
    void stayOnTop(boolean stayOnTop, Callback<Long> callback);
    void sync();
    long tag();
    boolean titleSearchable();
    int totalMembers();
    int type();
    int unreadMessageCount();
    void updateAlias(String alias, Callback<Void> callback);
    void updateAtAllType(int type, Callback<Void> callback);
    void updateAtMeStatus(boolean hasUnreadAtMe);
    void updateBanWords(boolean oblity, Message message, Callback<Void> callback);
    void updateBanWordsBlacklist(UpdateBanWordsBlacklistObject updateBanWordsBlacklist, Callback<Void> callback);
    void updateBanWordsWhitelist(UpdateBanWordsWhitelistObject updateBanWordsWhitelist, Callback<Void> callback);
    void updateDraftMessage(String draft);
    /**
     * Updates come in single-key and whole-map forms, plus by-keys forms that take a map.
     */
    void updateExtension(String key, String value);
    void updateExtension(Map<String, String> extension);
    void updateExtensionByKeys(Map<String, String> extension);
    void updateExtensionByKeys(Map<String, String> extension, Callback<Void> callback);
    /**
     * The by-keys update has three forms: no callback, a callback, and a callback with a boolean
     * flag before it.
     */
    void updateExtensionByKeys(Map<String, String> extension, boolean updateLocalModity, Callback<Void> callback);
    void updateGroupIcon(GroupIconType iconType, String weburl, Message message, Callback<GroupIconObject> callback);
    void updateGroupLevel(int level, Callback<Void> callback);
    void updateIcon(String icon, Message message, Callback<Void> callback);
    void updateJoinValidationType(JoinValidationType joinValidationType, Callback<Void> callback);
    void updateLastMessage(Message latestMessage, boolean message);
    void updateLocalExtras(String key, String value);
    void updateLocalExtras(Map<String, String> localExtras);
    void updateLocalExtrasByKeys(Map<String, String> localExtras);
    void updateLocalExtrasByKeys(Map<String, String> localExtras, Callback<Void> callback);
    void updateMemberLimit(int limit, Callback<Void> callback);
    /**
     * Takes a list of member ids, a list of messages and a single Member.RoleType.
     */
    void updateMemberRoles(List<Long> memberOpenIds, List<Message> messages, Member.RoleType leftType, Callback<Void> callback);
    void updateNotification(boolean notify, Callback<Void> callback);
    void updateNotificationSound(String sound);
    void updateOwner(long openId, Message message, Callback<Void> callback);
    void updatePermission(PermissionObject permission, Callback<Void> callback);
    void updatePrivateExtension(String key, String value);
    void updateReadStatusType(int type, Callback<Void> callback);
    /**
     * Here the callback comes first, before the two searchable flags, unlike the other update
     * methods, which put it last.
     */
    void updateSearchable(Callback<Void> callback, boolean groupIdSearchable, boolean titleSearchable);
    void updateShowHistoryType(int type, Callback<Void> callback);
    void updateTag(long tag);
    /**
     * Both updateTag forms take a long; only this one takes a callback, and its parameter is named
     * mask.
     */
    void updateTag(long mask, Callback<Void> callback);
    void updateTitle(String title, Message message, Callback<Void> callback);
    void updateToVisible();
}
