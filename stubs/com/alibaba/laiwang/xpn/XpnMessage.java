// Stand-in for the push SDK's (the maker's xpn library, not fetched) pushed message: the channel
// it came through and its JSON body.
package com.alibaba.laiwang.xpn;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class XpnMessage {
    private final int mXpnType;
    private final JSONObject mBody;

    private XpnMessage(int xpnType, JSONObject body) {
        mXpnType = xpnType;
        mBody = body;
    }

    /** Parses the bytes a channel received; throws when they are not a JSON object. */
    public static XpnMessage create(int xpnType, byte[] message) throws JSONException {
        if (message == null) {
            throw new JSONException("empty xpn message");
        }
        return new XpnMessage(xpnType, new JSONObject(new String(message, StandardCharsets.UTF_8)));
    }

    public int getXpnType() {
        return mXpnType;
    }

    public JSONObject getBody() {
        return mBody;
    }
}
