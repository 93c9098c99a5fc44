// Stand-in for the media SDK's SDP helper: the SDP text of a jsep object (Base64 when the jsep says
// "encoding":"base64").
package com.obravex.mediasdk.util;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class ALSdpUtils {
    public static String al_sdpGetDecodedString(JSONObject jsep) {
        String sdp = jsep.getString("sdp");
        if (sdp != null && "base64".equals(jsep.getString("encoding"))) {
            return new String(Base64.getDecoder().decode(sdp), StandardCharsets.UTF_8);
        }
        return sdp == null ? "" : sdp;
    }
}
