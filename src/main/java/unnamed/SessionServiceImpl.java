/*
 * Keeps the token in the "account_session" preferences, where it survives restarts, and the
 * account only in memory, where it is null after a restart until the next save.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.dinggov.bundle.account.model.Account;
import com.alibaba.dinggov.bundle.account.model.LoginResponse;

/**
 * Keeps the session token in the app's preferences "account_session" and the account in memory.
 */
public class SessionServiceImpl implements SessionService {
    /**
     * Volatile so that an account saved on one thread is seen by readers on others.
     */
    private volatile Account account;

    private SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences("account_session", Context.MODE_PRIVATE);
    }

    @Override
    public String getToken() {
        return prefs().getString("token", null);
    }

    @Override
    public Account getAccount() {
        return account;
    }

    @Override
    public void save(LoginResponse login) {
        account = login.account;
        // apply writes to disk later, but getToken reads the in-memory preferences and sees the
        // new token at once.
        prefs().edit().putString("token", login.token).apply();
    }

    @Override
    public void clear() {
        account = null;
        prefs().edit().remove("token").apply();
    }
}
