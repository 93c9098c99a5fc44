package unnamed;

import com.alibaba.wukong.im.Message;

/**
 * Turns a message's media id into the URL that downloads it; any other url is returned as given.
 */
public interface MediaIdResolver {
    String parseMediaIdToUrl(String url, Message message);
}
