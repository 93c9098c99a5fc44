package unnamed;

import com.alibaba.dinggov.bundle.account.model.LoginResponse;

/**
 * The account bundle's entry for the login page: a sign-in with account name and password.
 */
public interface AccountBundleService {
    void login(String account, String password, ResultCallback<LoginResponse> callback);
}
