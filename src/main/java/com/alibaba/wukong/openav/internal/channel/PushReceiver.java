/*
 * Subscribes to the LWP push path /s/av_call when constructed. For each pushed request on the
 * av_call topic, it URL-decodes the UTF-8 payload, passes it to AVCore.processSignal and answers
 * OK. If anything throws, it answers BAD_REQUEST instead.
 */
package com.alibaba.wukong.openav.internal.channel;

import android.text.TextUtils;

import com.alibaba.wukong.openav.internal.engine.AVCore;
import com.laiwang.protocol.android.LWP;
import com.laiwang.protocol.android.Receive;
import com.laiwang.protocol.core.Constants;
import com.laiwang.protocol.core.Request;
import com.laiwang.protocol.core.Response;
import com.laiwang.protocol.lang.Callback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class PushReceiver implements Receive<Request, Response> {
    private static final String PUSH_PATH = "/s/av_call";
    private static final String PUSH_TOPIC = "av_call";

    public PushReceiver() {
        LWP.subscribe(PUSH_PATH, this);
    }

    @Override
    public void apply(Request request, Callback<Response> response) {
        String topic = getKey(request.url());

        // Requests for other topics are dropped with no reply at all. A trailing separator is
        // accepted, so both /s/av_call and /s/av_call/ pass.
        if (TextUtils.isEmpty(topic) || !(topic.equals(PUSH_TOPIC) || topic.equals(PUSH_TOPIC + "/"))) {
            return;
        }

        try {
            // Decoding turns + into spaces and %xx escapes into UTF-8 bytes. A malformed escape
            // throws IllegalArgumentException, which is answered with BAD_REQUEST. OK is still
            // sent when the decoded message is empty.
            String msg = URLDecoder.decode(byteArray2String(request.payload()), "UTF-8");
            if (!TextUtils.isEmpty(msg)) {
                AVCore.getInstance().processSignal(msg, false);
            }
            if (null != response) {
                response.apply(Response.response(request, Constants.Status.OK).build());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != response) {
                response.apply(Response.response(request, Constants.Status.BAD_REQUEST).build());
            }
        }
    }

    private String getKey(String subUrl) {
        // Strips the /s/ prefix, so /s/av_call becomes av_call; other URLs are returned unchanged.
        if (subUrl.startsWith("/s/")) {
            return subUrl.substring(3);
        } else {
            return subUrl;
        }
    }

    /**
     * Returns "" if decoding throws UnsupportedEncodingException.
     */
    private String byteArray2String(byte[] payload) {
        String text = "";
        try {
            text = new String(payload, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return text;
    }
}
