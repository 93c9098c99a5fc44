// Stand-in for the IM protocol's media ids (outside code): a media id is written "@" and its id.
package com.laiwang.protocol.media;

public final class MediaIdManager {
    private MediaIdManager() {
    }

    public static boolean isMediaIdUri(String uri) {
        return uri != null && uri.length() > 1 && uri.charAt(0) == '@';
    }
}
