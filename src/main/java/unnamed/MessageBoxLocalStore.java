package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The message boxes known on this device, by position: kept in memory and in preferences (one
 * MessageBoxEntry text per line), with their unread counts in UnreadCountCache.
 */
public final class MessageBoxLocalStore {
    private static final String PREFS = "message_box_store";
    private static final Map<String, List<MessageBoxEntry>> ENTRIES = new ConcurrentHashMap<>();

    private MessageBoxLocalStore() {
    }

    /**
     * Replaces the entries of the given positions; with notify, publishes each position's unread
     * total (muted boxes not counted) as a MessageBoxUnreadEvent.
     */
    public static void updateMessageBox(List<String> positions, List<MessageBoxEntry> entries, boolean notify) {
        SharedPreferences.Editor editor = prefs().edit();
        for (String position : positions) {
            List<MessageBoxEntry> list = new ArrayList<>();
            StringBuilder text = new StringBuilder();
            int unread = 0;
            for (MessageBoxEntry entry : entries) {
                if (position.equals(entry.getMessageBoxPos())) {
                    list.add(entry);
                    text.append(entry).append('\n');
                    UnreadCountCache.put(entry.getMessageBoxKey(), entry.getUnreadCount());
                    unread += entry.isMute() ? 0 : entry.getUnreadCount();
                }
            }
            ENTRIES.put(position, list);
            editor.putString(position, text.toString());
            if (notify) {
                ServiceLocator.publish(new MessageBoxUnreadEvent(position, unread));
            }
        }
        editor.apply();
    }

    /** The box's unread count, from memory or else from storage; 0 when the box is unknown. */
    public static int getUnreadNum(String messageBoxKey) {
        Integer count = UnreadCountCache.get(messageBoxKey);
        if (count != null) {
            return count;
        }
        for (Object lines : prefs().getAll().values()) {
            for (String line : String.valueOf(lines).split("\n")) {
                String[] parts = line.split("#");
                if (parts.length == 4 && parts[1].equals(messageBoxKey)) {
                    UnreadCountCache.put(messageBoxKey, Integer.parseInt(parts[2]));
                    return Integer.parseInt(parts[2]);
                }
            }
        }
        return 0;
    }

    public static void clearMemory() {
        ENTRIES.clear();
    }

    public static void clearStorage() {
        prefs().edit().clear().apply();
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
