package unnamed;

import com.alibaba.wukong.idl.im.models.MessageModel;
import com.alibaba.wukong.im.Message;

import java.util.Map;

/**
 * Message to wire model: the IM kit's conversion of a message for a request.
 */
public class MessageConverter {
    public static MessageModel toModel(Message message, Map<String, String> extension) {
        MessageModel model = new MessageModel();
        model.messageId = message.messageId();
        model.conversationId = message.conversationId();
        model.senderId = message.senderId();
        model.text = message.text();
        model.createdAt = message.createdAt();
        model.extension = extension;
        return model;
    }
}
