package unnamed;

import com.alibaba.dinggov.bundle.account.model.Account;
import com.alibaba.dinggov.bundle.account.model.LoginResponse;

/**
 * The signed-in session: its token (kept across starts) and its account (known after a login).
 */
public interface SessionService {
    String getToken();

    Account getAccount();

    void save(LoginResponse login);

    void clear();
}
