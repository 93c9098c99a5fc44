package unnamed;

/**
 * Tells the UserSession the account signed in through the account bundle.
 */
public class AccountPropertyProvider implements UserSession.PropertyProvider {
    @Override
    public Object getProperty(String key) {
        SessionService session = ServiceLocator.get(SessionService.class);
        if (UserSession.PROPERTY_USER.equals(key) && session != null) {
            return session.getAccount();
        }
        return null;
    }
}
