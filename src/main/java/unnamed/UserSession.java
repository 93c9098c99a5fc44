package unnamed;

import com.alibaba.dinggov.bundle.account.model.Account;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The session's user as the bundles tell it: each property is answered by the first provider
 * that knows it (the account bundle adds AccountPropertyProvider). get() and getInstance() are
 * the same session.
 */
public final class UserSession {
    public static final String PROPERTY_USER = "user";
    private static final UserSession INSTANCE = new UserSession();

    /** Answers the session properties it knows, else null. */
    public interface PropertyProvider {
        Object getProperty(String key);
    }

    private final List<PropertyProvider> providers = new CopyOnWriteArrayList<>();

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public static UserSession get() {
        return INSTANCE;
    }

    public void addPropertyProvider(PropertyProvider provider) {
        providers.add(provider);
    }

    public Object getProperty(String key) {
        for (PropertyProvider provider : providers) {
            Object value = provider.getProperty(key);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    /** The signed-in account, or null. */
    public Account getUser() {
        return (Account) getProperty(PROPERTY_USER);
    }

    public String getCurrentUserId() {
        Account user = getUser();
        return user == null ? null : user.accountId;
    }

    public String getUid() {
        return getCurrentUserId();
    }

    public String getTenantId() {
        Account user = getUser();
        return user == null ? null : user.realmId;
    }
}
