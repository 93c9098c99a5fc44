// Stand-in for the media SDK's transport callback: state changes, media messages, the session id
// the server gives, register and reconnect failures.
package com.obravex.mediasdk.transport;

import com.alibaba.fastjson.JSONObject;

public interface AMRTCMediaTransportMediaCallback {
    void onConnectState(AMRTCMediaTransportState state);

    void onReceiveMediaMessage(JSONObject message, String from);

    void onMediaSid(String mediaSid);

    void onRegisterFailed(JSONObject message);

    void onReconnectedFailed();
}
