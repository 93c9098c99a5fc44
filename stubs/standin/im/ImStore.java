// Stand-in for the IM engine's message store (the maker's, not fetched): keeps in memory the
// conversations and messages the IM server pushes on /s/im_msg (JSON {cid, mid, sender, text,
// time, and the conversation's icon if it has one}) while signed in, newest conversation first;
// each message passes the engine's hooker (IMEngine.afterBuild), and each conversation reads its
// messages back through the Conversation adapter (MockConversationImpl).
package standin.im;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.adapter.conversation.MockConversationImpl;
import com.laiwang.protocol.android.LWP;
import com.laiwang.protocol.core.Constants;
import com.laiwang.protocol.core.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImStore {
    private static final ImStore sInstance = new ImStore();
    private final Map<String, StoredConversation> mConversations = new LinkedHashMap<>();

    public static ImStore getInstance() {
        return sInstance;
    }

    /** Starts taking pushed messages (after sign-in). */
    public void start() {
        LWP.subscribe("/s/im_msg", (request, reply) -> {
            Constants.Status status = Constants.Status.OK;
            try {
                JSONObject json = new JSONObject(new String(request.payload(), StandardCharsets.UTF_8));
                add(json.getString("cid"), json.optString("icon", null), json.getLong("mid"), json.getLong("sender"),
                        json.getString("text"), json.getLong("time"));
            } catch (JSONException e) {
                status = Constants.Status.BAD_REQUEST;
            }
            if (reply != null) {
                reply.apply(Response.response(request, status).build());
            }
        });
    }

    private synchronized void add(String cid, String icon, long id, long sender, String text, long time) {
        StoredConversation conversation = mConversations.remove(cid);
        if (conversation == null) {
            conversation = new StoredConversation(cid);
        }
        if (icon != null) {
            conversation.mIcon = icon;
        }
        conversation.mMessages.add(IMEngine.afterBuild(new StoredMessage(conversation, id, sender, text, time)));
        mConversations.put(cid, conversation);
    }

    /** The conversations, the one with the latest message first. */
    public synchronized void listConversations(Callback<List<Conversation>> callback) {
        List<Conversation> list = new ArrayList<>(mConversations.values());
        java.util.Collections.reverse(list);
        callback.onSuccess(list);
    }

    static class StoredConversation extends MockConversationImpl {
        final List<Message> mMessages = new ArrayList<>();
        String mIcon;

        StoredConversation(String cid) {
            super(cid);
        }

        @Override
        public String icon() {
            return mIcon;
        }

        @Override
        public Message latestMessage() {
            synchronized (sInstance) {
                return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
            }
        }

        @Override
        public void getMessage(long messageId, Callback<Message> callback) {
            synchronized (sInstance) {
                for (Message message : mMessages) {
                    if (message.messageId() == messageId) {
                        callback.onSuccess(message);
                        return;
                    }
                }
            }
            callback.onException("404", "no message " + messageId);
        }
    }

    static class StoredMessage implements Message {
        private final Conversation mConversation;
        private final long mId;
        private final long mSender;
        private final String mText;
        private final long mTime;
        private final Map<String, String> mLocalExtras = new java.util.concurrent.ConcurrentHashMap<>();

        StoredMessage(Conversation conversation, long id, long sender, String text, long time) {
            mConversation = conversation;
            mId = id;
            mSender = sender;
            mText = text;
            mTime = time;
        }

        @Override public long messageId() { return mId; }
        @Override public String conversationId() { return mConversation.conversationId(); }
        @Override public Conversation conversation() { return mConversation; }
        @Override public long senderId() { return mSender; }
        @Override public String text() { return mText; }
        @Override public long createdAt() { return mTime; }
        @Override public String localExtras(String key) { return mLocalExtras.get(key); }
        @Override public void updateLocalExtras(String key, String value) { mLocalExtras.put(key, value); }
    }
}
