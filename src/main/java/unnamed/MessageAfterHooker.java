/*
 * Post-processes a message in doAfter by building two fields from it and applying them in order,
 * then returns the same instance.
 */
package unnamed;

import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageHooker;

public class MessageAfterHooker implements MessageHooker {

    @Override
    public Message doAfter(Message message) {
        MessageUtils.applyField(message, MessageUtils.buildFieldOne(message));
        MessageUtils.applyField(message, MessageUtils.buildFieldTwo(message));
        return message;
    }
}
