/*
 * Stands in for a Conversation by keeping only the id given at construction and answering every
 * other query with a fixed value. Getters return null, 0 or false, with these exceptions: title
 * gives a fixed label, getLastModify reads LWP.currentServerTime() on each call, and
 * isNotificationEnabled and isVisible report true. Every setter, update, list and action method
 * does nothing and never invokes its callback, so a caller waiting on one never hears back. setCid
 * is also a no-op, so the id cannot change after construction.
 */
package com.alibaba.wukong.im.adapter.conversation;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.GroupIconObject;
import com.alibaba.wukong.im.Member;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.UpdateBanWordsBlacklistObject;
import com.alibaba.wukong.im.UpdateBanWordsWhitelistObject;
import com.alibaba.wukong.im.UserBanObject;
import com.alibaba.wukong.im.permission.PermissionObject;
import com.laiwang.protocol.android.LWP;

import java.util.List;
import java.util.Map;

/**
 * @Description: 本地模拟的会话
 *
 */
public class MockConversationImpl implements Conversation{
    /**
     * The only state; set once by the constructor and returned by conversationId.
     */
    private String cid;

    /**
     * cid is stored as given, including null; nothing checks it.
     */
    public MockConversationImpl(String cid) {
        this.cid = cid;
    }

    @Override
    public long getLastModify() {
        // Unlike the other time getters, this value follows the clock rather than a stored field,
        // so repeated calls can return different values.
        return LWP.currentServerTime();
    }

    @Override
    public String conversationId() {
        return cid;
    }

    /**
     * The same label for every mock, whatever its cid.
     */
    @Override
    public String title() {
        return "mock conversation";
    }

    /**
     * Ignores the argument; the constructor's id stays in place.
     */
    @Override
    public void setCid(String cid) {

    }

    @Override
    public String icon() {
        return null;
    }

    /**
     * No unread count is kept, so unreadMessageCount stays 0 whatever is added here.
     */
    @Override
    public void addUnreadCount(int count) {

    }

    @Override
    public String alias() {
        return null;
    }

    @Override
    public long banWordsTime() {
        return 0;
    }

    @Override
    public void checkUpdateConfigInfo() {

    }

    /**
     * Nothing is cleared, because unreadMessageCount and latestMessage already read 0 and null.
     */
    @Override
    public void clear(Callback<Void> callback) {

    }

    /**
     * Treats any other conversation as equal, so ordering by this method leaves a mock wherever
     * the sort places it.
     */
    @Override
    public int compareTo(Conversation another) {
        return 0;
    }

    @Override
    public long createdAt() {
        return 0;
    }

    @Override
    public void disband(Callback<Void> callback) {

    }

    @Override
    public String draftMessage() {
        return null;
    }

    /**
     * Extension lookups return null rather than an empty map, so a caller that iterates the result
     * needs a null check.
     */
    @Override
    public String extension(String key) {
        return null;
    }

    @Override
    public Map<String, String> extension() {
        return null;
    }

    @Override
    public void forceRemoveFromLocal(Callback<Void> callback) {

    }

    @Override
    public long getTop() {
        return 0;
    }

    /**
     * No group id is generated; groupId reads 0.
     */
    @Override
    public void genGroupId(Callback<Long> callback) {

    }

    @Override
    public int getAtAllType() {
        return 0;
    }

    @Override
    public void getChildren(Callback<List<Conversation>> callback) {

    }

    @Override
    public long getConfigurationExpireTime() {
        return 0;
    }

    @Override
    public String getConfigurationProperty() {
        return null;
    }

    @Override
    public long getConfigurationVersion() {
        return 0;
    }

    /**
     * null, not an empty list; the same holds for getAllPermission and for the map getters
     * localExtras and privateExtension.
     */
    @Override
    public List<String> getAdmins() {
        return null;
    }

    @Override
    public long getCategoryId() {
        return 0;
    }

    @Override
    public String getEntranceCid() {
        return null;
    }

    @Override
    public long getEntranceId() {
        return 0;
    }

    @Override
    public int getGroupLevel() {
        return 0;
    }

    @Override
    public List<PermissionObject> getAllPermission() {
        return null;
    }

    @Override
    public PermissionObject getPermissionObject(String key) {
        return null;
    }

    /**
     * Both member versions read 0 and their setters are no-ops, so the local and server versions
     * always look equal.
     */
    @Override
    public long getLocalMemberVersion() {
        return 0;
    }

    @Override
    public int getMemberLimit() {
        return 0;
    }

    /**
     * No members are delivered; totalMembers and getMemberLimit both read 0.
     */
    @Override
    public void getMembers(Callback<List<Member>> callback) {

    }

    /**
     * Both getMessage overloads ignore messageId.
     */
    @Override
    public void getMessage(long messageId, Callback<Message> callback) {

    }

    @Override
    public void getMessage(long messageId, boolean remoteManedFirst, Callback<Message> callback) {

    }

    @Override
    public boolean getOnlyOwnerModifiable() {
        return false;
    }

    @Override
    public long getOwnerId() {
        return 0;
    }

    @Override
    public String getParentId() {
        return null;
    }

    @Override
    public long getPeerId() {
        return 0;
    }

    @Override
    public int getReadStatusType() {
        return 0;
    }

    @Override
    public long getServerMemberVersion() {
        return 0;
    }

    @Override
    public int getShowHistoryType() {
        return 0;
    }

    @Override
    public boolean groupIdSearchable() {
        return false;
    }

    @Override
    public String groupIcon() {
        return null;
    }

    @Override
    public int groupIconType() {
        return 0;
    }

    @Override
    public long groupId() {
        return 0;
    }

    /**
     * Always false; updateAtMeStatus does not change it.
     */
    @Override
    public boolean hasUnreadAtMeMessage() {
        return false;
    }

    /**
     * isVisible keeps reporting true after hide.
     */
    @Override
    public void hide() {

    }

    /**
     * Both ban-list flags, isBanWords and isUserBanWords read false and banWordsTime is 0, and the
     * ban update methods store nothing, so the mock never reports a ban.
     */
    @Override
    public boolean inBanBlack() {
        return false;
    }

    @Override
    public boolean inBanWhite() {
        return false;
    }

    @Override
    public boolean isBanWords() {
        return false;
    }

    @Override
    public boolean isLocalConversation() {
        return false;
    }

    /**
     * One of two getters fixed at true; updateNotification does not change it.
     */
    @Override
    public boolean isNotificationEnabled() {
        return true;
    }

    @Override
    public boolean isParent() {
        return false;
    }

    @Override
    public boolean isSyncMarked() {
        return false;
    }

    @Override
    public boolean isUnreadCountFromServer() {
        return false;
    }

    @Override
    public boolean isUserBanWords() {
        return false;
    }

    /**
     * isValid is false while isVisible is true, so code that filters on validity drops the mock
     * while code that filters on visibility keeps it.
     */
    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    /**
     * null rather than an enum constant, so a switch on this value throws NullPointerException.
     */
    @Override
    public JoinValidationType joinValidationType() {
        return null;
    }

    /**
     * No latest message; setLastMessage and updateLastMessage do not supply one.
     */
    @Override
    public Message latestMessage() {
        return null;
    }

    /**
     * Every message listing method, whether local, remote, RPC or around an anchor, ignores its
     * paging arguments, so no page is delivered, not even an empty one.
     */
    @Override
    public void listLocalMessages(Message message, int count, int[] msgTypes,
                                  boolean backward, long since, Callback<List<Message>> callback) {

    }

    @Override
    public void listNextLocalMessages(Message message, int count, int msgType, long since, Callback<List<Message>> callback) {

    }

    @Override
    public void listNextLocalMessages(Message message, int count, int msgType, Callback<List<Message>> callback) {

    }

    @Override
    public void listNextLocalMessages(Message message, int count, int msgType, boolean remoteManedFirst, Callback<List<Message>> callback) {

    }

    @Override
    public void listNextLocalMessages(Message message, int count, int[] msgTypes, long since, Callback<List<Message>> callback) {

    }

    @Override
    public void listNextLocalMessages(Message message, int count, int[] msgTypes, Callback<List<Message>> callback) {

    }

    @Override
    public void listNextLocalMessages(Message message, int count, int[] msgTypes, boolean remoteManedFirst, Callback<List<Message>> callback) {

    }

    @Override
    public void listNextMessages(Message message, int count, Callback<List<Message>> callback) {

    }

    @Override
    public void listNextMessages(Message message, boolean isHistroy, int count, Callback<List<Message>> callback) {

    }

    @Override
    public void listNextMessagesAroundAnchor(Message message, boolean isHistroy, int count, Callback<List<Message>> callback) {

    }

    @Override
    public void listPreviousLocalMessages(Message message, int count, int msgType, long since, Callback<List<Message>> callback) {

    }

    @Override
    public void listPreviousLocalMessages(Message message, int count, int msgType, Callback<List<Message>> callback) {

    }

    @Override
    public void listPreviousLocalMessages(Message message, int count, int msgType, boolean remoteManedFirst, Callback<List<Message>> callback) {

    }

    @Override
    public void listPreviousLocalMessages(Message message, int count, int[] msgTypes, long since, Callback<List<Message>> callback) {

    }

    @Override
    public void listPreviousLocalMessages(Message message, int count, int[] msgTypes, Callback<List<Message>> callback) {

    }

    @Override
    public void listPreviousLocalMessages(Message message, int count, int[] msgTypes, boolean remoteManedFirst, Callback<List<Message>> callback) {

    }

    @Override
    public void listPreviousMessages(Message message, int count, Callback<List<Message>> callback) {

    }

    @Override
    public void listPreviousMessages(Message message, boolean isHistroy, int count, Callback<List<Message>> callback) {

    }

    @Override
    public void listPreviousMessagesAroundAnchor(Message message, boolean isHistroy, int count, Callback<List<Message>> callback) {

    }

    @Override
    public void listRpcMessages(Message message, int count, boolean reverse, Callback<List<Message>> callback) {

    }

    /**
     * No UserBanObject is produced, which matches inBanWhite and inBanBlack reading false.
     */
    @Override
    public void listUserBanModel(Callback<List<UserBanObject>> callback) {

    }

    @Override
    public String localExtras(String key) {
        return null;
    }

    @Override
    public Map<String, String> localExtras() {
        return null;
    }

    /**
     * isSyncMarked stays false after this call.
     */
    @Override
    public void markSynced() {
    }

    @Override
    public String notificationSound() {
        return null;
    }

    @Override
    public String originalTitle() {
        return null;
    }

    @Override
    public String privateExtension(String key) {
        return null;
    }

    @Override
    public Map<String, String> privateExtension() {
        return null;
    }

    /**
     * Quitting, silent or not, and the removal methods below change nothing.
     */
    @Override
    public void quit(Message systemHint, Callback<Void> callback) {

    }

    @Override
    public void quitSilent(Message systemHint, Callback<Void> callback) {

    }

    @Override
    public void remove() {

    }

    @Override
    public void removeAndClearMessage() {

    }

    @Override
    public void removeBurnChatAndClearMsg(boolean removeLastMessage, Callback<Void> callback) {

    }

    @Override
    public void removeLocalPreviousMessages(Message message) {

    }

    /**
     * unreadMessageCount is 0 both before and after this call; setUnreadCount below is ignored
     * too.
     */
    @Override
    public void resetUnreadCount() {

    }

    /**
     * No typing event is sent.
     */
    @Override
    public void sendTypingEvent(TypingCommand type, TypingType action) {

    }

    @Override
    public void setConfigurationProperty(String property) {

    }

    @Override
    public void setLastMessage(Message message) {

    }

    @Override
    public void setLocalMemberVersion(long localMembersVersion) {

    }

    @Override
    public void setOnlyOwnerModifiable(boolean onlyOwner, Callback<Void> callback) {

    }

    @Override
    public void setServerMemberVersion(long serverVersion) {

    }

    /**
     * getTop stays 0 after this call, and stayOnTop below does not pin the conversation either.
     */
    @Override
    public void setTop(boolean top) {

    }

    @Override
    public void setUnreadCount(int count) {

    }

    /**
     * null rather than a ConversationStatus constant; as with joinValidationType, a switch on it
     * throws NullPointerException.
     */
    @Override
    public ConversationStatus status() {
        return null;
    }

    @Override
    public void stayOnTop(boolean stayOnTop, Callback<Long> callback) {

    }

    /**
     * sync does nothing, so isSyncMarked and the member versions stay as described above.
     */
    @Override
    public void sync() {

    }

    /**
     * tag stays 0; both updateTag overloads below are no-ops.
     */
    @Override
    public long tag() {
        return 0;
    }

    @Override
    public boolean titleSearchable() {
        return false;
    }

    @Override
    public int totalMembers() {
        return 0;
    }

    @Override
    public int type() {
        return 0;
    }

    @Override
    public int unreadMessageCount() {
        return 0;
    }

    /**
     * From here on, the update methods keep none of their arguments, so a value written through
     * one is not read back by the matching getter above.
     */
    @Override
    public void updateAlias(String alias, Callback<Void> callback) {

    }

    @Override
    public void updateAtAllType(int type, Callback<Void> callback) {

    }

    @Override
    public void updateAtMeStatus(boolean hasUnreadAtMe) {

    }

    /**
     * The ban-words updates ignore oblity, the message and the blacklist or whitelist object, so
     * no toModel conversion runs for them.
     */
    @Override
    public void updateBanWords(boolean oblity, Message message, Callback<Void> callback) {

    }

    @Override
    public void updateBanWordsBlacklist(UpdateBanWordsBlacklistObject updateBanWordsBlacklist, Callback<Void> callback) {

    }

    @Override
    public void updateBanWordsWhitelist(UpdateBanWordsWhitelistObject updateBanWordsWhitelist, Callback<Void> callback) {

    }

    /**
     * draftMessage stays null after any update.
     */
    @Override
    public void updateDraftMessage(String draft) {

    }

    /**
     * Extensions, private extensions and local extras are never stored, so extension and
     * localExtras keep returning null.
     */
    @Override
    public void updateExtension(String key, String value) {

    }

    @Override
    public void updateExtension(Map<String, String> extension) {

    }

    @Override
    public void updateExtensionByKeys(Map<String, String> extension) {

    }

    @Override
    public void updateExtensionByKeys(Map<String, String> extension, Callback<Void> callback) {

    }

    @Override
    public void updateExtensionByKeys(Map<String, String> extension, boolean updateLocalModity, Callback<Void> callback) {

    }

    /**
     * No GroupIconObject is produced; groupIcon stays null and groupIconType stays 0.
     */
    @Override
    public void updateGroupIcon(GroupIconType iconType, String weburl, Message message, Callback<GroupIconObject> callback) {

    }

    @Override
    public void updateGroupLevel(int level, Callback<Void> callback) {

    }

    @Override
    public void updateIcon(String icon, Message message, Callback<Void> callback) {

    }

    @Override
    public void updateJoinValidationType(JoinValidationType joinValidationType, Callback<Void> callback) {

    }

    @Override
    public void updateLastMessage(Message latestMessage, boolean message) {

    }

    @Override
    public void updateLocalExtras(String key, String value) {

    }

    @Override
    public void updateLocalExtras(Map<String, String> localExtras) {

    }

    @Override
    public void updateLocalExtrasByKeys(Map<String, String> localExtras) {

    }

    @Override
    public void updateLocalExtrasByKeys(Map<String, String> localExtras, Callback<Void> callback) {

    }

    @Override
    public void updateMemberLimit(int limit, Callback<Void> callback) {

    }

    /**
     * memberOpenIds, messages and leftType are ignored, and no role changes.
     */
    @Override
    public void updateMemberRoles(List<Long> memberOpenIds, final List<Message> messages, final Member.RoleType leftType,
                                  final Callback<Void> callback) {

    }

    @Override
    public void updateNotification(boolean notify, Callback<Void> callback) {

    }

    @Override
    public void updateNotificationSound(String sound) {

    }

    @Override
    public void updateOwner(long openId, Message message, Callback<Void> callback) {

    }

    @Override
    public void updatePermission(PermissionObject permission, Callback<Void> callback) {

    }

    @Override
    public void updatePrivateExtension(String key, String value) {

    }

    @Override
    public void updateReadStatusType(int type, Callback<Void> callback) {

    }

    @Override
    public void updateSearchable(final Callback<Void> callback, boolean groupIdSearchable, boolean titleSearchable) {

    }

    @Override
    public void updateShowHistoryType(int type, Callback<Void> callback) {

    }

    @Override
    public void updateTag(long tag) {

    }

    @Override
    public void updateTag(long mask, Callback<Void> callback) {

    }

    /**
     * title keeps returning the fixed label and originalTitle stays null.
     */
    @Override
    public void updateTitle(String title, Message message, Callback<Void> callback) {

    }

    /**
     * isVisible already reports true, and this call changes nothing.
     */
    @Override
    public void updateToVisible() {

    }
}
