package unnamed;

/**
 * A reader a message is encrypted for, by user id.
 */
public class ChatTarget {
    public final long id;

    public ChatTarget(long id) {
        this.id = id;
    }
}
