/*
 * Shared string keys for opening the member list and for passing a conversation id.
 */
package unnamed

object MemberListConstants {
  const val ACTION_OPEN_MEMBER_LIST = "openMemberListAction"
  const val CONVERSATION_ID_KEY = "conversationId"
}
