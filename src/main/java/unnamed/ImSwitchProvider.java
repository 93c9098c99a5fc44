/*
 * Returns fixed values to the IM SwitchProvider: only loadConversationsUseV3 and
 * conversationMergeWithFlag return true, and every other switch returns false, with no config
 * lookup. Changing a switch means changing its return value here.
 */
package unnamed;

import com.alibaba.wukong.im.SwitchProvider;

public class ImSwitchProvider implements SwitchProvider {

    @Override
    public boolean loadConversationsUseV3() {
        return true;
    }

    @Override
    public boolean entranceConversationUpdate() {
        return false;
    }

    @Override
    public boolean disableTransMsgExt() {
        return false;
    }

    @Override
    public boolean enableTransMsgAttachment() {
        return false;
    }

    @Override
    public boolean enableReplyMessage() {
        return false;
    }

    @Override
    public boolean forwardWithTransformBatch() {
        return false;
    }

    @Override
    public boolean sendLinkNonToMedia() {
        return false;
    }

    @Override
    public boolean conversationMergeWithFlag() {
        return true;
    }
}
