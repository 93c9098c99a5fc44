/*
 * Implements the lite-certificate single sign-on interface. Each public method validates its
 * input, calls the SSO server through ApiNet, the certificate SDK through ismf, or the SSL proxy
 * client, and turns the outcome into a Result with an SmfError code. initialize must succeed
 * first, because it sets the server addresses, loads status messages and fills smfCtx.
 * PIN-protected operations start with verifyPin, and pwdLogin or certLogin store the tgt that
 * logout, service tickets, authorize and QR confirmation use. State is split between the instance
 * (uid, tgt) and static fields that every instance shares.
 */
package com.kl.saic.sso.ssoJW;

import android.content.Context;
import android.text.TextUtils;

import com.kl.saic.Exception.SmfSdkException;
import com.kl.saic.SmfSdkFactory;
import com.kl.saic.bean.Result;
import com.kl.saic.bean.SMFCtx;
import com.kl.saic.constant.SmfError;
import com.kl.saic.impl.ISMFImpl;
import com.kl.saic.kit.CheckKit;
import com.kl.saic.sso.ssoJW.bean.AuthType;
import com.kl.saic.sso.ssoJW.bean.CertApp;
import com.kl.saic.sso.ssoJW.bean.SMSType;
import com.kl.saic.sso.ssoJW.bean.ServerUrlBundle;
import com.kl.saic.sso.ssoJW.bean.exception.LiteCertSSOException;
import com.kl.saic.sso.ssoJW.constant.JWServerStatusCode;
import com.kl.saic.sso.ssoJW.helper.PinManager;
import com.kl.saic.sso.ssoJW.helper.ProcessLifecycleManager;
import com.kl.saic.sso.ssoJW.helper.SMSTokenHelper;
import com.kl.saic.sso.ssoJW.helper.policy.PolicyParseHelper;
import com.norroro.sdk.helper.log.LogLite;
import com.norroro.sdk.helper.storage.StorageManager;
import com.selladex.sdk.ProxyProfile;
import com.selladex.sdk.exception.SslSdkException;
import com.selladex.sdk.impl.IProxyClientImpl;
import com.zentafen.kiamsso_sdk.apibase.ApiNet;
import com.zentafen.kiamsso_sdk.apibase.ApiServiceBase;
import com.zentafen.kiamsso_sdk.bean.ResponseGetTGTMfaBean;
import com.zentafen.kiamsso_sdk.bean.ResponseQrCodeBean;
import com.zentafen.kiamsso_sdk.bean.ResponseSTBean;
import com.zentafen.kiamsso_sdk.bean.ResponseTGTBean;
import com.zentafen.kiamsso_sdk.bean.ResultEntity;
import com.zentafen.kiamsso_sdk.controller.apiAuth.ApiAuthManager;
import com.zentafen.kiamsso_sdk.exception.SSOApiException;
import com.zentafen.kiamsso_sdk.init.Constants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 轻量证书单点登录实现：用户票据与应用票据来自SSO服务端(ApiNet)，证书与PIN来自证书管理(ISMFImpl)，
 * SSL代理来自代理客户端(IProxyClientImpl)。所有结果以Result返回，错误码取自SmfError。
 */
public class LiteCertSSOImpl implements ILiteCertSSOInterface {
    /**
     * These fields are static, so each constructor call replaces the SDK, context and proxy client
     * seen by every instance.
     */
    public static ISMFImpl ismf;
    public static SMFCtx smfCtx;
    public static IProxyClientImpl mProxyControl;

    private final Context mContext;
    private final PinManager pinManager;
    /**
     * The account key, set by initialize or by the first successful login if it is still empty;
     * most server calls use it as the user id.
     */
    private String uid;
    /**
     * The ticket-granting ticket from login; null or empty means not logged in, and loginout and
     * resetAll clear it.
     */
    private String tgt;

    public LiteCertSSOImpl(Context context, IProxyClientImpl proxyControl) {
        mContext = context.getApplicationContext();
        ismf = (ISMFImpl) SmfSdkFactory.getSdk(mContext, false);
        mProxyControl = proxyControl;
        // PinManager and ProxyStatusManager are set up with this instance here, and the PIN and
        // proxy paths below use them.
        pinManager = PinManager.getInstance(this);
        pinManager.init(mContext, this);
        ProxyStatusManager.getInstance(this);
    }

    /**
     * An empty key or password is rejected without touching any state; otherwise both are handed
     * to the auth manager and API service singletons.
     */
    @Override
    public boolean registerApp(String appKey, String pwd) {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(pwd)) {
            return false;
        }
        Constants.mAppKey = appKey;
        ApiAuthManager.getInstance().init(appKey, pwd);
        ApiServiceBase.getInstance().appKey = appKey;
        ApiServiceBase.getInstance().pwd = pwd;
        return true;
    }

    @Override
    public Result<Boolean> initialize(String ssoServerUrl, String uidKey, String tidKey) {
        // tidKey may be empty; only the server URL and the uid key are required.
        if (TextUtils.isEmpty(ssoServerUrl) || TextUtils.isEmpty(uidKey)) {
            return fail(SmfError.SSO_JW_ERROR_DATA);
        }
        ServerUrlBundle.setSsoServerUrl(ssoServerUrl);
        // The host is set before setSMFMessage, whose SSOApiException aborts initialization and is
        // mapped by fail.
        Constants.mHost = ssoServerUrl;
        try {
            SmfError.setSMFMessage();
        } catch (SSOApiException e) {
            return fail(e);
        }
        // The CDS address comes from the system policy; SMF_Initialize needs it, so its absence
        // fails here before the SDK is touched.
        String cdsUrl = PolicyParseHelper.getSysInfo(PolicyParseHelper.TYPE_CDS_URL);
        if (TextUtils.isEmpty(cdsUrl)) {
            return fail(SmfError.GET_CDS_URL_FAIL);
        }
        ServerUrlBundle.setCdsUrl(cdsUrl);
        // The gateway policy URL may be empty at this point; the SSL proxy methods read it later.
        ServerUrlBundle.setGwPolicyUrl(PolicyParseHelper.getSysInfo(PolicyParseHelper.TYPE_GW_PROXY_POLICY_URL));
        uid = uidKey;
        Result<SMFCtx> init = ismf.SMF_Initialize(uidKey, cdsUrl);
        // SMF_Initialize points the SSO client at the CDS address; the SSO server stays the one given.
        Constants.mHost = ssoServerUrl;
        // The bundle is saved whether or not SMF initialization succeeded.
        ServerUrlBundle.saveBundle(uidKey, tidKey);
        // Both an error code and an incomplete context count as failure. smfCtx is then nulled so
        // later calls see no certificate context, and the CDS detail selects a mapped error,
        // defaulting to SSO_JW_INIT_FAILED.
        if (init.getErrorCode() != SmfError.SMF_OK.getId() || !CheckKit.validSmfCtx(init.getObject())) {
            smfCtx = null;
            return fail(JWServerStatusCode.getCDSError(String.valueOf(init.getDetail()), SmfError.SSO_JW_INIT_FAILED), init.getDetail());
        }
        smfCtx = init.getObject();
        // Stores the cached CDS policy for this uid under the B64Policy key.
        StorageManager.getInstance().insert(ProcessLifecycleManager.B64Policy, PolicyParseHelper.TryGetCacheCDSPersonalTermPolicy(uidKey));
        return ok(true);
    }

    @Override
    public Result<Boolean> isSmfCtxAvailable(String mobile) {
        // A null mobile checks only the context; otherwise the mobile must also equal the uid from
        // initialize.
        return ok(CheckKit.validSmfCtx(smfCtx) && (mobile == null || mobile.equals(uid)));
    }

    @Override
    public Result<Boolean> issueCert(String authCode, String pinCode) {
        if (TextUtils.isEmpty(pinCode) || !CheckKit.validSmfCtx(smfCtx)) {
            // A null context reports SSO_JW_INIT_FAILED; an empty PIN or a partly filled context
            // reports SSO_JW_ERROR_DATA.
            return fail(smfCtx == null ? SmfError.SSO_JW_INIT_FAILED : SmfError.SSO_JW_ERROR_DATA);
        }
        // An authCode is stored as the SMS token only when no valid token is held, so an existing
        // token is not replaced.
        if (!SMSTokenHelper.authSMSAuthToken() && !TextUtils.isEmpty(authCode)) {
            SMSTokenHelper.SetToken(authCode);
        }
        Result enroll = ismf.SMF_CertEnroll(smfCtx, pinCode);
        if (enroll.getErrorCode() != SmfError.SMF_OK.getId()) {
            return fail(JWServerStatusCode.getCDSError(String.valueOf(enroll.getDetail()), SmfError.SSO_JW_ISSUE_CERT_FAILED), enroll.getDetail());
        }
        // The certificate is marked as present before the PIN upload, so it stays recorded even if
        // the upload then fails.
        pinManager.setIsLocalCertExist(uid, true);
        try {
            ResultEntity<String> upload = pinManager.uploadServerPin(uid, pinCode);
            // A null response is reported as an invalid SMS token.
            if (upload == null) {
                return fail(SmfError.SSO_JW_SMS_TOKEN_INVALIDATE);
            }
            if (upload.getCode() != JWServerStatusCode.CODE_SUCCESS) {
                return serverFail(upload.getCode(), upload.getMessage(), SmfError.SSO_JW_ISSUE_CERT_FAILED);
            }
        } catch (SSOApiException e) {
            return fail(e);
        }
        return ok(true);
    }

    @Override
    public Result<Boolean> cleanup(String pin) {
        // The server checks the PIN first; a success without a local certificate still passes
        // isOk.
        Result<Boolean> pinRet = verifyPin(pin);
        if (!isOk(pinRet)) {
            return pinRet;
        }
        // Revocation runs only with a complete context, and its failure returns before the local
        // PIN and token state is cleared.
        if (CheckKit.validSmfCtx(smfCtx)) {
            Result revoke = ismf.SMF_CertRevoke(smfCtx);
            if (revoke.getErrorCode() != SmfError.SMF_OK.getId()) {
                return fail(SmfError.SSO_JW_CLEAN_UP_FAILED, revoke.getDetail());
            }
        }
        pinManager.clearAll();
        SMSTokenHelper.reset();
        return ok(true);
    }

    @Override
    public Result<Boolean> changeUserPwd(String oldPasswd, String passwd) {
        if (TextUtils.isEmpty(oldPasswd) || TextUtils.isEmpty(passwd)) {
            return fail(SmfError.SSO_JW_ERROR_DATA);
        }
        try {
            // ApiNet hands its second argument on as the old password and its third as the new one.
            ResultEntity<String> ret = ApiNet.getInstance().changePassword(uid, oldPasswd, passwd, null);
            return ret.getCode() == JWServerStatusCode.CODE_SUCCESS ? ok(true)
                    : this.<Boolean>serverFail(ret.getCode(), ret.getMessage(), SmfError.SSO_JW_CHANGE_PWD_FAILED);
        } catch (SSOApiException e) {
            return fail(e);
        }
    }

    @Override
    public Result<String> authUserPwd(String passwd) {
        if (TextUtils.isEmpty(passwd)) {
            return fail(SmfError.SSO_JW_ERROR_DATA);
        }
        try {
            // On a success code, the tgt inside the response data is returned, or null when the
            // server sent no data; the instance's own tgt is not changed.
            ResultEntity<ResponseGetTGTMfaBean> ret = ApiNet.getInstance().getTGT_mfa(uid, ServerUrlBundle.getSsoServerUrl(), passwd);
            if (ret.getCode() != JWServerStatusCode.CODE_SUCCESS) {
                return serverFail(ret.getCode(), ret.getMessage(), SmfError.SSO_JW_AUTH_PWD_FAILD);
            }
            return ok(ret.getData() == null ? null : ret.getData().getTgt());
        } catch (SSOApiException e) {
            return fail(e);
        }
    }

    @Override
    public Result<Boolean> changePin(String oldPin, String newPin) {
        if (TextUtils.isEmpty(oldPin) || TextUtils.isEmpty(newPin)) {
            return fail(SmfError.SSO_JW_ERROR_DATA);
        }
        try {
            // The server PIN is changed first, and the device PIN only when a local certificate
            // exists.
            ResultEntity<String> ret = pinManager.modifyPin(uid, oldPin, newPin);
            if (ret.getCode() != JWServerStatusCode.CODE_SUCCESS) {
                return serverFail(ret.getCode(), ret.getMessage(), SmfError.SSO_JW_CHANGE_PIN_FAILED);
            }
            if (!hasLocalCert()) {
                return okAs(SmfError.SSO_JW_CHANGE_PIN_SUCCCESS_NOCERT);
            }
            // If the device call fails, checkAndChangeLocalPin is given the new PIN and the method
            // still reports success.
            Result local = ismf.SMF_ChangePin(smfCtx, oldPin, newPin);
            if (local.getErrorCode() != SmfError.SMF_OK.getId()) {
                pinManager.checkAndChangeLocalPin(newPin);
            }
            return ok(true);
        } catch (SSOApiException e) {
            return fail(e);
        } catch (SmfSdkException e) {
            return fail(SmfError.SSO_JW_CHANGE_PIN_FAILED, CheckKit.getStringFromThrow(e));
        }
    }

    @Override
    public Result<Boolean> verifyPin(String pinCode) {
        if (TextUtils.isEmpty(pinCode)) {
            return fail(SmfError.SSO_JW_ERROR_DATA);
        }
        try {
            // The server checks the PIN; only after that is the device PIN touched.
            ResultEntity<String> ret = ApiNet.getInstance().validatePinCode(uid, pinCode);
            if (ret.getCode() != JWServerStatusCode.CODE_SUCCESS) {
                // A failed check clears the server-verified flag for this uid.
                pinManager.setPinVerifiedServer(uid, false);
                return serverFail(ret.getCode(), ret.getMessage(), SmfError.SSO_JW_VERIFYPIN_FAILED);
            }
            // The accepted PIN is stored and flagged as verified before the local step, so both
            // remain set even if the local step then throws.
            pinManager.updatePinCode(uid, pinCode);
            pinManager.setPinVerifiedServer(uid, true);
            if (!hasLocalCert()) {
                // This note code is one of the two that isOk accepts, so callers that chain on
                // verifyPin carry on without a device certificate.
                return okAs(SmfError.SSO_JW_VERIFY_PIN_SUCCESS_NOCERT);
            }
            // Brings the device PIN in line with the PIN the server just accepted.
            pinManager.checkAndChangeLocalPin(pinCode);
            return ok(true);
        } catch (SSOApiException e) {
            return fail(e);
        } catch (SmfSdkException e) {
            return fail(SmfError.SSO_JW_VERIFY_PIN_EXCEPTION_FAILED, CheckKit.getStringFromThrow(e));
        }
    }

    @Override
    public Result<Boolean> authSMSCode(int type, String smsCode) {
        // type is only validated here; the server call does not use it.
        if (SMSType.valueof(type) == SMSType.BAD_TYPE || TextUtils.isEmpty(smsCode)) {
            return fail(SmfError.SSO_JW_ERROR_DATA);
        }
        try {
            // ApiNet hands its arguments on as (userId, password, mobileCode).
            ResultEntity<String> ret = ApiNet.getInstance().getValidateMobileVerifyCode(uid, "", smsCode);
            if (ret.getCode() != JWServerStatusCode.CODE_SUCCESS) {
                return serverFail(ret.getCode(), ret.getMessage(), SmfError.SSO_JW_AUTHCODE_SMS_AUTH_FAILED);
            }
            // The server's token is kept when present; if the reply data is empty, the SMS code
            // itself becomes the token.
            SMSTokenHelper.SetToken(TextUtils.isEmpty(ret.getData()) ? smsCode : ret.getData());
            return ok(true);
        } catch (SSOApiException e) {
            return fail(e);
        }
    }

    @Override
    public Result<Boolean> sendSMSAuthCode(int type, String name, String mobile) {
        SMSType smsType = SMSType.valueof(type);
        if (smsType == SMSType.BAD_TYPE) {
            return fail(SmfError.SSO_JW_ERROR_DATA);
        }
        // Only certificate-issue codes require a name, and the name is not sent.
        if (smsType == SMSType.CERT_ISSUE && TextUtils.isEmpty(name)) {
            return fail(SmfError.SSO_JW_AUTHCODE_SEND_FAILED_USER_NANE_NULL);
        }
        try {
            // Until initialize sets uid, the mobile number identifies the user.
            ResultEntity<String> ret = ApiNet.getInstance().getMobileVerifyCode(TextUtils.isEmpty(uid) ? mobile : uid);
            return ret.getCode() == JWServerStatusCode.CODE_SUCCESS ? ok(true)
                    : this.<Boolean>serverFail(ret.getCode(), ret.getMessage(), SmfError.SSO_JW_AUTHCODE_SEND_FAILED);
        } catch (SSOApiException e) {
            return fail(e);
        }
    }

    @Override
    public Result<Boolean> setUserPwd(String passwd) {
        if (TextUtils.isEmpty(passwd)) {
            return fail(SmfError.SSO_JW_ERROR_DATA);
        }
        try {
            // A SmfSdkException from getTokenData is reported as SSO_JW_SMS_TOKEN_INVALIDATE.
            ResultEntity<String> ret = ApiNet.getInstance().userActive(uid, passwd, SMSTokenHelper.getTokenData());
            return ret.getCode() == JWServerStatusCode.CODE_SUCCESS ? ok(true)
                    : this.<Boolean>serverFail(ret.getCode(), ret.getMessage(), SmfError.SSO_JW_SET_PWD_FAILED_ACTIVED);
        } catch (SSOApiException e) {
            return fail(e);
        } catch (SmfSdkException e) {
            return fail(SmfError.SSO_JW_SMS_TOKEN_INVALIDATE);
        }
    }

    @Override
    public Result<Boolean> authUserInfo(String userName, String mobile, String smsCode) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(smsCode)) {
            return fail(SmfError.SSO_JW_ERROR_DATA);
        }
        try {
            // Same check as authSMSCode, but keyed by the supplied user name instead of uid;
            // mobile is not sent.
            ResultEntity<String> ret = ApiNet.getInstance().getValidateMobileVerifyCode(userName, "", smsCode);
            if (ret.getCode() != JWServerStatusCode.CODE_SUCCESS) {
                return serverFail(ret.getCode(), ret.getMessage(), SmfError.SSO_JW_AUTHCODE_SMS_AUTH_FAILED);
            }
            SMSTokenHelper.SetToken(TextUtils.isEmpty(ret.getData()) ? smsCode : ret.getData());
            return ok(true);
        } catch (SSOApiException e) {
            return fail(e);
        }
    }

    @Override
    public Result<Boolean> unlockPin(String token, String newPin) {
        if (TextUtils.isEmpty(newPin)) {
            return fail(SmfError.SSO_JW_ERROR_DATA);
        }
        // A non-empty token replaces the stored SMS token before the upload.
        if (!TextUtils.isEmpty(token)) {
            SMSTokenHelper.SetToken(token);
        }
        try {
            // Unlocking means uploading the new PIN to the server; a null response is mapped to an
            // invalid SMS token.
            ResultEntity<String> ret = pinManager.uploadServerPin(uid, newPin);
            if (ret == null) {
                return fail(SmfError.SSO_JW_SMS_TOKEN_INVALIDATE);
            }
            if (ret.getCode() != JWServerStatusCode.CODE_SUCCESS) {
                return serverFail(ret.getCode(), ret.getMessage(), SmfError.SSO_JW_UNLOCK_PIN_FAILED);
            }
            if (!hasLocalCert()) {
                return okAs(SmfError.SSO_JW_UNLOCK_PIN_SUCCCESS_NOCERT);
            }
            pinManager.checkAndChangeLocalPin(newPin);
            return ok(true);
        } catch (SSOApiException e) {
            return fail(e);
        } catch (SmfSdkException e) {
            return fail(SmfError.SSO_JW_UNLOCK_PIN_FAILED, CheckKit.getStringFromThrow(e));
        }
    }

    @Override
    public Result<Boolean> unlockUserPwd(String passwd, String pinCode) {
        // A valid PIN is required before the password reset, and a failing PIN Result is returned
        // unchanged.
        Result<Boolean> pinRet = verifyPin(pinCode);
        if (!isOk(pinRet)) {
            return pinRet;
        }
        try {
            // ApiNet hands its arguments on as (userId, password, mobileCode, oldPassword).
            ResultEntity<String> ret = ApiNet.getInstance().resetPassword(uid, passwd, SMSTokenHelper.getTokenData(), null);
            if (ret.getCode() != JWServerStatusCode.CODE_SUCCESS) {
                return serverFail(ret.getCode(), ret.getMessage(), SmfError.SSO_JW_UNLOCK_PWD_FAILED);
            }
            // A success without a local certificate returns a note code instead of plain OK.
            return hasLocalCert() ? ok(true) : this.<Boolean>okAs(SmfError.SSO_JW_UNLOCK_PWD_SUCCESS_LOCAL_NO_CERT);
        } catch (SSOApiException e) {
            return fail(e);
        } catch (SmfSdkException e) {
            return fail(SmfError.SSO_JW_SMS_TOKEN_INVALIDATE);
        }
    }

    @Override
    public Result<Boolean> pwdLogin(String cipherUid, String cipherPasswd) {
        if (TextUtils.isEmpty(cipherUid) || TextUtils.isEmpty(cipherPasswd)) {
            return fail(SmfError.SSO_JW_ERROR_DATA);
        }
        // These are the form fields for the ticket request; login stores the tgt on success.
        Map<String, String> form = new HashMap<>();
        form.put("type", AuthType.passwd.getTyep_key());
        form.put("username", cipherUid);
        form.put("password", cipherPasswd);
        return login(form, SmfError.SSO_JW_PWD_LOGIN_FAILED);
    }

    @Override
    public Result<Boolean> certLogin(String pinCode, String smfCtx) {
        return certLogin(pinCode, smfCtx, null);
    }

    @Override
    public Result<Boolean> certLogin(String pinCode, String token, Map<String, String> extendMap) {
        Result<Boolean> pinRet = verifyPin(pinCode);
        if (!isOk(pinRet)) {
            return pinRet;
        }
        // This is also reached when verifyPin reported no local certificate; without a full
        // context there is nothing to sign with.
        if (!CheckKit.validSmfCtx(smfCtx)) {
            return fail(SmfError.SSO_JW_CERT_LOGIN_FAILED_NOCERT_LOCAL_SERVER);
        }
        Result<String> cert = ismf.SMF_ExportCertificate(smfCtx, true);
        // The signature covers the uid bytes in the platform default charset.
        Result<Byte> sign = ismf.SMF_SignData(smfCtx, uid.getBytes());
        if (cert.getErrorCode() != SmfError.SMF_OK.getId() || sign.getErrorCode() != SmfError.SMF_OK.getId()) {
            // Either call failing aborts the login, and the certificate call's detail is reported.
            return fail(SmfError.SSO_JW_CERT_LOGIN_FAILED, cert.getDetail());
        }
        Map<String, String> form = new HashMap<>();
        // Extra fields go in first, so type, username, cert, signature and token override any
        // entries with the same name.
        if (extendMap != null) {
            form.putAll(extendMap);
        }
        form.put("type", AuthType.cert.getTyep_key());
        form.put("username", uid);
        form.put("cert", cert.getObject());
        // bytesOf turns the boxed signature bytes into a String.
        form.put("signature", bytesOf(sign.getObjectArray()));
        // A null token is left out of the form.
        if (token != null) {
            form.put("token", token);
        }
        return login(form, SmfError.SSO_JW_CERT_LOGIN_FAILED);
    }

    @Override
    public Result<String> multipleVerify(String extend) {
        try {
            // Sends the password auth type with uid and the caller's extension, and returns the
            // server data as-is.
            ResultEntity<String> ret = ApiNet.getInstance().mfaAuth(AuthType.passwd.getTyep_key(), uid, extend);
            return ret.getCode() == JWServerStatusCode.CODE_SUCCESS ? ok(ret.getData())
                    : this.<String>serverFail(ret.getCode(), ret.getMessage(), SmfError.SSO_JW_AUTH_PWD_FAILD);
        } catch (SSOApiException e) {
            return fail(e);
        }
    }

    @Override
    public Result<Boolean> loginout() {
        // Without a tgt there is no session to log out.
        if (TextUtils.isEmpty(tgt)) {
            return fail(SmfError.SSO_NO_LOGIN);
        }
        // The proxy is stopped before the server call, so it stays stopped even if logout fails.
        ProxyStatusManager.checkAndStopProxy(3);
        try {
            ResultEntity<String> ret = ApiNet.getInstance().loginOutAll(tgt);
            if (ret.getCode() != JWServerStatusCode.CODE_SUCCESS) {
                return serverFail(ret.getCode(), ret.getMessage(), SmfError.SSO_JW_LOGOUT_FAILED);
            }
            // The tgt is dropped only after the server confirms the logout.
            tgt = null;
            return ok(true);
        } catch (SSOApiException e) {
            return fail(e);
        }
    }

    @Override
    public Result<String> getServiceTicket(String service) {
        if (TextUtils.isEmpty(service)) {
            return fail(SmfError.SSO_JW_ERROR_DATA);
        }
        if (TextUtils.isEmpty(tgt)) {
            return fail(SmfError.SSO_JW_INVALIDATE_TGT);
        }
        try {
            ResponseSTBean st = ApiNet.getInstance().netST(tgt, service);
            // An empty ticket counts as failure even with a success code.
            if (st.getCode() != JWServerStatusCode.CODE_SUCCESS || TextUtils.isEmpty(st.getSt())) {
                return serverFail(st.getCode(), st.getMessage(), SmfError.SSO_JW_GET_ST_FAILED);
            }
            return ok(st.getSt());
        } catch (SSOApiException e) {
            return fail(e);
        }
    }

    @Override
    public Result<String> getSTDirectly(String pinCode, String smfCtx, String service) {
        return getSTDirectly(pinCode, smfCtx, service, null);
    }

    @Override
    public Result<String> getSTDirectly(String pinCode, String smfCtx, String service, Map<String, String> extendMap) {
        // Logs in with the certificate, which stores tgt, and then asks for the ticket for the
        // service.
        Result<Boolean> login = certLogin(pinCode, smfCtx, extendMap);
        if (!isOk(login)) {
            // A Result<Boolean> cannot be returned as a Result<String>, so the code, message and
            // detail are copied into a new Result without an object.
            Result<String> r = new Result<>();
            r.setErrorCode(login.getErrorCode());
            r.setMessage(login.getMessage());
            r.setDetail(login.getDetail());
            return r;
        }
        return getServiceTicket(service);
    }

    @Override
    public Result<Boolean> resetAll() {
        // All local state is cleared even when the SDK reset fails; that failure is reported only
        // afterwards.
        ProxyStatusManager.checkAndStopProxy(3);
        // smfCtx may be null here, for example after a failed initialize.
        Result reset = ismf.SMF_ResetAll(smfCtx);
        pinManager.clearAll();
        SMSTokenHelper.reset();
        StorageManager.getInstance().delete(ProcessLifecycleManager.uid_key);
        StorageManager.getInstance().delete(ProcessLifecycleManager.PIN_VERKEY);
        StorageManager.getInstance().delete(ProcessLifecycleManager.SSLPolicy);
        smfCtx = null;
        tgt = null;
        if (reset.getErrorCode() != SmfError.SMF_OK.getId()) {
            return fail(SmfError.SSO_JW_RESET_ALL_FAILED, reset.getDetail());
        }
        return ok(true);
    }

    @Override
    public Result<Boolean> qrLoginConfirm(String pinCode, String qrCode, String appId) {
        Result<Boolean> pinRet = verifyPin(pinCode);
        if (!isOk(pinRet)) {
            return pinRet;
        }
        String signature = null;
        // Without a full context, the confirmation is sent with a null signature.
        if (CheckKit.validSmfCtx(smfCtx)) {
            // Signs the QR text's default-charset bytes; a missing result array leaves the
            // signature null.
            Result<Byte> sign = ismf.SMF_SignData(smfCtx, qrCode.getBytes());
            signature = sign.getObjectArray() == null ? null : bytesOf(sign.getObjectArray());
        }
        try {
            // tgt is passed as it is, which is null when not logged in.
            ResponseQrCodeBean ret = ApiNet.getInstance().QrCodeLogin(tgt, appId, qrCode, signature);
            return ret.getCode() == JWServerStatusCode.CODE_SUCCESS ? ok(true)
                    : this.<Boolean>serverFail(ret.getCode(), ret.getMessage(), SmfError.SSO_JW_QRCODE_CONFIRM_FAILED);
        } catch (SSOApiException e) {
            return fail(e);
        }
    }

    @Override
    public Result<String> qrLoginSearch(String pinCode, String qrCode, String appId) {
        return qrLoginSearch(pinCode, qrCode, appId, null);
    }

    @Override
    public Result<String> qrLoginSearch(String pinCode, String qrCode, String appId, Map<String, String> extendMap) {
        Result<Boolean> pinRet = verifyPin(pinCode);
        if (!isOk(pinRet)) {
            // Unlike the other PIN-guarded methods, a PIN failure here is rewrapped as
            // SSO_JW_VERIFYPIN_FAILED, keeping only the detail.
            return fail(SmfError.SSO_JW_VERIFYPIN_FAILED, pinRet.getDetail());
        }
        try {
            // The QR code's text is the callback address the server checks the scan against.
            ResponseQrCodeBean ret = ApiNet.getInstance().QrCodeVerify(tgt, appId, uid, qrCode);
            return ret.getCode() == JWServerStatusCode.CODE_SUCCESS ? ok(ret.getData())
                    : this.<String>serverFail(ret.getCode(), ret.getMessage(), SmfError.SSO_JW_QRCODE_SEARCH_FAILED);
        } catch (SSOApiException e) {
            return fail(e);
        }
    }

    @Override
    public Result<String> SSO_GetSSLProxyPolicy() {
        try {
            // Downloads the policy from the gateway URL set by initialize, then parses its app
            // section.
            String policy = PolicyParseHelper.getSSLPolicyContent(ServerUrlBundle.getGwPolicyUrl(), ismf);
            return ok(PolicyParseHelper.parseAppSSLPolicy(policy));
        } catch (LiteCertSSOException e) {
            // A helper exception that carries its own error keeps it; otherwise it counts as a
            // download failure, and any other exception counts as a parse failure.
            return fail(e.getSmfError() == null ? SmfError.SSL_JW_DOWNLOAD_SSL_POLICY_FAILED : e.getSmfError());
        } catch (Exception e) {
            return fail(SmfError.SSL_JW_PARSER_SSL_POLICY_FAILED, CheckKit.getStringFromThrow(e));
        }
    }

    @Override
    public Result<Boolean> SSO_StopSSLProxy() {
        if (mProxyControl == null) {
            return fail(SmfError.SSL_JW_INVALIDATE_SSLCONTEXT);
        }
        try {
            // The pre-start flag is cleared before stopping, even if the stop then fails.
            ProcessLifecycleManager.getInstance().setIsPreProxyStart(false);
            return ProxyStatusManager.stopProxy(5) ? ok(true) : this.<Boolean>fail(SmfError.SSL_JW_STOP_PROXY_FAILED);
        } catch (SslSdkException e) {
            return fail(SmfError.SSL_JW_STOP_PROXY_FAILED, CheckKit.getStringFromThrow(e));
        }
    }

    @Override
    public Result<Boolean> SSO_NotifyAppState() {
        if (mProxyControl == null) {
            return fail(SmfError.SSL_JW_INVALIDATE_SSLCONTEXT);
        }
        try {
            return ok(ProxyStatusManager.getProxyStatus(true));
        } catch (SslSdkException e) {
            // A failed status query is reported as the proxy not running, not as an error.
            return ok(false);
        }
    }

    @Override
    public Result<Boolean> SSO_StartSSLProxy(String pinCode) {
        if (mProxyControl == null) {
            return fail(SmfError.SSL_JW_INVALIDATE_SSLCONTEXT);
        }
        Result<Boolean> pinRet = verifyPin(pinCode);
        if (!isOk(pinRet)) {
            return pinRet;
        }
        try {
            String policy = PolicyParseHelper.getSSLPolicyContent(ServerUrlBundle.getGwPolicyUrl(), ismf);
            List<CertApp> apps = PolicyParseHelper.getCertAppInfolist(policy);
            // The first listed app supplies the proxy's server address and local port, so an empty
            // list stops here.
            if (apps.isEmpty()) {
                return fail(SmfError.SSL_JW_PARSER_SSL_POLICY_FAILED);
            }
            // Certificates are listed from the named file-store library, and the first key
            // returned is the one bound to the PIN.
            Map<String, String> certs = mProxyControl.listCert("libSKFFileStore.so");
            if (certs == null || certs.isEmpty()) {
                return fail(SmfError.SSL_JW_NO_CERT);
            }
            // setCert returns 1 on success; any other value is reported as a PIN failure.
            if (mProxyControl.setCert(certs.keySet().iterator().next(), pinCode) != 1) {
                return fail(SmfError.SSO_JW_VERIFY_PIN_EXCEPTION_FAILED);
            }
            CertApp first = apps.get(0);
            ProxyProfile profile = new ProxyProfile("Default-ZHJW-SSL");
            profile.mServerIp = first.serverIP;
            profile.mServerPort = first.serverPort;
            // The policy is handed over with the header prefix prepended.
            mProxyControl.setValue("Policy", PolicyParseHelper.SSL_POLICY_HEADER + policy);
            mProxyControl.startProxy(profile);
            // The port, PIN and pre-start flag are stored before the status check, so they stay
            // set even when the check fails.
            StorageManager.getInstance().insert(ProcessLifecycleManager.LocalPort, first.appPort);
            StorageManager.getInstance().insert(ProcessLifecycleManager.PIN_VERKEY, pinCode);
            ProcessLifecycleManager.getInstance().setIsPreProxyStart(true);
            // Startup is confirmed by checking the proxy status on the app's local port.
            if (!ProxyStatusManager.getInstance(this).getSSLProxyStartStatus(first.appPort)) {
                return fail(SmfError.SSL_JW_START_PROXY_FAILED);
            }
            return ok(true);
        } catch (LiteCertSSOException e) {
            return fail(e.getSmfError() == null ? SmfError.SSL_JW_DOWNLOAD_SSL_POLICY_FAILED : e.getSmfError());
        } catch (Exception e) {
            LogLite.e("start ssl proxy failed" + CheckKit.getStringFromThrow(e));
            return fail(SmfError.SSL_JW_START_PROXY_FAILED, CheckKit.getStringFromThrow(e));
        }
    }

    @Override
    public Result<String> getAuthorizeAppInfo(String queryValue) {
        try {
            // No login is needed; the query value goes to the server unchanged.
            ResultEntity<String> ret = ApiNet.getInstance().getAuthAppInfo(queryValue);
            return ret.getCode() == JWServerStatusCode.CODE_SUCCESS ? ok(ret.getData())
                    : this.<String>serverFail(ret.getCode(), ret.getMessage(), SmfError.SSO_JW_GET_USER_INFO_FAILED);
        } catch (SSOApiException e) {
            return fail(e);
        }
    }

    @Override
    public Result<String> authorize(String clientId, String state) {
        // An authorization code requires a tgt from a login.
        if (TextUtils.isEmpty(tgt)) {
            return fail(SmfError.SSO_NO_LOGIN);
        }
        try {
            // ApiService names its arguments (clientId, tgt, state, nonce).
            ResultEntity<String> ret = ApiNet.getInstance().getAuthCode(clientId, tgt, state, null);
            return ret.getCode() == JWServerStatusCode.CODE_SUCCESS ? ok(ret.getData())
                    : this.<String>serverFail(ret.getCode(), ret.getMessage(), SmfError.UNAUTHORIZED_APPLICATION);
        } catch (SSOApiException e) {
            return fail(e);
        }
    }

    /*用户票据登录，成功后保存TGT*/
    private Result<Boolean> login(Map<String, String> form, SmfError otherwise) {
        try {
            ResponseTGTBean bean = ApiNet.getInstance().netTGT(form);
            // A success code without a tgt is also a failure.
            if (bean.getCode() != JWServerStatusCode.CODE_SUCCESS || TextUtils.isEmpty(bean.getTgt())) {
                return serverFail(bean.getCode(), bean.getMessage(), otherwise);
            }
            tgt = bean.getTgt();
            // With no uid yet, the form's username becomes the uid; for pwdLogin that is the
            // cipher uid as given.
            if (TextUtils.isEmpty(uid)) {
                uid = form.get("username");
            }
            return ok(true);
        } catch (SSOApiException e) {
            return fail(e);
        }
    }

    /*本机是否有证书：没有证书管理上下文时视为没有*/
    private boolean hasLocalCert() throws SmfSdkException {
        // A SmfSdkException from checkCertExist propagates, and each caller maps it to its own
        // error code.
        return CheckKit.validSmfCtx(smfCtx) && pinManager.checkCertExist(uid);
    }

    private static boolean isOk(Result<?> result) {
        // Plain success or the verify-PIN-without-certificate note passes; the other note codes
        // from okAs do not.
        return result.getErrorCode() == SmfError.SSO_JW_OK.getId()
                || result.getErrorCode() == SmfError.SSO_JW_VERIFY_PIN_SUCCESS_NOCERT.getId();
    }

    private static String bytesOf(Byte[] bytes) {
        // Unboxes each byte, and a null element throws; the String is built with the platform
        // default charset.
        byte[] out = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = bytes[i];
        }
        return new String(out);
    }

    private static <T> Result<T> ok(T value) {
        Result<T> result = new Result<>();
        Result.setResult(result, SmfError.SSO_JW_OK);
        result.setObject(value);
        return result;
    }

    /*操作成功，但以说明码告知调用方后续步骤*/
    private <T> Result<T> okAs(SmfError note) {
        Result<T> result = new Result<>();
        Result.setResult(result, note);
        // The value is always TRUE, so okAs fits Boolean results only.
        result.setObject((T) Boolean.TRUE);
        return result;
    }

    private static <T> Result<T> fail(SmfError error) {
        Result<T> result = new Result<>();
        Result.setResult(result, error);
        return result;
    }

    private static <T> Result<T> fail(SmfError error, String detail) {
        Result<T> result = fail(error);
        // An empty detail keeps whatever setResult filled in.
        if (!TextUtils.isEmpty(detail)) {
            result.setDetail(detail);
        }
        return result;
    }

    private static <T> Result<T> fail(SSOApiException e) {
        LogLite.e("sso server call failed" + CheckKit.getStringFromThrow(e));
        // The exception chooses the error, and its message is turned into the detail.
        return fail(JWServerStatusCode.getSSOError(e), JWServerStatusCode.getSSOServerDetial(e.getmMessage()));
    }

    /*服务端返回码：状态码表中有则用之(表由服务端下发)，否则用给定错误并附服务端信息*/
    private <T> Result<T> serverFail(int code, String message, SmfError otherwise) {
        // Passes true as the second argument; a null result means the code is not in the table.
        SmfError known = SmfError.valueof(code, true);
        if (known == null) {
            // A code missing from the table falls back to the caller's error, keeping the server
            // message as detail.
            return fail(otherwise, message);
        }
        return fail(known, message);
    }
}
