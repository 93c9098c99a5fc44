package unnamed;

/**
 * A login's outcome, published through ServiceLocator: SUCCESS (1), FAILED (0), or LOGOUT (-1)
 * when the session ends.
 */
public class AccountLoginEvent {
    public static final int SUCCESS = 1;
    public static final int FAILED = 0;
    public static final int LOGOUT = -1;

    private final int result;

    public AccountLoginEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
