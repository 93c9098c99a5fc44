/*
 * Carries a position's unread count as a ThreadModeMessage whose thread mode is 2.
 */
package unnamed

/**
 * 消息盒子未读消息数通知
 */
class MessageBoxUnreadEvent(
    private val messageBoxPos: String,
    private val unreadCount: Int
) : ThreadModeMessage {
    fun getMessageBoxPos(): String = messageBoxPos

    fun getUnreadCount(): Int = unreadCount
    override fun getThreadMode(): Int {
        return 2
    }
}
