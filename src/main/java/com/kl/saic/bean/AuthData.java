/*
 * Holds three strings of an authentication request and turns them into a key-value map, adding the
 * authentication type's key.
 */
package com.kl.saic.bean;

import java.util.HashMap;
import java.util.Map;

import kl.cds.android.sdk.constant.TypeAuth;

/**
 * 认证数据：账号、认证请求与验证码
 */
public class AuthData {
    public String account;
    public String authRequest;
    public String captcha;

    public AuthData(String account, String authRequest, String captcha) {
        this.account = account;
        this.authRequest = authRequest;
        this.captcha = captcha;
    }

    /**
     * Builds a new HashMap on each call, so callers may change it. Null fields go in as null
     * values, since HashMap allows them, but typeAuth must not be null because getKey() is called
     * on it.
     */
    public Map<String, Object> getAuthMap(TypeAuth typeAuth) {
        Map<String, Object> map = new HashMap<>();
        map.put("auth_account", account);
        map.put("auth_request", authRequest);
        map.put("auth_captcha", captcha);
        map.put("auth_type", typeAuth.getKey());
        return map;
    }
}
