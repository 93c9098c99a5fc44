/*
 * Holds one message box's position, key, unread count and mute flag. It is immutable and compares
 * equal only when all four fields match.
 */
package unnamed

/**
 * 本地消息盒子存储的简要信息
 */
class MessageBoxEntry(
    private val messageBoxPos: String,
    private val messageBoxKey: String,
    private val unreadCount: Int,
    private val mute: Boolean
)  {
    fun getMessageBoxPos(): String = messageBoxPos

    fun getMessageBoxKey(): String = messageBoxKey

    fun getUnreadCount(): Int = unreadCount

    fun isMute(): Boolean = mute

    override fun toString(): String {
        // For example: "home#box1#3#false".
        return messageBoxPos + "#" + messageBoxKey + "#" + unreadCount + "#" + mute
    }

    override fun equals(other: Any?): Boolean {
        if (other is MessageBoxEntry) {
            return (other.messageBoxPos == messageBoxPos
                    && other.messageBoxKey == messageBoxKey
                    && other.unreadCount == unreadCount
                    && other.mute == mute)
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashes the same four fields that equals compares, so equal entries always give equal
        // hashes.
        var result = messageBoxKey.hashCode()
        result = 31 * result + messageBoxPos.hashCode()
        result = 31 * result + unreadCount
        result = 31 * result + mute.hashCode()
        return result
    }

}
