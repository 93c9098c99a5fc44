// Stand-in for the IM engine's message store (the maker's, not fetched): keeps in memory the
// conversations and messages the IM server pushes on /s/im_msg (JSON {cid, mid, sender, text,
// time}) while signed in, newest conversation first; each conversation reads its messages back
// through the Conversation adapter (MockConversationImpl).
package standin.im;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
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
                add(new StoredMessage(json.getString("cid"), json.getLong("mid"), json.getLong("sender"),
                        json.getString("text"), json.getLong("time")));
            } catch (JSONException e) {
                status = Constants.Status.BAD_REQUEST;
            }
            if (reply != null) {
                reply.apply(Response.response(request, status).build());
            }
        });
    }

    private synchronized void add(StoredMessage message) {
        StoredConversation conversation = mConversations.remove(message.conversationId());
        if (conversation == null) {
            conversation = new StoredConversation(message.conversationId());
        }
        conversation.mMessages.add(message);
        mConversations.put(message.conversationId(), conversation);
    }

    /** The conversations, the one with the latest message first. */
    public synchronized void listConversations(Callback<List<Conversation>> callback) {
        List<Conversation> list = new ArrayList<>(mConversations.values());
        java.util.Collections.reverse(list);
        callback.onSuccess(list);
    }

    static class StoredConversation extends MockConversationImpl {
        final List<Message> mMessages = new ArrayList<>();

        StoredConversation(String cid) {
            super(cid);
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
        private final String mCid;
        private final long mId;
        private final long mSender;
        private final String mText;
        private final long mTime;

        StoredMessage(String cid, long id, long sender, String text, long time) {
            mCid = cid;
            mId = id;
            mSender = sender;
            mText = text;
            mTime = time;
        }

        @Override public long messageId() { return mId; }
        @Override public String conversationId() { return mCid; }
        @Override public long senderId() { return mSender; }
        @Override public String text() { return mText; }
        @Override public long createdAt() { return mTime; }
    }
}
