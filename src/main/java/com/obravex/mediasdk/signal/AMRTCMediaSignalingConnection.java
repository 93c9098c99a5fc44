/*
 * Runs the media signaling exchange over an AMRTCMediaTransport. SDP offers, answers, modify,
 * subscribe, hangup and info requests are wrapped in a JSON envelope and sent only while the
 * transport is registered, and incoming responses and requests are routed to an
 * AMRTCMediaSignalingConnectionCallback. Requests other than keepalives stay in a cache keyed by
 * requestId until a response with that id arrives, and a one-second timer resends entries older
 * than five seconds. The first registration starts the create step and a 30-second keepalive,
 * later registrations send an attach info, and a closed transport starts a five-second timer that
 * reports the channel as not open; all three timers share one scheduled executor.
 */
package com.obravex.mediasdk.signal;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obravex.mediasdk.log.AMRTCLogger;
import com.obravex.mediasdk.transport.AMRTCMediaTransport;
import com.obravex.mediasdk.transport.AMRTCMediaTransportMediaCallback;
import com.obravex.mediasdk.transport.AMRTCMediaTransportState;
import com.obravex.mediasdk.util.ALSdpUtils;
import com.obravex.mediasdk.util.AMRTCThreadUtils;
import com.obravex.mediasdk.util.AMRTCUtils;
import com.obravex.mediasdk.util.JSONUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.webrtc.alimeeting.IceCandidate;
import org.webrtc.alimeeting.SessionDescription;

public class AMRTCMediaSignalingConnection implements AMRTCMediaTransportMediaCallback {
    private final static String TAG = "AMRTCMediaSignalingConnection";
    /**
     * When true, generateMessage addresses every message to mRemoteSessionId instead of "system"
     * and adds projector fields to the body, and inbound "candidate" info requests are turned into
     * ICE candidates.
     */
    private final boolean mIsCmMeetingChannel;
    /**
     * // 心跳间隔
     **/
    private static final int HEART_BEAT_INTERVAL = 30 * 1000;
    /**
     * // 信令消息检查间隔
     **/
    private static final int CHECK_REQUEST_INTERVAL = 1000;

    /**
     * Age in milliseconds a cached request must reach before checkRequest resends it; with the
     * one-second check period a lost request goes out again roughly 5 to 6 seconds after it was
     * sent.
     */
    private static final int SIGNAL_REQUEST_TIMEOUT = 5 * 1000;
    /**
     * // 信令通道检查间隔
     **/
    private static final int CHECK_TRANSPORT_REQUEST_INTERVAL = 5 * 1000;

    /**
     * Requests waiting for a response, keyed by requestId; an entry leaves on a matching response
     * or just before a resend, which puts it back with a fresh send time.
     */
    private ConcurrentHashMap<String, AMRTCMediaSignalingMsg> mMsgCache = new ConcurrentHashMap<>();
    private AMRTCMediaSignalingConnectionCallback mAMRTCMediaSignalingConnectionCallback;
    private AMRTCMediaTransport mAMRTCMediaTransport;
    private ScheduledFuture mHeartBeatTimer;
    private ScheduledFuture mCheckRequestTimer;
    private ScheduledFuture mCheckTransportStateTimer;
    /**
     * Set by the first registration, so any later registration sends an attach info rather than a
     * second create.
     */
    private boolean mIsAlreadyCreate = false;
    /**
     * Checked by heartBeat, so a scheduled run that has not yet reached its check after
     * stopHeartBeat sends nothing.
     */
    private boolean mShouldHeartBeat = false;
    /**
     * Chooses whether the first registration sends a "create" request with mBizInfo and waits for
     * its response, or calls connectSignaling(true) at once.
     */
    private boolean mIsSendCreateRequest;
    /**
     * Set whenever any response arrives and cleared by checkRequest; with more than 50 pending
     * requests it tells checkRequest the peer is still answering, so that round resends nothing.
     */
    private boolean mIsTransactionActive = false;
    /**
     * Counts consecutive backlog checks without a response; resending goes ahead when it reaches
     * 5.
     */
    private int mWaitTransactionActiveCount = 0;

    private JSONObject mBizInfo;
    private JSONObject mBizHeader;
    private String mMediaSid;
    /**
     * Sent as the envelope traceId, read from the "traceId" key of bizInfo.
     */
    private String mTrackId;

    /**
     * Target sessionId used only on the CM meeting channel.
     */
    private String mRemoteSessionId;
    private String mClientType;

    private ScheduledExecutorService mScheduledExecutorService;

    /**
     * Any of "mediaSid", "traceId" or "remoteSessionId" missing from bizInfo gets its own fresh
     * UUID, and an empty clientType falls back to a fixed SDK name. The executor created here
     * backs every timer started later.
     */
    public AMRTCMediaSignalingConnection(AMRTCMediaTransport mediaTransport, AMRTCMediaSignalingConnectionCallback callback, boolean isSendCreateRequest,
                                         JSONObject bizInfo, JSONObject info, String clientType, boolean isCmMeetingChannel) {
        mAMRTCMediaTransport = mediaTransport;
        mAMRTCMediaSignalingConnectionCallback = callback;
        mIsSendCreateRequest = isSendCreateRequest;
        mBizInfo = bizInfo;
        mBizHeader = info;
        mClientType = clientType;
        if (TextUtils.isEmpty(mClientType)) {
            mClientType = "Android_mediaSDK";
        }
        // From here on the transport reports its states and inbound messages to the overrides
        // below.
        mAMRTCMediaTransport.setMediaTransportMediaCallback(this);
        mMediaSid = JSONUtils.getString(bizInfo, "mediaSid", AMRTCUtils.generateUUID());
        mTrackId = JSONUtils.getString(bizInfo, "traceId", AMRTCUtils.generateUUID());
        mRemoteSessionId = JSONUtils.getString(bizInfo, "remoteSessionId", AMRTCUtils.generateUUID());
        mScheduledExecutorService = AMRTCThreadUtils.createExecutors("SignalingConnection-");
        mIsCmMeetingChannel = isCmMeetingChannel;
    }
    /**
     * Only a transport still in the New state is asked to connect, so a repeated call does nothing
     * once the transport has left New.
     */
    public void connect() {
        AMRTCLogger.info(TAG, "begin connect");
        if (mAMRTCMediaTransport.getCurrentTransportState() == AMRTCMediaTransportState.kAMRTCMediaTransportStateNew) {
            mAMRTCMediaTransport.connect();
        }
    }

    /**
     * Stops the heartbeat and resend timers, drops pending requests, then releases transport,
     * executor and callback; afterwards sendRequestWithType returns at once because the transport
     * is null.
     */
    public void disconnect() {
        AMRTCLogger.debug(TAG, "disconnect");
        stopHeartBeat();
        stopCheckRequestTimer();
        mMsgCache.clear();
        if (mAMRTCMediaTransport != null) {
            mAMRTCMediaTransport.disconnect();
        }
        mAMRTCMediaTransport = null;
        if (mScheduledExecutorService != null && !mScheduledExecutorService.isShutdown()) {
            mScheduledExecutorService.shutdown();
        }
        mScheduledExecutorService = null;
        mAMRTCMediaSignalingConnectionCallback = null;
    }

    /**
     * An empty SDP is only logged; the invite still goes out with the empty text. The timing
     * opened by recordStart is closed by recordSuccess when an invite response or request arrives.
     */
    public void sendInviteMessageWithSDP(SessionDescription description) {
        if (TextUtils.isEmpty(description.description)) {
            AMRTCLogger.warn(TAG, "send invite message with empty sdp");
        }
        JSONObject jsonObject = new JSONObject();
        JSONObject jsep = new JSONObject();
        jsep.put("type", description.type);
        jsep.put("sdp", description.description);
        jsonObject.put("jsep", jsep);
        AMRTCLogger.recordStart("media.invite");
        sendRequestWithType("invite", jsonObject);
    }

    /**
     * The jsep type is always "answer", whatever type the description carries.
     */
    public void sendAnswerMessageWithSDP(SessionDescription description) {
        if (TextUtils.isEmpty(description.description)) {
            AMRTCLogger.warn(TAG, " send answer message with null sdp");
        }
        JSONObject jsonObject = new JSONObject();
        JSONObject jsep = new JSONObject();
        jsep.put("type", "answer");
        jsep.put("sdp", description.description);
        jsonObject.put("jsep", jsep);
        AMRTCLogger.recordStart("media.answerOffer");
        sendRequestWithType("answer", jsonObject);
    }

    /**
     * Writes the type into the caller's own info object, so an object passed twice keeps the last
     * type; heartBeat relies on type "keepalive" to keep these messages out of the resend cache.
     */
    public void sendInfoMessageWithSDP(String type, JSONObject info) {
        info.put("type", type);
        sendRequestWithType("info", info);
    }

    // modify
    public void sendModifyMessageWithSDP(org.webrtc.alimeeting.SessionDescription description, JSONObject jsonObject) {
        // A null body becomes an empty object and jsep is added only for a non-null, non-empty
        // SDP, so a modify can go out with body fields alone.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (description != null && !TextUtils.isEmpty(description.description)) {
            JSONObject jsep = new JSONObject();
            jsep.put("type", description.type);
            jsep.put("sdp", description.description);
            jsonObject.put("jsep", jsep);
        }
        sendRequestWithType("modify", jsonObject);
    }

    // subscribe
    public void sendSubscribeMessageWithSDP(org.webrtc.alimeeting.SessionDescription description,
                                            List<String> streamList) {
        // The description is read without a null check; the streams array is added only when the
        // list has at least one entry.
        JSONObject jsonObject = new JSONObject();
        if (!TextUtils.isEmpty(description.description)) {
            JSONObject jsep = new JSONObject();
            jsep.put("type", description.type);
            jsep.put("sdp", description.description);
            jsonObject.put("jsep", jsep);
        }
        if (streamList != null && streamList.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            jsonArray.addAll(streamList);
            jsonObject.put("streams", jsonArray);
        }
        sendRequestWithType("subscribe", jsonObject);
    }

    /**
     * Builds the same body shape as subscribe; only the messageType differs.
     */
    public void sendUnSubscribeMessageWithSDP(org.webrtc.alimeeting.SessionDescription description,
                                              List<String> streamList) {
        JSONObject jsonObject = new JSONObject();
        if (!TextUtils.isEmpty(description.description)) {
            JSONObject jsep = new JSONObject();
            jsep.put("type", description.type);
            jsep.put("sdp", description.description);
            jsonObject.put("jsep", jsep);
        }
        if (streamList != null && streamList.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            jsonArray.addAll(streamList);
            jsonObject.put("streams", jsonArray);
        }
        sendRequestWithType("unsubscribe", jsonObject);
    }

    public void sendHangup() {
        // Sends causeCode 16 with cause NORMAL_CLEARING as the hangup reason.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("causeCode", 16);
        jsonObject.put("cause", "NORMAL_CLEARING");
        sendRequestWithType("hangup", jsonObject);
    }

    // AMRTCMediaTransportMediaCallback
    @Override
    public void onConnectState(AMRTCMediaTransportState state) {
        AMRTCLogger.info(TAG, "onConnectState " + state);
        // Registered is the state in which requests can flow, since sendRequestWithType drops
        // everything in any other state.
        if (state == AMRTCMediaTransportState.kAMRTCMediaTransportStateRegistered) {
            // First registration starts the create step and the keepalive; a re-registration keeps
            // the existing session and only announces itself with an attach info.
            if (!mIsAlreadyCreate) {
                initCreateRequest();
                startHeartBeat();
            } else {
                sendInfoMessageWithSDP("attach", new JSONObject());
            }

            if (mAMRTCMediaSignalingConnectionCallback != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("desc", "SaturnWsRegisteredSuccess");
                mAMRTCMediaSignalingConnectionCallback.onGetSignalStateToSls(jsonObject);
            }
        } else if (state == AMRTCMediaTransportState.kAMRTCMediaTransportStateClose) {
            // Keeps telling the callback the channel is closed every five seconds until an Open
            // state stops the timer.
            startTransportCheckTimer();
        } else if (state == AMRTCMediaTransportState.kAMRTCMediaTransportStateRegisteredFailed) {

        } else if (state == AMRTCMediaTransportState.kAMRTCMediaTransportStateOpen) {
            // Open only stops the closed-state reports; requests still wait for Registered.
            stopTransportCheckTimer();
            if (mAMRTCMediaSignalingConnectionCallback != null) {
                mAMRTCMediaSignalingConnectionCallback.onGetSignalChannelOpenState(true);
            }
        }
    }

    @Override
    public void onReceiveMediaMessage(JSONObject message, String from) {
        // A true "response" flag means the peer answers one of our requests: its requestId clears
        // the matching cache entry and marks the transaction active for the backlog logic in
        // checkRequest. Everything else is handled as a request from the peer.
        if (message.getBooleanValue("response")) {
            // 移除等待发送队列
            String requestId = message.getString("requestId");
            removeSendMessageFromCacheWithId(requestId);
            mIsTransactionActive = true;
            handleResponseMessage(message);
        } else {
            handleRequestMessage(message, from);
        }
    }

    @Override
    public void onMediaSid(String mediaSid) {
        // Later messages carry this sid in body.sid and from.sessionId; cached messages keep the
        // old sid because they are resent exactly as built.
        mMediaSid = mediaSid;
    }

    @Override
    public void onRegisterFailed(JSONObject message) {
        // Uses the text "onRegisterFailed" when the transport gives no responseMsg; code 10001
        // marks a registration failure, while onReconnectedFailed reports 10002.
        String responseMsg = message.getString("responseMsg");
        String cause = TextUtils.isEmpty(responseMsg) ? "onRegisterFailed" : responseMsg;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("causeCode", 10001);
        jsonObject.put("cause", cause);
        if (mAMRTCMediaSignalingConnectionCallback != null) {
            mAMRTCMediaSignalingConnectionCallback.signalingConnectedFailed(jsonObject);
        }
    }

    @Override
    public void onReconnectedFailed() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("causeCode", 10002);
        jsonObject.put("cause", "onReconnectedFailed");
        if (mAMRTCMediaSignalingConnectionCallback != null) {
            mAMRTCMediaSignalingConnectionCallback.signalingConnectedFailed(jsonObject);
        }
    }

    private void initCreateRequest() {
        // Set first, so every later registration takes the attach path in onConnectState.
        mIsAlreadyCreate = true;
        // The resend timer starts here and keeps running until disconnect.
        startCheckRequestTimer();
        AMRTCLogger.info(TAG, "init create request");
        // With create, connectSignaling(true) waits for the create response in
        // handleResponseMessage; without it the callback gets it here directly. mBizInfo itself is
        // changed by generateMessage, which adds sid and, on the CM channel, projector fields.
        if (mIsSendCreateRequest) {
            AMRTCLogger.recordStart("media.createOffer");
            sendRequestWithType("create", mBizInfo);
        } else {
            if (mAMRTCMediaSignalingConnectionCallback != null) {
                mAMRTCMediaSignalingConnectionCallback.connectSignaling(true);
            }
        }
    }

    private void sendRequestWithType(String type, JSONObject bizBody) {
        // Requests made while the transport is missing or not registered are dropped silently and
        // never cached, so nothing retries them.
        if (mAMRTCMediaTransport == null || mAMRTCMediaTransport.getCurrentTransportState() != AMRTCMediaTransportState.kAMRTCMediaTransportStateRegistered) {
            return;
        }
        // Each request gets a fresh UUID as requestId, the key a response must echo to leave the
        // cache.
        String requestId = AMRTCUtils.generateUUID();
        JSONObject jsonObject = generateMessage(requestId, type, bizBody, false);
        sendMsgInternal(requestId, jsonObject, type, true);
    }

    private void sendResponseWithType(String type, String requestId, JSONObject bizBody) {
        JSONObject jsonObject = generateMessage(requestId, type, bizBody, true);
        sendMsgInternal(requestId, jsonObject, type, false);
    }

    /**
     * Adds sid to the caller's bizBody object itself, so one object sent twice carries the latest
     * sid. The body is placed in the envelope before the CM fields are written, and those fields
     * still reach it because it is the same map entry.
     */
    private JSONObject generateMessage(String requestId, String messageType, JSONObject bizBody, boolean response) {
        JSONObject jsonObject = new JSONObject();
        bizBody.put("sid", mMediaSid);
        jsonObject.put("body", bizBody);
        jsonObject.put("version", "1");
        // An empty trace id is replaced per message with a new UUID rather than one reused value.
        jsonObject.put("traceId", TextUtils.isEmpty(mTrackId) ? AMRTCUtils.generateUUID() : mTrackId);
        jsonObject.put("requestId", requestId);
        // messageId is new for every built message, while requestId comes from the caller.
        jsonObject.put("messageId", AMRTCUtils.generateUUID());
        jsonObject.put("topic", "media");
        jsonObject.put("messageType", messageType);
        jsonObject.put("bornTime", System.currentTimeMillis());
        jsonObject.put("encryptedBody", 0);

        JSONObject from = new JSONObject();
        from.put("sessionId", mMediaSid);
        from.put("clientType", mClientType);
        from.put("version", "1");
        jsonObject.put("from", from);

        // On the CM meeting channel the body also names the target taken from the "target" key of
        // mBizInfo.
        if (mIsCmMeetingChannel) {
            bizBody.put("bizType","projector");
            bizBody.put("pc",0);
            bizBody.put("target",mBizInfo.getString("target"));
            bizBody.put("version",1);
        }

        JSONObject to = new JSONObject();
        // Normal messages go to the "system" session; CM channel messages go to the remote
        // session.
        if (mIsCmMeetingChannel) {
            to.put("sessionId", mRemoteSessionId);
        } else {
            to.put("sessionId", "system");
        }
        jsonObject.put("to", to);
        // Responses built here always report success with code 200 and an empty message.
        if (response) {
            jsonObject.put("response", true);
            jsonObject.put("responseCode", 200);
            jsonObject.put("responseMsg", "");
        }

        if (mBizHeader != null) {
            jsonObject.put("bizHeader", mBizHeader);
        }
        return jsonObject;
    }

    private void sendMsgInternal(String requestId, JSONObject jsonObject, String type, boolean shouldCache) {
        String msg = jsonObject.toJSONString();
        // Sends only while registered. A message is cached only after being handed to the
        // transport, only when shouldCache is set, and never for keepalives; putting an existing
        // requestId back replaces the entry and its send time, which restarts the 5-second clock
        // for a resend.
        if (mAMRTCMediaTransport != null &&
                mAMRTCMediaTransport.getCurrentTransportState() == AMRTCMediaTransportState.kAMRTCMediaTransportStateRegistered) {
            mAMRTCMediaTransport.sendMsg(msg, "");
            AMRTCLogger.info(TAG, "send request with type " + type + "   " + msg);
            if (shouldCache) {
                if (!isKeepAlive(jsonObject)) {
                    mMsgCache.put(requestId, new AMRTCMediaSignalingMsg(jsonObject, System.currentTimeMillis(), requestId));
                }
            }
        }
    }

    /**
     * A message whose body is missing counts as a keepalive, so it is never cached for resend.
     */
    private boolean isKeepAlive(JSONObject message) {
        JSONObject body = message.getJSONObject("body");
        if (body != null) {
            return "keepalive".equals(body.getString("type"));
        }
        return true;
    }

    /**
     * Null or empty ids, as in a response without requestId, are ignored; an unknown id only logs.
     */
    private void removeSendMessageFromCacheWithId(String requestId) {
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        AMRTCLogger.info(TAG, "remove send message with cache id " + requestId);
        if (mMsgCache.containsKey(requestId)) {
            AMRTCLogger.info(TAG, "do real remove cache  id " + requestId);
            mMsgCache.remove(requestId);
        }
    }

    private void startHeartBeat() {
        // Cancelling any previous timer first keeps a single heartbeat; the first keepalive goes
        // out at once and each next one 30 seconds after the previous run ends.
        stopHeartBeat();
        mShouldHeartBeat = true;
        mHeartBeatTimer = mScheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                heartBeat();
            }
        }, 0, HEART_BEAT_INTERVAL, TimeUnit.MILLISECONDS);
    }

    private void stopHeartBeat() {
        mShouldHeartBeat = false;
        if (mHeartBeatTimer != null) {
            // mShouldHeartBeat was cleared before this cancel, so a run interrupted or starting
            // late skips sending.
            mHeartBeatTimer.cancel(true);
            mHeartBeatTimer = null;
        }
    }

    private void heartBeat() {
        if (!mShouldHeartBeat) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // Goes through sendRequestWithType, so a keepalive is skipped while not registered and,
        // being type keepalive, is never cached.
        sendInfoMessageWithSDP("keepalive", jsonObject);
    }

    private void handleResponseMessage(JSONObject message) {
        AMRTCLogger.info(TAG, "handle response message " + message);
        // Any code other than 200, including a missing one read as 0, goes to
        // getSignalResponseError and stops here.
        int responseCode = message.getIntValue("responseCode");
        if (responseCode != 200) {
            AMRTCLogger.warn(TAG, "handle error  response message " + responseCode);
            if (mAMRTCMediaSignalingConnectionCallback != null) {
                mAMRTCMediaSignalingConnectionCallback.getSignalResponseError(message);
            }
            return;
        }

        String messageType = message.getString("messageType");
        // Despite its name, jsep holds the message body; the SDP and its type come from body.jsep,
        // decoded through ALSdpUtils, and stay empty when either level is missing.
        JSONObject jsep = JSONUtils.getJSONObject(message, "body");
        String sdp = "";
        String sdpType = "";
        if (jsep != null) {
            JSONObject object = jsep.getJSONObject("jsep");
            if (object != null) {
                sdp = ALSdpUtils.al_sdpGetDecodedString(object);
                sdpType = object.getString("type");
            }
        }

        if (TextUtils.isEmpty(messageType)) {
            AMRTCLogger.error(TAG, "message Type is empty");
            return;
        }


        // Each case matches the messageType of the request we sent; the recordSuccess calls close
        // the timings opened by the send methods.
        switch (messageType) {
            case "invite":
                AMRTCLogger.recordSuccess("media.invite");
                if (!TextUtils.isEmpty(sdp)) {
                    if (mAMRTCMediaSignalingConnectionCallback != null) {
                        // The "answer" flag is read from the body, not from the jsep object: true
                        // passes the SDP on as an ANSWER with true, otherwise it goes to
                        // getRemoteSdp with its own type and the full message.
                        boolean answer = jsep.getBooleanValue("answer");
                        if (answer) {
                            SessionDescription mRemoteSdp = new SessionDescription(SessionDescription.Type.ANSWER, sdp);
                            mAMRTCMediaSignalingConnectionCallback.answerSignaling(mRemoteSdp, true);
                        } else {
                            mAMRTCMediaSignalingConnectionCallback.getRemoteSdp(sdp, sdpType, message);
                        }
                    }
                }
                break;
            case "modify":
            // These three responses share one path: any returned SDP is handed over with its type
            // and the full message.
            case "subscribe":
            case "unsubscribe":
                if (!TextUtils.isEmpty(sdp)) {
                    if (mAMRTCMediaSignalingConnectionCallback != null) {
                        mAMRTCMediaSignalingConnectionCallback.getRemoteSdp(sdp, sdpType, message);
                    }
                }
                break;
            case "answer":
                AMRTCLogger.recordSuccess("media.answerOffer");
                if (!TextUtils.isEmpty(sdp)) {
                    if (mAMRTCMediaSignalingConnectionCallback != null) {
                        // fromCanonicalForm turns the wire type text, such as "answer", into the
                        // SDP type enum.
                        SessionDescription mRemoteSdp = new SessionDescription(SessionDescription.Type.fromCanonicalForm(sdpType), sdp);
                        mAMRTCMediaSignalingConnectionCallback.answerSignaling(mRemoteSdp, false);
                    }
                }
                break;
            case "hangup":
                if (mAMRTCMediaSignalingConnectionCallback != null) {
                    // Passes false for a hangup response; a hangup request from the peer passes
                    // true.
                    mAMRTCMediaSignalingConnectionCallback.hangupSignaling(jsep, false);
                }
                break;
            case "create":
                AMRTCLogger.recordSuccess("media.createOffer");
                AMRTCLogger.info(TAG, "answer request create");
                if (mAMRTCMediaSignalingConnectionCallback != null) {
                    // connectSignaling(true) follows a create only here; initCreateRequest calls
                    // it directly when no create is sent.
                    mAMRTCMediaSignalingConnectionCallback.connectSignaling(true);
                }
                break;
            default:
                AMRTCLogger.warn(TAG, "ignore media msg, type: " + messageType);
                break;
        }
    }

    /**
     * Parses body and body.jsep the same way as responses; requests without a messageType, or with
     * a type not listed, are ignored.
     */
    private void handleRequestMessage(JSONObject message, String from) {
        AMRTCLogger.info(TAG, "handle request");
        String requestId = message.getString("requestId");
        String messageType = message.getString("messageType");
        JSONObject jsep = message.getJSONObject("body");
        String sdp = "";
        String sdpType = "";
        if (jsep != null) {
            JSONObject object = jsep.getJSONObject("jsep");
            if (object != null) {
                sdp = ALSdpUtils.al_sdpGetDecodedString(object);
                sdpType = object.getString("type");
            }
        }

        if (!TextUtils.isEmpty(messageType)) {
            switch (messageType) {
                case "invite":
                    // An invite from the peer always goes to getRemoteSdp; there is no answer flag
                    // on this path.
                    AMRTCLogger.recordSuccess("media.invite");
                    if (!TextUtils.isEmpty(sdp)) {
                        if (mAMRTCMediaSignalingConnectionCallback != null) {
                            mAMRTCMediaSignalingConnectionCallback.getRemoteSdp(sdp, sdpType, message);
                        }
                    }
                    break;
                case "answer":
                    AMRTCLogger.recordSuccess("media.answerOffer");
                    if (!TextUtils.isEmpty(sdp)) {
                        if (mAMRTCMediaSignalingConnectionCallback != null) {
                            SessionDescription mRemoteSdp = new SessionDescription(SessionDescription.Type.fromCanonicalForm(sdpType), sdp);
                            mAMRTCMediaSignalingConnectionCallback.answerSignaling(mRemoteSdp, false);
                        }
                    }
                    break;
                case "hangup":
                    if (mAMRTCMediaSignalingConnectionCallback != null) {
                        mAMRTCMediaSignalingConnectionCallback.hangupSignaling(jsep, true);
                    }
                    break;
                // A create request from the peer is only timed and does not call connectSignaling.
                case "create":
                    AMRTCLogger.recordSuccess("media.createOffer");
                    break;
                case "info":
                    // Info requests are dispatched a second time, by body.type.
                    handleRequestInfoMessage(message, from);
                    break;
                default:
                    break;
            }
        }
    }

    private void handleRequestInfoMessage(JSONObject message, String from) {
        AMRTCLogger.info(TAG, "handle request info message ");
        JSONObject jsep = message.getJSONObject("body");
        String type = "";
        // type stays "" when body or body.type is missing, because a switch on a null String would
        // throw; "" then falls to the default branch.
        if (jsep != null && jsep.getString("type") != null) {
            type = jsep.getString("type");
        }

        switch (type) {
            case "ring":
                if (mAMRTCMediaSignalingConnectionCallback != null) {
                    mAMRTCMediaSignalingConnectionCallback.ringSignaling(jsep);
                }
                break;
            case "netGrade":
                if (mAMRTCMediaSignalingConnectionCallback != null) {
                    mAMRTCMediaSignalingConnectionCallback.onNetGrade(jsep);
                }
                break;
            case "netWeak":
                if (mAMRTCMediaSignalingConnectionCallback != null) {
                    mAMRTCMediaSignalingConnectionCallback.onNetWeak(jsep);
                }
                break;
            case "closeVideo":
                if (mAMRTCMediaSignalingConnectionCallback != null) {
                    mAMRTCMediaSignalingConnectionCallback.onCloseVideo(jsep);
                } break;
            case "openVideo":
                if (mAMRTCMediaSignalingConnectionCallback != null) {
                    mAMRTCMediaSignalingConnectionCallback.onOpenVideo(jsep);
                } break;
            // newStream and removeStream share getStreamChange, told apart by the boolean, and
            // pass the sender given by the transport.
            case "newStream":
                if (mAMRTCMediaSignalingConnectionCallback != null) {
                    mAMRTCMediaSignalingConnectionCallback.getStreamChange(jsep, true, from);
                }
                break;
            case "removeStream":
                if (mAMRTCMediaSignalingConnectionCallback != null) {
                    mAMRTCMediaSignalingConnectionCallback.getStreamChange(jsep, false, from);
                }
                break;
            case "networkStatus":
                break;
            case "candidate":
                // Candidates are used only on the CM meeting channel and dropped elsewhere.
                if (mIsCmMeetingChannel) {
                    JSONObject jsonObject = jsep.getJSONObject("candidate");
                    if (jsonObject != null) {
                        try {
                            String sdpMid = jsonObject.getString("sdpMid");
                            String sdp = jsonObject.getString("candidate");
                            // A missing sdpMLineIndex unboxes a null Integer and throws, so the
                            // catch prints a stack trace and no candidate is delivered.
                            int sdpMLineIndex = jsonObject.getInteger("sdpMLineIndex");
                            IceCandidate candidate = new IceCandidate(sdpMid, sdpMLineIndex, sdp);
                            if (mAMRTCMediaSignalingConnectionCallback != null) {
                                mAMRTCMediaSignalingConnectionCallback.onRemoteIceCandidate(candidate);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // These types and any unknown ones are accepted without effect.
            case "dtmf":
            case "iceReady":
            default:
        }
    }

    private void startCheckRequestTimer() {
        // Runs checkRequest at once and then one second after each run ends.
        stopCheckRequestTimer();
        mCheckRequestTimer = mScheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                checkRequest();
            }
        }, 0, CHECK_REQUEST_INTERVAL, TimeUnit.MILLISECONDS);
    }

    private void stopCheckRequestTimer() {
        // Only a timer that is set and not yet cancelled is cancelled and cleared.
        if (mCheckRequestTimer != null && !mCheckRequestTimer.isCancelled()) {
            mCheckRequestTimer.cancel(true);
            mCheckRequestTimer = null;
        }
    }

    /**
     * With more than 50 pending, a response seen since the last check skips the round; without
     * responses the counter returns early at 1 to 4 and falls through at 5, so only every fifth
     * check resends. With 50 or fewer pending, every check resends.
     */
    private void checkRequest() {
        long now = System.currentTimeMillis();
        List<AMRTCMediaSignalingMsg> resendMsgs = new ArrayList<>();
        Set<String> keys;
        if (mMsgCache.size() <= 0) {
            return;
        } else {
            keys = mMsgCache.keySet();
        }

        if (keys.size() > 50) {
            if (mIsTransactionActive) {
                mIsTransactionActive = false;
                mWaitTransactionActiveCount = 0;
                return;
            } else {
                mWaitTransactionActiveCount++;
                if (mWaitTransactionActiveCount < 5) {
                    return;
                }
            }
        }

        mIsTransactionActive = false;
        mWaitTransactionActiveCount = 0;

        // Iteration over the concurrent map is weakly consistent, so an entry removed by a
        // response after the keys were taken shows up as null and is skipped.
        for (String key : keys) {
            AMRTCMediaSignalingMsg msg = mMsgCache.get(key);
            if (msg == null) {
                AMRTCLogger.warn(TAG, " check request and found empty signal msg");
            } else {
                // 只重传超时的请求
                if (now - msg.sendTime >= SIGNAL_REQUEST_TIMEOUT) {
                    // Example: a request cached at t=1000 is picked up by the first check at or
                    // after t=6000.
                    resendMsgs.add(msg);
                }
                // The break comes once six messages are collected, so one round resends at most
                // six.
                if (resendMsgs.size() > 5) {
                    // 每次最多重传检查次数
                    break;
                }
            }
        }

        for (AMRTCMediaSignalingMsg resendMsg : resendMsgs) {
            // The entry is removed and then re-cached by sendMsgInternal with the current time and
            // the same requestId, messageId and bornTime; if the transport is not registered at
            // that moment, the message is neither sent nor re-cached and leaves the cache for
            // good.
            removeSendMessageFromCacheWithId(resendMsg.requestId);
            sendMsgInternal(resendMsg.requestId, resendMsg.msg, "resend", true);
        }
    }

    private void startTransportCheckTimer() {
        // transportStateCheck runs once here and again at once when the zero-delay timer starts,
        // so the callback hears false twice in a row, then every five seconds.
        stopTransportCheckTimer();
        transportStateCheck();
        mCheckTransportStateTimer = mScheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                transportStateCheck();
            }
        }, 0, CHECK_TRANSPORT_REQUEST_INTERVAL, TimeUnit.MILLISECONDS);
    }

    private void stopTransportCheckTimer() {
        if (mCheckTransportStateTimer != null) {
            mCheckTransportStateTimer.cancel(true);
            mCheckTransportStateTimer = null;
        }
    }

    private void transportStateCheck() {
        // Each run reports the signaling channel as not open.
        if (mAMRTCMediaSignalingConnectionCallback != null) {
            mAMRTCMediaSignalingConnectionCallback.onGetSignalChannelOpenState(false);
        }
    }
}
