package unnamed;

/**
 * The login state as the notification part reads it: the signed-in account's id from UserSession.
 */
public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return UserSession.getInstance().getCurrentUserId();
    }
}
