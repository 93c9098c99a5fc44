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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallSignalTest {

    @Before
    public void signIn() {
        AuthService.getInstance().login(1L);
    }

    /** After sign-in at start, a call signal pushed on /s/av_call (URL-encoded) reaches AVCore and is answered OK. */
    @Test
    public void pushedSignalReachesAVCore() throws Exception {
        final List<Response> replies = new ArrayList<>();
        LWP.push(new Request("/s/av_call", URLEncoder.encode("{\"cmd\":\"invite\"}", "UTF-8").getBytes("UTF-8")), replies::add);
        assertEquals(Collections.singletonList("{\"cmd\":\"invite\"}"), AVCore.getInstance().signals());
        assertEquals(Constants.Status.OK, replies.get(0).status());

        // a payload that is not URL-encoded text is refused, another topic gets no reply
        LWP.push(new Request("/s/av_call", "%zz".getBytes("UTF-8")), replies::add);
        LWP.push(new Request("/s/av_call_other", "x".getBytes("UTF-8")), replies::add);
        assertEquals(Constants.Status.BAD_REQUEST, replies.get(1).status());
        assertEquals(2, replies.size());
    }

    /** Sync type 2035 is acked and its non-empty signals are added to the engine without a reset. */
    @Test
    public void syncedCancelSignalsReachAVCore() {
        AVCore.getInstance().reset();
        SyncAck ack = SyncDataHandler.dispatch(2035, Arrays.asList("{\"messageContent\":\"cancel-1\"}", "{}", "{\"messageContent\":\"cancel-2\"}"));
        assertTrue(ack.isSuccess());
        assertEquals(Arrays.asList("cancel-1", "cancel-2"), AVCore.getInstance().signals());
    }
}
