/*
 * Implements both account service interfaces with stateless calls to the account server. Each call
 * builds a request through request(path), adds parameters, and hands it with a response type and
 * callback to the NetworkService through send; most methods return that call's RequestHandle.
 * Login results pass through loggedIn, which saves the LoginResponse in the SessionService and
 * publishes an AccountLoginEvent before the caller's callback runs. Methods that need the current
 * account read it from the SessionService at call time.
 */
package unnamed;

import android.content.Context;

import com.alibaba.dinggov.bundle.account.model.Account;
import com.alibaba.dinggov.bundle.account.model.AccountInfo;
import com.alibaba.dinggov.bundle.account.model.Admin;
import com.alibaba.dinggov.bundle.account.model.AuthCode;
import com.alibaba.dinggov.bundle.account.model.ChangePassword;
import com.alibaba.dinggov.bundle.account.model.CheckPassword;
import com.alibaba.dinggov.bundle.account.model.LoginResponse;
import com.alibaba.dinggov.bundle.account.model.LoginStatus;
import com.alibaba.dinggov.bundle.account.model.QrcodeInfoResponse;
import com.alibaba.dinggov.bundle.account.model.SmsVerify;
import com.alibaba.dinggov.bundle.account.model.SystemAvatarConfig;
import com.alibaba.dinggov.bundle.account.model.VerifyPwdResponse;
import com.alibaba.dinggov.foundation.network.NetworkRequest;
import com.alibaba.fastjson.TypeReference;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Both account services (the account bundle's and the contact bundle's) over the account server,
 * whose address is the setting "account_server_url" (preferences "server_settings", else the
 * string resource). Instances keep no state: the session is the SessionService's.
 */
public class AccountServiceImpl implements com.alibaba.dinggov.bundle.account.AccountService, AccountService {

    /**
     * The server address is looked up on every call, so a change to the "server_settings"
     * preference applies to the next request; the string resource is used only when the preference
     * is unset.
     */
    static NetworkRequest.RequestBuilder request(String path) {
        Context context = AppContextHolder.getInstance().getContext();
        String url = context.getSharedPreferences("server_settings", Context.MODE_PRIVATE).getString("account_server_url",
                context.getString(com.alibaba.taurus.fujian.R.string.account_server_url));
        // Every request built here carries requireAuth(), the login requests included.
        return new NetworkRequest.RequestBuilder().setBaseUrl(url).setPath(path).requireAuth();
    }

    static <T> RequestHandle send(NetworkRequest request, Type type, ResultCallback<T> callback) {
        // The Type is what the response is parsed to, which is why the list lookups pass a
        // TypeReference type.
        return ServiceLocator.get(NetworkService.class).send(request, type, callback);
    }

    /** Keeps a successful login as the session and tells the app of the login's outcome. */
    static ResultCallback<LoginResponse> loggedIn(final ResultCallback<LoginResponse> callback) {
        return new ResultCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse result) {
                // The session is saved before the event goes out, so listeners that read the
                // SessionService, such as AccountPropertyProvider, already see the new account;
                // the caller hears of success last.
                ServiceLocator.get(SessionService.class).save(result);
                ServiceLocator.publish(new AccountLoginEvent(AccountLoginEvent.SUCCESS));
                callback.onSuccess(result);
            }

            @Override
            public void onError(ResultError error) {
                // A failed login leaves the session as it was; only the FAILED event and the
                // caller's error callback follow.
                ServiceLocator.publish(new AccountLoginEvent(AccountLoginEvent.FAILED));
                callback.onError(error);
            }
        };
    }

    private static String accountId() {
        Account account = ServiceLocator.get(SessionService.class).getAccount();
        // Null when the session holds no account.
        return account == null ? null : account.accountId;
    }

    /** Signs in again with the session token kept from an earlier login. */
    @Override
    public void login(ResultCallback<LoginResponse> callback) {
        // Uses the token kept in the SessionService; the answer goes through loggedIn, so a
        // success replaces the stored session just as a password login does.
        send(request("/account/login").addParam("loginType", "token")
                .addParam("token", ServiceLocator.get(SessionService.class).getToken()).build(),
                LoginResponse.class, loggedIn(callback));
    }

    @Override
    public RequestHandle getLoginStatus(ResultCallback<LoginStatus> callback) {
        // Same path as queryLoginStatus but sent as GET; queryLoginStatus keeps the builder's
        // default method.
        return send(request("/account/loginStatus").setMethod(NetworkRequest.Method.GET).build(), LoginStatus.class, callback);
    }

    @Override
    public RequestHandle queryLoginStatus(ResultCallback<LoginStatus> callback) {
        return send(request("/account/loginStatus").build(), LoginStatus.class, callback);
    }

    @Override
    public RequestHandle getQrcodeInfo(String code, ResultCallback<QrcodeInfoResponse> resultCallback) {
        // The scanned code is sent as is; the answer is parsed as a QrcodeInfoResponse.
        return send(request("/qrlogin/info").addParam("code", code).build(), QrcodeInfoResponse.class, resultCallback);
    }

    @Override
    public RequestHandle updateAccountInfo(AccountInfo accountInfo, ResultCallback<AccountInfo> resultCallback) {
        return send(info(request("/account/info/update"), accountInfo).build(), AccountInfo.class, resultCallback);
    }

    @Override
    public RequestHandle updateAccountInfoFor(String account, AccountInfo accountInfo, ResultCallback<Boolean> resultCallback) {
        // updateFor adds the target account's name besides the AccountInfo fields and parses the
        // answer as a Boolean.
        return send(info(request("/account/info/updateFor"), accountInfo).addParam("account", account).build(),
                Boolean.class, resultCallback);
    }

    /**
     * Adds the four AccountInfo fields as parameters; the update, updateFor, admins and info keys
     * requests all use it.
     */
    private static NetworkRequest.RequestBuilder info(NetworkRequest.RequestBuilder builder, AccountInfo info) {
        return builder.addParam("accountId", info.accountId).addParam("name", info.name)
                .addParam("mobile", info.mobile).addParam("avatar", info.avatar);
    }

    @Override
    public void fetchAvatarConfig(ResultCallback<SystemAvatarConfig> resultCallback) {
        // The RequestHandle from send is dropped, as in the other void methods.
        send(request("/account/avatarConfig").build(), SystemAvatarConfig.class, resultCallback);
    }

    @Override
    public RequestHandle verifyAction(AccountVerifyAction action, ResultCallback<Boolean> callback) {
        // Sends the action name and its ticket; the answer is parsed as a Boolean.
        return send(request("/account/verifyAction").addParam("action", action.action)
                .addParam("ticket", action.ticket).build(), Boolean.class, callback);
    }

    @Override
    public RequestHandle sendRequest(NetworkRequest request, ResultCallback callback) {
        // Sends a request built elsewhere as it is, parsed to the request's own response type; the
        // callback is a raw type, so its result type is not checked.
        return send(request, request.getResponseType(), callback);
    }

    @Override
    public void verifyPassword(CheckPassword checkPwdData, ResultCallback<VerifyPwdResponse> resultCallback) {
        // The AccountSecurityService hashes the password or leaves it as is, according to the
        // encrypt type, and the same type is sent along so the server knows which form it got.
        String password = ServiceLocator.get(AccountSecurityService.class)
                .encrypt(checkPwdData.getPassword(), checkPwdData.getEncryptType());
        send(request("/account/password/verify").addParam("password", password)
                .addParam("encryptType", checkPwdData.getEncryptType())
                .addParam("sence", checkPwdData.getSence()).build(), VerifyPwdResponse.class, resultCallback);
    }

    @Override
    public void verifyPasswordByCode(String codeType, ResultCallback<VerifyPwdResponse> callback) {
        send(request("/account/password/verifyByCode").addParam("codeType", codeType).build(),
                VerifyPwdResponse.class, callback);
    }

    @Override
    public RequestHandle verifySms(SmsVerify active, ResultCallback<Boolean> activeResultCallback) {
        // All ten SmsVerify fields go out as parameters.
        return send(request("/sms/verify").addParam("token", active.getToken()).addParam("active", active.getActive())
                .addParam("name", active.getName()).addParam("mobile", active.getMobile())
                .addParam("account", active.getAccount()).addParam("code", active.getCode())
                .addParam("namespace", active.getNamespace()).addParam("type", active.getType())
                .addParam("scene", active.getScene()).addParam("ticket", active.getTicket()).build(),
                Boolean.class, activeResultCallback);
    }

    @Override
    public RequestHandle changePassword(ChangePassword password, ResultCallback<Boolean> callback) {
        // Seven ChangePassword fields go out as parameters; the passwords are sent as the object
        // holds them, with no AccountSecurityService step.
        return send(request("/account/password/change").addParam("type", password.getType())
                .addParam("oldPwd", password.getOldPwd()).addParam("newPwd", password.getNewPwd())
                .addParam("code", password.getCode()).addParam("account", password.getAccount())
                .addParam("name", password.getName()).addParam("namespace", password.getNamespace()).build(),
                Boolean.class, callback);
    }

    /** The code goes out through the SMS senders registered with the SmsBizService. */
    @Override
    public void requestAuthCode(String mobile, ResultCallback<AuthCode> authCodeCallback) {
        // No request to the account server is made here; the SmsBizService sends the code for the
        // SMS login type.
        ServiceLocator.get(SmsBizService.class).send(mobile, SmsVerify.Type.SMS_LOGIN, authCodeCallback);
    }

    @Override
    public RequestHandle getAccountDetail(ResultCallback<AccountDetail> callback) {
        // The three detail lookups share one path and differ only in their parameter: none, userId
        // or qrcodeToken.
        return send(request("/account/detail").build(), AccountDetail.class, callback);
    }

    @Override
    public RequestHandle getAccountDetailById(String userId, ResultCallback<AccountDetail> callback) {
        return send(request("/account/detail").addParam("userId", userId).build(), AccountDetail.class, callback);
    }

    @Override
    public RequestHandle getDetailByToken(String qrcodeToken, ResultCallback<AccountDetail> accountDetailCallback) {
        return send(request("/account/detail").addParam("qrcodeToken", qrcodeToken).build(),
                AccountDetail.class, accountDetailCallback);
    }

    @Override
    public RequestHandle getCurrentDetail(ResultCallback<AccountDetail> callback) {
        // With no signed-in account, a null userId is passed on to getAccountDetailById.
        return getAccountDetailById(accountId(), callback);
    }

    @Override
    public Account getCurrentAccount() {
        // Read from the session store, not from the server, so it reflects the last saved login.
        return ServiceLocator.get(SessionService.class).getAccount();
    }

    @Override
    public RequestHandle listAdmins(AccountInfo info, ResultCallback<List<Admin>> callback) {
        // An anonymous TypeReference subclass keeps the List<Admin> type at run time, so the JSON
        // array can be parsed into Admin objects.
        return send(info(request("/account/admins"), info).build(), new TypeReference<List<Admin>>() {
        }.getType(), callback);
    }

    @Override
    public RequestHandle fetchAccountInfoKeys(AccountInfo accountInfo, ResultCallback<List<String>> callback) {
        return send(info(request("/account/info/keys"), accountInfo).build(), new TypeReference<List<String>>() {
        }.getType(), callback);
    }

    @Override
    public String getEId() {
        Account account = getCurrentAccount();
        // The enterprise id is the account's realmId field, and null when the session holds no
        // account.
        return account == null ? null : account.realmId;
    }
}
