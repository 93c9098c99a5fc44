/*
 * Declares the SSO SDK operations: app registration and initialization, PIN and user-password
 * management, SMS checks, password and certificate login, service tickets, QR-code login, SSL
 * proxy control and authorization. Outcomes come back wrapped in Result, except registerApp, which
 * returns a plain boolean. Callers get an instance from LiteCertSSOSDKFactory.getSdk, which
 * returns a java.lang.reflect.Proxy, so every call made through this interface first reaches
 * LiteCertSsoProxyHandler. Each method's LogField lists one label per parameter in parameter
 * order, and an empty list when there are no parameters.
 */
package com.kl.saic.sso.ssoJW;

import com.kl.saic.bean.Result;
import com.zentafen.kiamsso_sdk.util.log.LogField;

import java.util.Map;

/**
 * The factory builds its proxy from LiteCertSSOImpl's interfaces and casts the result to this
 * type, so that class has to implement it for the cast to succeed.
 */
public interface ILiteCertSSOInterface {

    /**
     * 注册引入方的排重id和key
     */
    @LogField({"appKey", "pwd"})
    public abstract boolean registerApp(String appKey, String pwd);

    /**
     * 初始化SDK
     */
    @LogField({"ssoServerUrl", "uid_key", "tid_key"})
    public abstract Result<Boolean> initialize(String ssoServerUrl,
                                               String uidKey, String tidKey);

    /**
     * 检查cookie是否存在（相当于是资源是否存在）
     */
    @LogField("mobile")
    public abstract Result<Boolean> isSmfCtxAvailable(String mobile);

    /**
     * 1、创建PIN
     */
    @LogField({"authCode", "pinCode"})
    public abstract Result<Boolean> issueCert(String authCode, String pinCode);

    /**
     * Takes the PIN as its only argument and reports a Boolean Result, in the same form as
     * verifyPin.
     */
    @LogField("pin")
    public abstract Result<Boolean> cleanup(String pin);

    /**
     * The current password comes first and the replacement second; the LogField label for the
     * second one is newPasswd.
     */
    @LogField({"oldPasswd", "newPasswd"})
    public abstract Result<Boolean> changeUserPwd(String oldPasswd,
                                                  String passwd);

    /**
     * Unlike setUserPwd and changeUserPwd, this returns its outcome as a String inside Result
     * rather than a Boolean.
     */
    @LogField("passwd")
    public abstract Result<String> authUserPwd(String passwd);

    /**
     * 4、修改PIN码
     */
    @LogField({"oldPin", "newPin"})
    public abstract Result<Boolean> changePin(String oldPin, String newPin);

    /**
     * 校验PIN
     */
    @LogField("pinCode")
    public abstract Result<Boolean> verifyPin(String pinCode);

    /**
     * 校验短信验证码
     */
    @LogField({"type", "smsCode"})
    public abstract Result<Boolean> authSMSCode(int type, String smsCode);

    /**
     * 5、下发SMS
     */
    @LogField({"type", "name", "mobile"})
    public abstract Result<Boolean> sendSMSAuthCode(int type, String name,
                                                    String mobile);

    /**
     * 6、设置用户口令
     */
    @LogField("passwd")
    public abstract Result<Boolean> setUserPwd(String passwd);

    /**
     * 7、证书解锁PIN码
     */
    @LogField({"userName", "mobile", "smsCode"})
    public abstract Result<Boolean> authUserInfo(String userName, String mobile,
                                                 String smsCode);

    /**
     * 7、证书解锁PIN码
     * 设置 Pin码
     */
    @LogField({"token", "newPin"})
    public abstract Result<Boolean> unlockPin(String token, String newPin);

    /**
     * 8、重设用户口令
     */
    @LogField({"newPasswd", "pinCode"})
    public abstract Result<Boolean> unlockUserPwd(String passwd, String pinCode);

    /**
     * 9、用户登录，密码登录接口（不需要IDP协助）
     */
    @LogField({"userid", "passwd"})
    public abstract Result<Boolean> pwdLogin(String cipherUid, String cipherPasswd);

    /**
     * 11、证书登录，证书登录（不需要IDP协助）
     */
    @LogField({"pinCode", "token"})
    public abstract Result<Boolean> certLogin(String pinCode, String smfCtx);

    /**
     * 11、证书登录，证书登录（不需要IDP协助）
     */
    @LogField({"pinCode", "token", "extendMap"})
    public abstract Result<Boolean> certLogin(String pinCode, String smfCtx,
                                               Map<String, String> extendMap);

    /**
     * 16. 多重认证
     */
    @LogField("extend")
    public abstract Result<String> multipleVerify(String extend);

    /**
     * Takes no arguments, so its LogField list is empty; resetAll and the three argument-free SSO_
     * proxy calls are declared the same way.
     */
    @LogField({})
    public abstract Result<Boolean> loginout();

    /**
     * Needs only the service name, while the getSTDirectly overloads also take the PIN and the
     * smfCtx value, which LogField labels token.
     */
    @LogField("service")
    public abstract Result<String> getServiceTicket(String service);

    /**
     * 18. Get Service Ticket
     */
    @LogField({"pinCode", "token", "service"})
    public abstract Result<String> getSTDirectly(String pinCode, String smfCtx,
                                                 String service);

    /**
     * 18. Get Service Ticket
     */
    @LogField({"pinCode", "token", "service", "extendMap"})
    public abstract Result<String> getSTDirectly(String pinCode, String smfCtx,
                                                 String service, Map<String, String> extendMap);

    /**
     * Reports a Boolean Result and takes nothing, like loginout.
     */
    @LogField({})
    public abstract Result<Boolean> resetAll();

    /**
     * 22. 发送二维码应用扫描消息
     */
    @LogField({"pinCode", "data", "appId"})
    public abstract Result<Boolean> qrLoginConfirm(String pinCode, String qrCode,
                                                   String appId);

    /**
     * 22. 发送二维码应用扫描消息
     */
    @LogField({"pinCode", "url", "appId"})
    public abstract Result<String> qrLoginSearch(String pinCode, String qrCode,
                                                 String appId);
    /**
     * 22. 发送二维码应用扫描消息
     */
    @LogField({"pinCode", "url", "appId", "extendMap"})
    public abstract Result<String> qrLoginSearch(String pinCode, String qrCode,
                                                 String appId, Map<String, String> extendMap);


    /**
     * Returns a String Result, whereas the stop, notify and start proxy calls that follow return
     * Boolean Results.
     */
    @LogField({})
    public abstract Result<String> SSO_GetSSLProxyPolicy();

    @LogField({})
    public abstract Result<Boolean> SSO_StopSSLProxy();

    @LogField({})
    public abstract Result<Boolean> SSO_NotifyAppState();

    /**
     * The only proxy-control call here that takes an argument, the PIN.
     */
    @LogField("pinCode")
    public abstract Result<Boolean> SSO_StartSSLProxy(String pinCode);

    /**
     * Takes one query value and returns a String Result; authorize, which follows, takes a client
     * id and a state and also returns a String.
     */
    @LogField("queryValue")
    public abstract Result<String> getAuthorizeAppInfo(String queryValue);

    /**
     * LogField labels match the parameter names here: clientId, then state.
     */
    @LogField({"clientId", "state"})
    public abstract Result<String> authorize(String clientId, String state);


}
