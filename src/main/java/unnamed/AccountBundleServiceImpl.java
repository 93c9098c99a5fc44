package unnamed;

import com.alibaba.dinggov.bundle.account.AccountService;
import com.alibaba.dinggov.bundle.account.model.LoginResponse;

/**
 * A password login through the account server; a success is kept as the session and told to
 * the app as an AccountLoginEvent, like AccountService.login.
 */
public class AccountBundleServiceImpl implements AccountBundleService {
    @Override
    public void login(String account, String password, ResultCallback<LoginResponse> callback) {
        AccountServiceImpl.send(AccountServiceImpl.request("/account/login")
                .addParam("loginType", AccountService.LoginType.PASSWORD)
                .addParam("account", account)
                .addParam("password", password).build(), LoginResponse.class, AccountServiceImpl.loggedIn(callback));
    }
}
