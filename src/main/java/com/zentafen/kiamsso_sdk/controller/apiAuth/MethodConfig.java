/*
 * Mutable settings for one API method: URL template, whether to sign, names of the parameters to
 * sign, and request type as one of the ApiAuthManager METHOD_TYPE constants, 0 (GET) by default.
 * MethodConfigBuilder wraps a single instance whose setters return the builder for chaining;
 * ApiAuthManager and the parsers read the finished config.
 */
package com.zentafen.kiamsso_sdk.controller.apiAuth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 方法配置类*/
public class MethodConfig {
    /** 请求地址*/
    private String resUrl;
    /** 是否需要进行签名*/
    private boolean isNeedSign;
    /** 需要进行签名的参数名*/
    private List<String> SignKeyList=new ArrayList<>();
    /** 请求类型*/
    private int requestType=0;

    public MethodConfig() {}

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public boolean isNeedSign() {
        return isNeedSign;
    }

    public void setNeedSign(boolean needSign) {
        isNeedSign = needSign;
    }

    public List<String> getSignKeyList() {
        return SignKeyList;
    }

    public void setSignKeyList(List<String> SignKeyList) {
        this.SignKeyList = SignKeyList;
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the array, so add or remove throws
     * UnsupportedOperationException and later writes to the array show through the list.
     */
    public void setSignKeyList(String[] SignKeyList) {
        this.SignKeyList = Arrays.asList(SignKeyList);
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    /**
     * 方法配置类的静态内部构造器
     * */
    public static class MethodConfigBuilder{
        private MethodConfig methodConfigInstance;

        public MethodConfigBuilder(){
            methodConfigInstance=new MethodConfig();
        }

        /**
         * Returns the same instance each time without resetting, so builder calls made after build
         * still change that config.
         */
        public MethodConfig build(){
            return methodConfigInstance;
        }

        public MethodConfigBuilder setNeedSign(boolean needSign) {
            methodConfigInstance.setNeedSign(needSign);
            return this;
        }

        /**
         * Accepts only an ArrayList; other List types must go through the setter on MethodConfig
         * itself.
         */
        public MethodConfigBuilder setSignKeyList(ArrayList<String> signKeyList) {
            methodConfigInstance.setSignKeyList(signKeyList);
            return this;
        }

        public MethodConfigBuilder setSignKeyList(String[] signKeyList) {
            methodConfigInstance.setSignKeyList(Arrays.asList(signKeyList));
            return this;
        }

        public MethodConfigBuilder setRequestType(int requestType) {
            methodConfigInstance.setRequestType(requestType);
            return this;
        }

        public MethodConfigBuilder setResUrl(String resUrl) {
            methodConfigInstance.setResUrl(resUrl);
            return this;
        }

    }
}
