package unnamed;

import com.alibaba.taurus.user.interfaze.bean.UserBean;
import com.alibaba.taurus.user.interfaze.model.User;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import standin.contact.DirectoryServer;

/**
 * The contact sync: fills the contact store with the users of the signed-in account's enterprise
 * from the contact server. Asked before anyone signs in, it runs at the next successful login.
 */
public enum SyncManager {
    INSTANCE;

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private final Listener<AccountLoginEvent> onLogin = new Listener<AccountLoginEvent>() {
        @Override
        public void onEvent(AccountLoginEvent event) {
            if (event.getResult() == AccountLoginEvent.SUCCESS) {
                ServiceLocator.removeListener(AccountLoginEvent.class, this);
                sync();
            }
        }
    };

    public void sync() {
        final String eId = ServiceLocator.get(AccountService.class).getEId();
        if (eId == null) {
            ServiceLocator.removeListener(AccountLoginEvent.class, onLogin);
            ServiceLocator.register(AccountLoginEvent.class, onLogin);
            return;
        }
        EXECUTOR.execute(() -> {
            try {
                UserCacheService cache = ServiceLocator.get(UserCacheService.class);
                for (User user : DirectoryServer.get().usersOf(eId)) {
                    cache.put(UserBean.of(user));
                }
            } catch (RuntimeException e) {
                AppLogger.logError("taurusUser", "SyncManager", "contact sync failed", e);
            }
        });
    }
}
