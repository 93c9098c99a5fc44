/*
 * Covers how call signals and HTTP calls pass over the LWP link. Pushed /s/av_call requests are
 * URL-decoded into AVCore's signal list and answered. Sync type 2035 data feeds the same list.
 * HttpHelper turns an HttpPost into an LWP request and turns an LWP response back into typed
 * results. AVCore is a shared singleton, so both signal tests reset it first. The last test also
 * checks RequestCallback's default timeout and that its answers are posted to the main looper
 * instead of running on the calling thread.
 */
package com.alibaba.wukong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.openav.internal.engine.AVCore;
import com.alibaba.wukong.sync.SyncAck;
import com.alibaba.wukong.sync.SyncDataHandler;
import com.laiwang.protocol.android.LWP;
import com.laiwang.protocol.core.Constants;
import com.laiwang.protocol.core.Request;
import com.laiwang.protocol.core.Response;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.wukong.openav.internal.channel.HttpCallback;
import com.alibaba.wukong.openav.internal.channel.HttpHelper;
import com.alibaba.wukong.openav.internal.channel.RequestCallback;
import com.alibaba.wukong.openav.internal.channel.TypeInfo;

import org.apache.http.client.methods.HttpPost;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CallSignalTest {

    @Before
    public void signIn() {
        // Each test starts with user 1 signed in before any push or request is made.
        AuthService.getInstance().login(1L);
    }

    /** After sign-in at start, a call signal pushed on /s/av_call (URL-encoded) reaches AVCore and is answered OK. */
    @Test
    public void pushedSignalReachesAVCore() throws Exception {
        // The engine's signal list outlives a single test, so it is cleared here to make the exact
        // list comparisons below hold.
        AVCore.getInstance().reset();
        final List<Response> replies = new ArrayList<>();
        // The JSON is URL-encoded before it is turned into bytes. The handler must decode it back,
        // so the engine stores the plain JSON text. Replies are collected through replies::add.
        LWP.push(new Request("/s/av_call", URLEncoder.encode("{\"cmd\":\"invite\"}", "UTF-8").getBytes("UTF-8")), replies::add);
        assertEquals(Collections.singletonList("{\"cmd\":\"invite\"}"), AVCore.getInstance().signals());
        assertEquals(Constants.Status.OK, replies.get(0).status());

        // a payload that is not URL-encoded text is refused, another topic gets no reply
        LWP.push(new Request("/s/av_call", "%zz".getBytes("UTF-8")), replies::add);
        // This topic gets no reply, so the list grows only by the BAD_REQUEST answer, which makes
        // its size 2.
        LWP.push(new Request("/s/av_call_other", "x".getBytes("UTF-8")), replies::add);
        // "%zz" is not a valid percent escape, so URL decoding fails and the request is answered
        // BAD_REQUEST.
        assertEquals(Constants.Status.BAD_REQUEST, replies.get(1).status());
        assertEquals(2, replies.size());

        // a later signal of the same call is added to the engine's state, not put in its place
        LWP.push(new Request("/s/av_call", URLEncoder.encode("{\"cmd\":\"accept\"}", "UTF-8").getBytes("UTF-8")), replies::add);
        assertEquals(Arrays.asList("{\"cmd\":\"invite\"}", "{\"cmd\":\"accept\"}"), AVCore.getInstance().signals());
    }

    /** Sync type 2035 is acked and its non-empty signals are added to the engine without a reset. */
    @Test
    public void syncedCancelSignalsReachAVCore() {
        AVCore.getInstance().reset();
        // The middle "{}" has no messageContent and is dropped; the other two contribute only
        // their messageContent values, in order.
        SyncAck ack = SyncDataHandler.dispatch(2035, Arrays.asList("{\"messageContent\":\"cancel-1\"}", "{}", "{\"messageContent\":\"cancel-2\"}"));
        assertTrue(ack.isSuccess());
        assertEquals(Arrays.asList("cancel-1", "cancel-2"), AVCore.getInstance().signals());
    }

    /** An https call without a port names 443; an int array is sent as repeated fields; an array type reads a JSON array. */
    @Test
    public void httpsPortPrimitiveArraysAndArrayReplies() throws Exception {
        HttpPost post = new HttpPost("https://127.0.0.1/av/room");
        // Each element of an int array becomes its own field, giving ids=1&ids=2.
        HttpHelper.buildParameterForPost(post, Collections.<String, Object>singletonMap("ids", new int[]{1, 2}));
        Request request = HttpHelper.asLWPRequest(post);
        // The https URL has no port, so the host header names 443, the scheme's default.
        assertEquals("127.0.0.1:443", request.header("host"));
        assertEquals("ids=1&ids=2", new String(request.payload(), "UTF-8"));

        Response reply = Response.response(request, Constants.Status.OK).payload("[{\"room\":\"r1\"}]".getBytes("UTF-8")).build();
        final List<Object> got = new ArrayList<>();
        // TypeInfo pairs the container type with the element type. Here Map[] with Map turns the
        // one-object JSON array into a one-element Map array.
        HttpHelper.readContent(HttpHelper.asHTTPResponse(reply), new TypeInfo(Map[].class, Map.class), new HttpCallback<Map[]>() {
            @Override public void onSuccess(Map[] result) { got.add(result[0].get("room")); }
            @Override public void onException(Exception e) { got.add(e); }
        });
        assertEquals("[r1]", got.toString());
    }

    /** An HTTP call goes over the link as /http/<method>/<path>; a JSON reply is read into the asked type; RPC answers reach the main thread. */
    @Test
    public void httpOverLinkAndCallbacksOnMainThread() throws Exception {
        // The query string is kept in the LWP url, and the HTTP method becomes the lowercase
        // segment after /http/.
        HttpPost post = new HttpPost("http://127.0.0.1:8080/av/room?x=1");
        // A List value is encoded the same way as an int array.
        HttpHelper.buildParameterForPost(post, Collections.<String, Object>singletonMap("ids", Arrays.asList(1, 2)));
        Request request = HttpHelper.asLWPRequest(post);
        assertEquals("/http/post/av/room?x=1", request.url());
        assertEquals("127.0.0.1:8080", request.header("host"));
        assertEquals("ids=1&ids=2", new String(request.payload(), "UTF-8"));

        Response reply = Response.response(request, Constants.Status.OK).payload("[{\"room\":\"r1\"}]".getBytes("UTF-8")).build();
        final List<Object> got = new ArrayList<>();
        HttpHelper.readContent(HttpHelper.asHTTPResponse(reply), new TypeInfo(List.class, Map.class), new HttpCallback<List<Map>>() {
            @Override public void onSuccess(List<Map> result) { got.add(result.get(0).get("room")); }
            @Override public void onException(Exception e) { got.add(e); }
        });
        Response failed = Response.response(request, Constants.Status.BAD_REQUEST).payload("{\"error\":\"no room\"}".getBytes("UTF-8")).build();
        // The BAD_REQUEST reply must reach onException, with the message taken from the error
        // field of the JSON body. A TypeInfo with no container type asks for a single String.
        HttpHelper.readContent(HttpHelper.asHTTPResponse(failed), new TypeInfo(null, String.class), new HttpCallback<String>() {
            @Override public void onSuccess(String result) { got.add(result); }
            @Override public void onException(Exception e) { got.add(e.getMessage()); }
        });
        assertEquals("[r1, no room]", got.toString());

        final List<String> answers = new ArrayList<>();
        RequestCallback<String> callback = new RequestCallback<String>() {
            @Override public void onException(String errorCode, String reason, Throwable e) { answers.add(errorCode + Thread.currentThread().getName()); }
            @Override public void onLoadSuccess(String loadResult) { answers.add(loadResult + Thread.currentThread().getName()); }
        };
        // filter sets a timeout of 10000 on a request that set none itself.
        assertEquals(10000, callback.filter(Request.request("/r/x")).build().timeout());
        // Both callbacks are called from a worker thread, and join makes sure the calls have
        // returned before the check below.
        Thread worker = new Thread(() -> { callback.onSuccess("ok"); callback.onException("500", "down"); });
        worker.start();
        worker.join();
        // Still empty, because the answers were posted to the main looper and not run on the
        // worker thread.
        assertTrue(answers.isEmpty());
        // Idling the main looper runs the posted answers. Each entry ends with its running
        // thread's name, so the match proves they ran on the main thread, in call order.
        shadowOf(Looper.getMainLooper()).idle();
        String main = Looper.getMainLooper().getThread().getName();
        assertEquals(Arrays.asList("ok" + main, "500" + main), answers);
    }
}
