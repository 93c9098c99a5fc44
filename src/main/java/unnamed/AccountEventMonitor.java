/*
 * Registers one listener for AccountLoginEvent with the ServiceLocator. Every event is logged, and
 * a LOGOUT also clears the SessionService. As an enum singleton, it holds one listener for the
 * app's life.
 */
package unnamed;

/**
 * Watches the login events: a LOGOUT ends the session kept by the SessionService.
 */
public enum AccountEventMonitor {
    INSTANCE;

    /**
     * Kept in a field because each method reference makes a new object, and unregister needs the
     * same one that register used.
     */
    private final Listener<AccountLoginEvent> listener = this::onLoginEvent;

    public void register() {
        ServiceLocator.register(AccountLoginEvent.class, listener);
    }

    public void unregister() {
        ServiceLocator.removeListener(AccountLoginEvent.class, listener);
    }

    private void onLoginEvent(AccountLoginEvent event) {
        AppLogger.log("account", "AccountEventMonitor", "login event " + event.getResult());
        if (event.getResult() == AccountLoginEvent.LOGOUT) {
            ServiceLocator.get(SessionService.class).clear();
        }
    }
}
