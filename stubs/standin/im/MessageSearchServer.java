// Stand-in for the IM engine's local message store as its search reads it: the messages of each
// conversation (text, picture, file or link, with the sender and time), kept in memory in this
// process. A test or the start command fills it; searches answer what it holds, newest first.
package standin.im;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MessageSearchServer {

    /** Message kinds; the first three are the chat record classify types 0, 1 and 2. */
    public static final int PICTURE = 0;
    public static final int FILE = 1;
    public static final int LINK = 2;
    public static final int TEXT = 3;

    private static final MessageSearchServer INSTANCE = new MessageSearchServer();

    private final Map<String, List<Record>> conversations = new ConcurrentHashMap<>();

    public static MessageSearchServer get() {
        return INSTANCE;
    }

    public static final class Record {
        public final String conversationId;
        public final int kind;
        public final String sender;
        /** The text, the picture's or file's name, or the link's title and address. */
        public final String content;
        public final long time;

        Record(String conversationId, int kind, String sender, String content, long time) {
            this.conversationId = conversationId;
            this.kind = kind;
            this.sender = sender;
            this.content = content;
            this.time = time;
        }
    }

    public void add(String conversationId, int kind, String sender, String content, long time) {
        conversations.computeIfAbsent(conversationId, k -> new CopyOnWriteArrayList<>())
                .add(new Record(conversationId, kind, sender, content, time));
    }

    public void clear() {
        conversations.clear();
    }

    /** The conversation's messages of this kind whose content holds the keyword (any case), newest first. */
    public List<Record> search(String conversationId, int kind, String keyword) {
        List<Record> found = new ArrayList<>();
        List<Record> records = conversationId == null ? null : conversations.get(conversationId);
        if (records == null) {
            return found;
        }
        String key = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT);
        for (Record record : records) {
            if (record.kind == kind && record.content.toLowerCase(Locale.ROOT).contains(key)) {
                found.add(record);
            }
        }
        Collections.sort(found, (a, b) -> Long.compare(b.time, a.time));
        return found;
    }
}
