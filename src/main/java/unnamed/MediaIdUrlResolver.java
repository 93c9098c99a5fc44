/*
 * Turns a media-id URI from a message into an authorised URL through the AIM engine's media
 * service, and returns any other input unchanged.
 */
package unnamed;

import com.alibaba.android.ark.AIMEngine;
import com.alibaba.android.ark.AIMGroupAvatorMediaAuthInfo;
import com.alibaba.android.ark.AIMMediaAuthInfo;
import com.alibaba.android.ark.AIMMediaAuthScene;
import com.alibaba.android.ark.AIMMsgMediaAuthInfo;
import com.alibaba.wukong.im.Message;
import com.laiwang.protocol.media.MediaIdManager;

public class MediaIdUrlResolver implements MediaIdResolver {
    private static final String TAG = "MediaIdUtilsProxyImpl";

    @Override
    public String parseMediaIdToUrl(String url, Message message) {
        if (message == null || message.conversation() == null || !MediaIdManager.isMediaIdUri(url)) {
            return url;
        }
        try {
            // The auth info uses the MAC_MSG scene with a null second argument. The group-avatar
            // part holds the conversation id; the message part holds the conversation id and the
            // message id as a string.
            AIMMediaAuthInfo mediaAuthInfo = new AIMMediaAuthInfo(
                AIMMediaAuthScene.MAC_MSG,
                null,
                new AIMGroupAvatorMediaAuthInfo(message.conversation().conversationId()),
                new AIMMsgMediaAuthInfo(
                    message.conversation().conversationId(),
                    String.valueOf(message.messageId()))
            );
            // The IM manager is looked up for the current user's id on every call.
            String ret = AIMEngine.GetAIMEngine()
                .GetIMManager(UserSession.getInstance().getCurrentUserId())
                .GetMediaService()
                .TransferMediaIdToAuthUrl(url, mediaAuthInfo);
            return ret;
        } catch (Throwable e) {
            // Any error is logged and the original url is returned.
            LogHelper.logError(TAG, "parse2Url: ", e);
        }
        return url;
    }
}
