/*
 * Registers a foreground listener and, when a token is stored, tries a token login through
 * AccountService. From then on, each return to the foreground asks the server for the login status
 * and publishes a LOGOUT AccountLoginEvent when the server reports no login. Both services are
 * looked up in ServiceLocator on every call, so they must be registered before init and check run.
 */
package unnamed;

import com.alibaba.dinggov.bundle.account.AccountService;
import com.alibaba.dinggov.bundle.account.model.LoginResponse;
import com.alibaba.dinggov.bundle.account.model.LoginStatus;
import com.alibaba.dinggov.foundation.lifecycle.AppStateTracker;

/**
 * Restores a kept session at start (a token login) and, each time the app comes to the
 * foreground, asks the server whether the session still holds; one that does not is logged out.
 */
public enum SessionMonitor {
    /**
     * The single enum constant makes the monitor a process-wide singleton.
     */
    INSTANCE;

    private final AppStateTracker.AppStateListener listener = new AppStateTracker.AppStateListener() {
        @Override
        public void onAppForeground() {
            check();
        }

        @Override
        public void onAppBackground() {
        }
    };

    public void init() {
        AppStateTracker.getInstance().addAppStateListener(listener);
        // ServiceLocator.get returns null when nothing is registered, so SessionService must be
        // registered before init.
        if (ServiceLocator.get(SessionService.class).getToken() != null) {
            ServiceLocator.get(AccountService.class).login(new ResultCallback<LoginResponse>() {
                @Override
                public void onSuccess(LoginResponse result) {
                }

                @Override
                public void onError(ResultError error) {
                    AppLogger.w("account", "SessionMonitor", "session not restored: " + error);
                }
            });
        }
    }

    private void check() {
        SessionService session = ServiceLocator.get(SessionService.class);
        // No server call is made while no account is in memory, for example before a restoring
        // login saves one or after a logout clears it.
        if (session == null || session.getAccount() == null) {
            return;
        }
        ServiceLocator.get(AccountService.class).getLoginStatus(new ResultCallback<LoginStatus>() {
            @Override
            public void onSuccess(LoginStatus status) {
                // Only a definite "not logged in" answer logs out. A failed query only logs a
                // warning and keeps the session.
                if (!status.login) {
                    ServiceLocator.publish(new AccountLoginEvent(AccountLoginEvent.LOGOUT));
                }
            }

            @Override
            public void onError(ResultError error) {
                AppLogger.w("account", "SessionMonitor", "login status unknown: " + error);
            }
        });
    }
}
