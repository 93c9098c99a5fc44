// Stand-in for the IM engine's native core (AIM, outside code): per signed-in user, its media
// service turns a media id into the URL that downloads it from the media host, with the auth scene
// (conversation and message) in the query. The media host is a setting (setMediaHost).
package com.alibaba.android.ark;

import java.net.URLEncoder;

public class AIMEngine {
    private static final AIMEngine INSTANCE = new AIMEngine();
    private static volatile String mediaHost = "";

    public static AIMEngine GetAIMEngine() {
        return INSTANCE;
    }

    public static void setMediaHost(String host) {
        mediaHost = host;
    }

    public AIMManager GetIMManager(String uid) {
        if (uid == null || uid.isEmpty()) {
            throw new IllegalStateException("no IM manager: not signed in");
        }
        return new AIMManager(uid);
    }

    public static class AIMManager {
        private final String uid;

        AIMManager(String uid) {
            this.uid = uid;
        }

        public AIMMediaService GetMediaService() {
            return new AIMMediaService(uid);
        }
    }

    public static class AIMMediaService {
        private final String uid;

        AIMMediaService(String uid) {
            this.uid = uid;
        }

        public String TransferMediaIdToAuthUrl(String mediaId, AIMMediaAuthInfo info) throws Exception {
            StringBuilder url = new StringBuilder(mediaHost).append('/').append(mediaId.substring(1))
                    .append("?scene=").append(info.scene).append("&uid=").append(URLEncoder.encode(uid, "UTF-8"));
            if (info.msgAuth != null) {
                url.append("&cid=").append(URLEncoder.encode(info.msgAuth.cid, "UTF-8")).append("&mid=").append(info.msgAuth.mid);
            }
            return url.toString();
        }
    }
}
