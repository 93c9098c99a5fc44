package unnamed;

/**
 * The signed-in user of this run: set at login, read by the parts that send the user's ids.
 */
public class UserSession {
    private static final UserSession INSTANCE = new UserSession();

    private volatile User user = new User();

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /** The signed-in account: its id and its tenant (realm); empty before login. */
    public static class User {
        public String accountId = "";
        public String realmId = "";
    }
}
