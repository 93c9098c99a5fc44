/*
 * Describes one HTTP request — base URL, path, service, method, headers, parameters, timeouts and
 * result shape — for a network layer that reads it through getters. A RequestBuilder collects
 * values through chained setters, and build() drops null-valued params and headers before passing
 * the builder to the private constructor. Plain params live in an identity-keyed map, so one key
 * can appear many times, while list params use a normal map with one list per key. After building,
 * withParams and withVersion still change the request in place.
 */
package com.alibaba.dinggov.foundation.network;

import com.alibaba.fastjson.TypeReference;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NetworkRequest {

    private String baseUrl;
    private String path;
    /**
     * 参数
     */
    private Map<String, String> params = Collections.EMPTY_MAP;
    private Map<String, List<String>> listParams = Collections.EMPTY_MAP;
    private Map<String, String> headers = Collections.EMPTY_MAP;

    private @Method
    String method = Method.POST;

    private String version = "1.0";
    private String service;

    private String suffix = "";

    private Type responseType = null;

    private boolean needAuth = false;

    private boolean showLoading = false;

    private long readTimeout;

    private long connectTimeout;

    private @ResultType
    String resultType;

    private @ParamType
    String paramType;



    /**
     * Copies references, not contents: the request shares the builder's maps, so calling addParam
     * on the same builder after build() also changes this request.
     */
    private NetworkRequest(RequestBuilder builder) {
        this.baseUrl = builder.baseUrl;
        this.service = builder.service;
        this.path = builder.path;
        this.method = builder.method;
        this.headers = builder.headers;
        this.params = builder.params;
        this.listParams = builder.listParams;
        this.version = builder.version;
        this.suffix = builder.suffix;
        this.responseType = builder.responseType;
        this.needAuth = builder.needAuth;
        this.connectTimeout = builder.connectTimeout;
        this.resultType = builder.resultType;
        this.showLoading = builder.showLoading;
        this.readTimeout = builder.readTimeout;
        this.paramType = builder.paramType;
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface Method {
        String POST = "POST";
        String GET = "GET";
    }

    /**
     * Source-only string constants describing how the response body is shaped; the builder
     * defaults to Normal.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultType {
        // 正常返回
        String Normal = "Normal";

        String List = "List";
        String PageList = "PageList";
    }

    /**
     * Source-only string constants for how parameters are encoded; the builder defaults to normal.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ParamType {
        String json = "json";
        String normal = "normal";
        String file = "file";
    }

    public static class RequestBuilder {
        private String baseUrl;
        private String path;
        private String service;
        private boolean needAuth = false;
        private boolean showLoading = false;

        private long readTimeout;
        private long connectTimeout;

        private @ParamType
        String paramType = ParamType.normal;

        /**
         * 参数
         */
        private Map<String, String> params = new IdentityHashMap<>(8);
        /**
         * An ordinary HashMap, so a second addListParam with an equal key replaces the earlier
         * list.
         */
        private Map<String, List<String>> listParams = new HashMap<>(8);
        private Map<String, String> headers = new HashMap<>(8);

        private @Method
        String method = Method.POST;

        private @ResultType
        String resultType=ResultType.Normal;

        private String version = "1.0";
        private String suffix = "";

        private Type responseType;

        public RequestBuilder() {

        }

        /**
         * Copies only baseUrl, path, params, headers, method and version; every other field starts
         * from the builder defaults.
         */
        public RequestBuilder(NetworkRequest request) {
            this.baseUrl = request.baseUrl;
            this.path = request.path;
            this.params.putAll(request.params);
            this.headers.putAll(request.headers);
            this.method = request.method;
            this.version = request.version;
        }


        public RequestBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public RequestBuilder setParamType(String type) {
            this.paramType = type;
            return this;
        }

        public RequestBuilder setResultType(String resultType) {
            this.resultType = resultType;
            return this;
        }

        public RequestBuilder setReadTimeout(long readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public RequestBuilder setService(String service) {
            this.service = service;
            return this;
        }

        @Deprecated
        public <T> RequestBuilder setResponseType(final Class<T> type) {


            // Fills the TypeReference type variable with the given class, so
            // setResponseType(User.class) stores the type List<User> rather than User.
            this.responseType = new TypeReference<List<T>>(type) {
            }.getType();

            return this;
        }

        public RequestBuilder setConnectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public RequestBuilder setSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public RequestBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public RequestBuilder setNeedAuth(boolean needAuth) {
            this.needAuth = needAuth;
            return this;
        }

        public RequestBuilder setShowLoading(boolean needShowLoading) {
            this.showLoading = needShowLoading;
            return this;
        }

        public RequestBuilder requireAuth() {
            this.needAuth = true;
            return this;
        }

        public RequestBuilder setMethod(String method) {
            this.method = method;
            return this;
        }

        public RequestBuilder addParam(String key, String value) {
            this.params.put(key, value);
            return this;
        }

        /**
         * Numbers and booleans are stored as their String.valueOf text, e.g. 42 becomes "42" and
         * true becomes "true".
         */
        public RequestBuilder addParam(String key, int value) {
            this.params.put(key, String.valueOf(value));
            return this;
        }

        public RequestBuilder addParam(String key, long value) {
            this.params.put(key, String.valueOf(value));
            return this;
        }

        public RequestBuilder addParam(String key, boolean value) {
            this.params.put(key, String.valueOf(value));
            return this;
        }

        /**
         * Each new String(key) is a distinct object in the identity map, so values ["1", "2"]
         * under "id" give two entries, id=1 and id=2; an empty list adds nothing.
         */
        public RequestBuilder addParamList(String key, List<String> values) {
            for (String value : values) {
                this.params.put(new String(key), value);
            }
            return this;
        }

        public RequestBuilder addListParam(String key, List<String> values) {
            // The fresh String has no effect in this equals-based map; an equal key still
            // overwrites.
            this.listParams.put(new String(key), values);
            return this;
        }

        public RequestBuilder addHeader(String key, String value) {
            this.headers.put(key, value);
            return this;
        }

        public NetworkRequest build() {
            // Removes entries whose value is null; the get uses the same key object, so lookup
            // works in the identity map too.
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> pair = iterator.next();
                if (params.get(pair.getKey()) == null) {
                    iterator.remove();
                }
            }

            Iterator<Map.Entry<String, String>> headerIterator = headers.entrySet().iterator();
            while (headerIterator.hasNext()) {
                Map.Entry<String, String> pair = headerIterator.next();
                if (headers.get(pair.getKey()) == null) {
                    headerIterator.remove();
                }
            }
            // The builder is not reset, so it can be reused, though the built request still shares
            // its maps.
            return new NetworkRequest(this);
        }


    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getMethod() {
        return method;
    }

    public boolean isNeedAuth() {
        return needAuth;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public String getResultType(){
        return resultType;
    }


    public  Type getResponseType(){return responseType;}

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, List<String>> getListParams() {
        return listParams;
    }


    @Override
    public String toString() {
        StringBuilder message = new StringBuilder();
        // Builds the middle of the text, e.g. ", params=a:1;b:2;, headers=token:x;", which is
        // inserted after baseUrl.
        message.append(", params=");

        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pair = it.next();
            message.append(pair.getKey() + ":" + pair.getValue() + ";");

        }

        message.append(", headers=");

        it = headers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pair = it.next();
            message.append(pair.getKey() + ":" + pair.getValue() + ";");
        }
        return "NetworkRequest{" +
                "path='" + path + "'" +
                ", baseUrl='" + baseUrl + "'" +
                message.toString() +
                ", method=" + method +
                ", version='" + version + '\'' +
                '}';
    }

    /**
     * 设置 key-value 的参数集合
     */
    public NetworkRequest withParams(Map<String, String> params) {
        // Replaces the params map on this built request itself and returns the same object.
        this.params = params;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getService() {
        return service;
    }


    public String getSuffix() {
        return suffix;
    }


    public String getPath() {
        return path;
    }

    public String getVersion() {
        return version;
    }


    public String getParamType() { return paramType; }


    /**
     * Changes the version on this instance and returns it, so the call can be chained after
     * build().
     */
    public NetworkRequest withVersion(String version) {
        this.version = version;
        return this;
    }

}
