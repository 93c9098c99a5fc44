package com.obvivex.emmsdk.component.net.response.info;

/** The result of an EMM login. */
public class LoginResultInfo {
    public String loginStatus;
    public String pwdRetryTimes;
    public String lockDuration;
    public String forceModifyPwd;
}
