/*
 * Unread counts live in one static concurrent map, shared by all callers and lost when the process
 * ends.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Unread counts by message-box key, in memory.
 */
public final class UnreadCountCache {
    private static final Map<String, Integer> COUNTS = new ConcurrentHashMap<>();

    private UnreadCountCache() {
    }

    /**
     * Returns null, not 0, for a key that was never stored or was cleared. A null key throws,
     * because ConcurrentHashMap rejects nulls.
     */
    public static Integer get(String messageBoxKey) {
        return COUNTS.get(messageBoxKey);
    }

    public static void put(String messageBoxKey, int count) {
        COUNTS.put(messageBoxKey, count);
    }

    public static void clearAll() {
        COUNTS.clear();
    }
}
