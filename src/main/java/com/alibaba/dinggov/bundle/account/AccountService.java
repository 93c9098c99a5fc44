/*
 * Declares the account operations that the bundle registers with the service locator: login and
 * QR-code status, profile updates, password and SMS checks, password changes and account lookups.
 * Most calls are asynchronous, return a RequestHandle and report through a ResultCallback, while
 * getCurrentAccount returns its result directly. The nested source-retention annotations hold the
 * string and int constants callers pass as types and scenes.
 */
package com.alibaba.dinggov.bundle.account;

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

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import unnamed.AccountDetail;
import unnamed.AccountVerifyAction;
import unnamed.RequestHandle;
import unnamed.ResultCallback;

public interface AccountService {

    // 登录管理
    void login(ResultCallback<LoginResponse> callback);

    RequestHandle getLoginStatus(ResultCallback<LoginStatus> callback);

    RequestHandle queryLoginStatus(ResultCallback<LoginStatus> callback);

    RequestHandle getQrcodeInfo(String code, ResultCallback<QrcodeInfoResponse> resultCallback);


    // 用户信息管理
    @Deprecated
    RequestHandle updateAccountInfo(AccountInfo accountInfo, ResultCallback<AccountInfo> resultCallback);

    @Deprecated
    RequestHandle updateAccountInfoFor(String account, AccountInfo accountInfo, ResultCallback<Boolean> resultCallback);

    void fetchAvatarConfig(ResultCallback<SystemAvatarConfig> resultCallback);

    /**
     * The default body returns a null handle and never calls the callback, so implementations that
     * do not override it give no result.
     */
    default RequestHandle verifyById(Long accountId, ResultCallback<Boolean> callback) {
        return null;
    }

    RequestHandle verifyAction(AccountVerifyAction accountVerifyAction, ResultCallback<Boolean> callback);

    /**
     * Takes a raw ResultCallback, so the result type is not checked at compile time.
     */
    RequestHandle sendRequest(NetworkRequest request, ResultCallback callback);

    void verifyPassword(CheckPassword checkPwdData, ResultCallback<VerifyPwdResponse> resultCallback);

    @Deprecated
    void verifyPasswordByCode(String codeType, ResultCallback<VerifyPwdResponse> callback);

    RequestHandle verifySms(SmsVerify active, ResultCallback<Boolean> activeResultCallback);

    RequestHandle changePassword(ChangePassword password, ResultCallback<Boolean> callback);

    void requestAuthCode(String mobile, ResultCallback<AuthCode> authCodeCallback);

    // 获取帐户信息
    RequestHandle getAccountDetail(ResultCallback<AccountDetail> callback);

    RequestHandle getAccountDetailById(String userId, ResultCallback<AccountDetail> callback);

    RequestHandle getDetailByToken(String qrcodeToken, ResultCallback<AccountDetail> accountDetailCallback);

    RequestHandle getCurrentDetail(ResultCallback<AccountDetail> callback);

    /**
     * Synchronous, unlike the lookups above that answer through a callback.
     */
    Account getCurrentAccount();

    RequestHandle listAdmins(AccountInfo info, ResultCallback<List<Admin>> callback);

    RequestHandle fetchAccountInfoKeys(AccountInfo accountInfo, ResultCallback<List<String>> callback);

    /**
     * Source retention leaves nothing at runtime; the annotation serves only as a holder for these
     * constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ChangePasswordType {
        String ADMIN = "admin";
        String SMS = "sms";
    }

    @Retention(RetentionPolicy.SOURCE)
    @Deprecated
    @interface VerifyCodeType {
        String SMS_LOGIN = "SMS_LOGIN";
        /**
         * Name and value differ: FORGET_PASSWORD sends "FIND_PASSWORD".
         */
        String FORGET_PASSWORD = "FIND_PASSWORD";
        String CHANGE_MOBILE = "CHANGE_MOBILE";
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface LoginType {
        String PASSWORD = "password";
    }

    /**
     * Same values as GESTURE and CHANGE_MOBILE in CheckPassword.Sence.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface CheckPasswordSence {
        int GESTURE = 1;
        int CHANGE_MOBILE = 2;
    }
}
