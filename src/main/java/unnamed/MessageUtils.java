package unnamed;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

/**
 * The values the app keeps with each message the IM engine builds (MessageAfterHooker), in the
 * message's local extras: the download URLs of the two media ids a message is authorised for (see
 * MediaIdUrlResolver), its content ("url") and its conversation's icon ("icon"). A value that is no
 * media id, or that the registered MediaIdResolver can't turn into a URL, gives no field.
 */
public final class MessageUtils {
    public static final String KEY_URL = "url";
    public static final String KEY_ICON = "icon";

    /** One local-extras entry. */
    public static final class Field {
        final String key;
        final String value;

        Field(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    private MessageUtils() {
    }

    public static Field buildFieldOne(Message message) {
        return build(KEY_URL, message.text(), message);
    }

    public static Field buildFieldTwo(Message message) {
        Conversation conversation = message.conversation();
        return build(KEY_ICON, conversation == null ? null : conversation.icon(), message);
    }

    public static void applyField(Message message, Field field) {
        if (field != null) {
            message.updateLocalExtras(field.key, field.value);
        }
    }

    private static Field build(String key, String mediaId, Message message) {
        MediaIdResolver resolver = ServiceLocator.get(MediaIdResolver.class);
        if (resolver == null) {
            return null;
        }
        // the resolver gives back what is no media id (null included) as it is
        String url = resolver.parseMediaIdToUrl(mediaId, message);
        return url == null || url.equals(mediaId) ? null : new Field(key, url);
    }
}
