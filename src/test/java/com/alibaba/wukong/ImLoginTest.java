/*
 * Checks the IM side after sign-in. The server URI is taken from the TEST_ADDR setting. Pushed
 * /s/im_msg messages are stored in ImStore as conversations and read back by message id. Media ids
 * in message text and in the conversation icon get download URLs built from the media host and the
 * signed-in account. /s/device_status pushes reach listeners registered on IMEngine. Results come
 * back through Recorder, which records only error codes itself; each caller supplies its own
 * onSuccess. Listing and reading follow the pushes directly, so these calls are expected to
 * deliver their callbacks before returning.
 */
package com.alibaba.wukong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.ark.AIMEngine;
import com.alibaba.dinggov.bundle.account.model.Account;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.DeviceStatus;
import com.alibaba.wukong.im.IMStatus;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.StatusNotifyListener;
import com.alibaba.wukong.im.IMEngine;
import com.laiwang.protocol.android.LWP;
import com.laiwang.protocol.core.Constants;
import com.laiwang.protocol.core.Request;
import com.laiwang.protocol.core.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import standin.im.ImStore;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
public class ImLoginTest {

    /** After sign-in at start (to the server the settings pin), a pushed message lists its conversation first, and the message reads back through it. */
    @Test
    public void pushedMessageListedAndRead() throws Exception {
        // commit() writes synchronously, so the setting is in place before login reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putString("TEST_ADDR", "lws://127.0.0.1:9000").commit();
        AuthService.getInstance().login(42L);
        // This proves login picked its server from TEST_ADDR.
        assertEquals(URI.create("lws://127.0.0.1:9000"), AuthService.getInstance().getServerURI());
        List<Response> replies = new ArrayList<>();
        LWP.push(new Request("/s/im_msg", "{\"cid\":\"c-login\",\"mid\":7,\"sender\":9,\"text\":\"hello\",\"time\":5}".getBytes("UTF-8")), replies::add);
        // Text that is not JSON must be answered BAD_REQUEST instead of failing the push.
        LWP.push(new Request("/s/im_msg", "not json".getBytes("UTF-8")), replies::add);
        assertEquals(Constants.Status.OK, replies.get(0).status());
        assertEquals(Constants.Status.BAD_REQUEST, replies.get(1).status());

        final List<Object> listed = new ArrayList<>();
        // onSuccess adds every conversation to the list passed in. get(0) below relies on the
        // pushed conversation being listed first.
        ImStore.getInstance().listConversations(new Recorder<List<Conversation>>(listed) {
            @Override public void onSuccess(List<Conversation> result) { out.addAll(result); }
        });
        Conversation conversation = (Conversation) listed.get(0);
        assertEquals("c-login", conversation.conversationId());
        final List<Object> read = new ArrayList<>();
        // Message 7 exists and records its text. Message 8 was never pushed, so its error path
        // records 404, which gives [hello, 404].
        conversation.getMessage(7, new Recorder<Message>(read) {
            @Override public void onSuccess(Message result) { out.add(result.text()); }
        });
        conversation.getMessage(8, new Recorder<Message>(read) {
            @Override public void onSuccess(Message result) { out.add(result); }
        });
        assertEquals("[hello, 404]", read.toString());
    }

    /**
     * Each pushed message passes the hooker the app set at start (with its switches): a media-id message keeps
     * the signed-in user's download URLs of its content and of its conversation's icon; plain text and a plain
     * icon get none.
     */
    @Test
    public void pushedMediaMessageKeepsItsDownloadUrls() throws Exception {
        AIMEngine.setMediaHost("http://media.test");
        // A one-element array lets the lambda below read the account while the finally block can
        // still clear it; a reassigned local could not be captured.
        final Account[] user = {new Account()};
        user[0].accountId = "u7";
        // The provider answers only PROPERTY_USER and returns null for any other key.
        UserSession.getInstance().addPropertyProvider(key -> UserSession.PROPERTY_USER.equals(key) ? user[0] : null);
        try {
            AuthService.getInstance().login(42L);
            // The text and the icon carry @ ids. The expected URLs below show that the leading @
            // is dropped. The second message uses plain text and a plain URL as its icon.
            LWP.push(new Request("/s/im_msg", "{\"cid\":\"c-media\",\"icon\":\"@grp\",\"mid\":1,\"sender\":9,\"text\":\"@pic\",\"time\":5}".getBytes("UTF-8")), null);
            LWP.push(new Request("/s/im_msg", "{\"cid\":\"c-text\",\"icon\":\"https://x/i.png\",\"mid\":2,\"sender\":9,\"text\":\"hi\",\"time\":6}".getBytes("UTF-8")), null);
        } finally {
            // The user is cleared right after the pushes, yet the reads below still see uid u7, so
            // the URLs must have been built at push time.
            user[0] = null;
        }
        final List<Object> listed = new ArrayList<>();
        ImStore.getInstance().listConversations(new Recorder<List<Conversation>>(listed) {
            @Override public void onSuccess(List<Conversation> result) { out.addAll(result); }
        });
        Message media = null;
        Message text = null;
        // Each conversation is matched by the id of its latest message's conversation, so the
        // order of the listing does not matter here.
        for (Object conversation : listed) {
            Message latest = ((Conversation) conversation).latestMessage();
            if (latest.conversationId().equals("c-media")) media = latest;
            if (latest.conversationId().equals("c-text")) text = latest;
        }
        // Built from the media host, the id without @, then scene, user id, conversation id and
        // message id as query parameters.
        assertEquals("http://media.test/pic?scene=MAC_MSG&uid=u7&cid=c-media&mid=1", media.localExtras("url"));
        assertEquals("http://media.test/grp?scene=MAC_MSG&uid=u7&cid=c-media&mid=1", media.localExtras("icon"));
        assertNull(text.localExtras("url"));
        assertNull(text.localExtras("icon"));
        // The switch provider set at start must report loadConversationsUseV3 as true.
        assertTrue(IMEngine.getSwitchProvider().loadConversationsUseV3());
    }

    /** Device statuses pushed after sign-in reach the engine's listeners. */
    @Test
    public void pushedDeviceStatusReachesListener() throws Exception {
        AuthService.getInstance().login(42L);
        final List<DeviceStatus> got = new ArrayList<>();
        IMEngine.registerListener(new StatusNotifyListener() {
            // Only device statuses matter in this test; status changes are ignored.
            @Override public void onStatusChanged(IMStatus status) { }
            @Override public void onDeviceStatusReceived(List<DeviceStatus> list) { got.addAll(list); }
        });
        // Each element of the JSON array becomes one DeviceStatus, and the elements are delivered
        // together in one list.
        LWP.push(new Request("/s/device_status", "[{\"deviceType\":4,\"status\":1,\"time\":3}]".getBytes("UTF-8")), null);
        assertEquals(4, got.get(0).deviceType());
        assertTrue(AuthService.getInstance().isLogin());
    }

    /**
     * A base class for the callbacks. The caller passes the list to fill and overrides onSuccess,
     * while a failure records only its code.
     */
    abstract static class Recorder<T> implements Callback<T> {
        final List<Object> out;

        Recorder(List<Object> out) { this.out = out; }

        /**
         * The reason is dropped; the assertions compare only the code.
         */
        @Override public void onException(String code, String reason) { out.add(code); }
    }
}
