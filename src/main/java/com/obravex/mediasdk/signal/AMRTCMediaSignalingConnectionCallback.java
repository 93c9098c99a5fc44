/*
 * Each method receives the fastjson body of the matching signalling message, or a parsed SDP or
 * ICE candidate from the alimeeting WebRTC build. The interface has no default methods, so an
 * implementer must supply all fifteen.
 */
package com.obravex.mediasdk.signal;

import com.alibaba.fastjson.JSONObject;

import org.webrtc.alimeeting.IceCandidate;
import org.webrtc.alimeeting.SessionDescription;

/**
 * What AMRTCMediaSignalingConnection reports: connection state, remote SDPs and candidates, and
 * the peer's info requests.
 */
public interface AMRTCMediaSignalingConnectionCallback {
    void connectSignaling(boolean success);

    void signalingConnectedFailed(JSONObject cause);

    void onGetSignalStateToSls(JSONObject state);

    void onGetSignalChannelOpenState(boolean open);

    void getSignalResponseError(JSONObject message);

    void answerSignaling(SessionDescription sdp, boolean fromInvite);

    /**
     * Here the SDP arrives as raw text and a type string along with the whole message, unlike
     * answerSignaling, which gets a parsed SessionDescription.
     */
    void getRemoteSdp(String sdp, String sdpType, JSONObject message);

    void hangupSignaling(JSONObject body, boolean fromPeer);

    void ringSignaling(JSONObject body);

    void onNetGrade(JSONObject body);

    void onNetWeak(JSONObject body);

    void onCloseVideo(JSONObject body);

    void onOpenVideo(JSONObject body);

    void getStreamChange(JSONObject body, boolean added, String from);

    void onRemoteIceCandidate(IceCandidate candidate);
}
