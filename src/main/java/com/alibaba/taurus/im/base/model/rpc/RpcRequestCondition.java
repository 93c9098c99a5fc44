/*
 * Describes one remote call as an immutable set of values: address (domain plus path), payload
 * type, headers, body with an optional marshaller, timeout, retry flag and an auth opt-out. The
 * constructor is private, so instances come only from RpcRequestConditionBuilder. Callers chain
 * the setters, each returning the same builder, and then call build(). build() copies the
 * builder's current values into a new condition without validating them. Unset fields therefore
 * keep the builder defaults shown below, or null and false.
 */
package com.alibaba.taurus.im.base.model.rpc;

import java.io.Serializable;
import java.util.Map;

import unnamed.RequestMarshal;

public class RpcRequestCondition implements Serializable {

    //请求地址
    private String domain;
    private String path;
    /**
     * Never set here directly; it takes the builder's value, which starts as JSON unless
     * setDataType is called.
     */
    private RpcDataType dataType;//默认为json.
    private Map<String, String> requestHeaderMap;
    private Object requestBody;
    private RequestMarshal requestMarshal;
    /**
     * Copied from the builder, so it is 40000 ms unless overridden.
     */
    private long requestTimeoutMills;
    private boolean enableRetry;
    /**
     * Starts false because the builder never assigns it a default, so requests need auth unless
     * setNoNeedAuth(true) is called.
     */
    private boolean noNeedAuth;

    public boolean isNoNeedAuth() {
        return noNeedAuth;
    }

    public String getDomain() {
        return domain;
    }

    public String getPath() {
        return path;
    }

    public RpcDataType getDataType() {
        return dataType;
    }

    public Map<String, String> getRequestHeaderMap() {
        return requestHeaderMap;
    }

    public Object getRequestBody() {
        return requestBody;
    }

    public RequestMarshal getRequestMarshal() {
        return requestMarshal;
    }

    public long getRequestTimeoutMills() {
        return requestTimeoutMills;
    }

    public boolean isEnableRetry() {
        return enableRetry;
    }

    /**
     * Assigns references only, so the header map and body object are the same instances the caller
     * passed to the builder. Changes the caller makes to them later show through these getters.
     */
    private RpcRequestCondition(RpcRequestConditionBuilder builder) {
        this.domain = builder.domain;
        this.path = builder.path;
        this.dataType = builder.dataType;
        this.requestHeaderMap = builder.requestHeaderMap;
        this.requestBody = builder.requestBody;
        this.requestTimeoutMills = builder.requestTimeoutMills;
        this.enableRetry = builder.enableRetry;
        this.noNeedAuth = builder.noNeedAuth;
        this.requestMarshal = builder.requestMarshal;
    }

    /**
     * Holds the pending values between setter calls. One builder can call build() several times,
     * and each call snapshots its values at that moment.
     */
    public static class RpcRequestConditionBuilder {

        private String domain;
        private String path;
        private RpcDataType dataType = RpcDataType.JSON;//默认为json.
        private Map<String, String> requestHeaderMap;
        private Object requestBody;
        private RequestMarshal requestMarshal;
        /**
         * 40 * 1000 ms is a 40-second default timeout.
         */
        private long requestTimeoutMills = 40 * 1000;
        /**
         * Retries stay off unless the caller opts in.
         */
        private boolean enableRetry = false;
        private boolean noNeedAuth;

        public RpcRequestConditionBuilder() {

        }

        public RpcRequestConditionBuilder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public RpcRequestConditionBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public RpcRequestConditionBuilder setDataType(RpcDataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public RpcRequestConditionBuilder setRequestHeaderMap(Map<String, String> requestHeaderMap) {
            this.requestHeaderMap = requestHeaderMap;
            return this;
        }

        public RpcRequestConditionBuilder setRequestTimeoutMills(long requestTimeoutMills) {
            this.requestTimeoutMills = requestTimeoutMills;
            return this;
        }

        public RpcRequestConditionBuilder setEnableRetry(boolean enableRetry) {
            this.enableRetry = enableRetry;
            return this;
        }

        public RpcRequestConditionBuilder setRequestBody(Object requestBody) {
            this.requestBody = requestBody;
            return this;
        }

        public RpcRequestConditionBuilder setRequestMarshal(RequestMarshal marshal) {
            this.requestMarshal = marshal;
            return this;
        }

        public RpcRequestConditionBuilder setNoNeedAuth(boolean noNeedAuth) {
            this.noNeedAuth = noNeedAuth;
            return this;
        }

        /**
         * No required field is checked, so a missing domain or path stays null in the result.
         */
        public RpcRequestCondition build() {
            return new RpcRequestCondition(this);
        }
    }


}
