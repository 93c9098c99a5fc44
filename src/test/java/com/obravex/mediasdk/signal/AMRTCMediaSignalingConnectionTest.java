/*
 * Checks the media signaling connection against a server listening on 127.0.0.1. Connecting sends
 * a create message, an SDP offer draws an answer, and info pushes from the server reach the
 * callback. Each callback call is recorded by a dynamic proxy into a queue. next() reads that
 * queue in order, dropping entries with other names until the wanted one arrives.
 */
package com.obravex.mediasdk.signal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.obravex.mediasdk.transport.AMRTCMediaTransport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.alimeeting.SessionDescription;

import java.lang.reflect.Proxy;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.SignalingStandInServer;

@RunWith(RobolectricTestRunner.class)
public class AMRTCMediaSignalingConnectionTest {

    /**
     * Each poll waits up to 5 s. Entries with other method names are consumed and dropped, so a
     * later search for one of them cannot find it. A poll that times out ends the search with an
     * AssertionError naming the method.
     */
    private static Object[] next(BlockingQueue<Object[]> calls, String method) throws InterruptedException {
        for (Object[] call; (call = calls.poll(5, TimeUnit.SECONDS)) != null; ) {
            if (method.equals(call[0])) return call;
        }
        throw new AssertionError("no " + method);
    }

    @Test
    public void createsInvitesGetsTheAnswerAndTheRing() throws Exception {
        final BlockingQueue<Object[]> calls = new LinkedBlockingQueue<Object[]>();
        try (SignalingStandInServer server = new SignalingStandInServer()) {
            AMRTCMediaSignalingConnection connection = connect(server, calls, "sid-1");
            // The first recorded connectSignaling argument must be true. The first message the
            // server received must be a create addressed to sessionId "system".
            assertEquals(true, next(calls, "connectSignaling")[1]);
            assertEquals("create", server.received.get(0).getString("messageType"));
            assertEquals("system", server.received.get(0).getJSONObject("to").getString("sessionId"));

            connection.sendInviteMessageWithSDP(new SessionDescription(SessionDescription.Type.OFFER, "v=0 offer"));
            // The answer arrives through the callback rather than as a return value, hence the
            // wait on the queue.
            SessionDescription answer = (SessionDescription) next(calls, "answerSignaling")[1];
            assertEquals(SessionDescription.Type.ANSWER, answer.type);
            assertTrue(answer.description.startsWith("v=0 answer"));

            JSONObject ring = new JSONObject();
            ring.put("type", "ring");
            server.push("info", ring);
            assertEquals("ring", ((JSONObject) next(calls, "ringSignaling")[1]).getString("type"));
            connection.disconnect();
        }
    }

    @Test
    public void infoWithoutTypeIsSkippedAndLaterRequestsStillArrive() throws Exception {
        final BlockingQueue<Object[]> calls = new LinkedBlockingQueue<Object[]>();
        try (SignalingStandInServer server = new SignalingStandInServer()) {
            AMRTCMediaSignalingConnection connection = connect(server, calls, "sid-2");
            next(calls, "connectSignaling");
            JSONObject noType = new JSONObject();
            noType.put("level", 3);
            // A payload with no type field is pushed first. The ring pushed after it must still
            // arrive, which shows the connection kept reading rather than stopping at that
            // message.
            server.push("info", noType);
            JSONObject ring = new JSONObject();
            ring.put("type", "ring");
            server.push("info", ring);
            assertEquals("ring", ((JSONObject) next(calls, "ringSignaling")[1]).getString("type"));
            connection.disconnect();
        }
    }

    /** Connects to server for media session sid; each callback call is put on calls as {name, first argument}. */
    private AMRTCMediaSignalingConnection connect(SignalingStandInServer server, final BlockingQueue<Object[]> calls,
            String sid) throws Exception {
        AMRTCMediaSignalingConnectionCallback callback = (AMRTCMediaSignalingConnectionCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{AMRTCMediaSignalingConnectionCallback.class},
                (proxy, method, args) -> calls.add(new Object[]{method.getName(), args == null ? null : args[0]}) ? null : null);
        JSONObject biz = new JSONObject();
        biz.put("mediaSid", sid);
        AMRTCMediaSignalingConnection connection = new AMRTCMediaSignalingConnection(
                new AMRTCMediaTransport("127.0.0.1", server.port()), callback, true, biz, null, null, false);
        connection.connect();
        return connection;
    }
}
