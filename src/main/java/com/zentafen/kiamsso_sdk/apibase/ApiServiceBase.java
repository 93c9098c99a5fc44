/*
 * Sends the SDK's single-sign-on HTTP requests through Retrofit and returns the raw response
 * bodies. getInstance hands out one shared object and clears its per-call headers, so addHeadMap
 * has to be called after getInstance and before the request method. Most public methods check
 * their arguments, hash or SM4-encrypt password and PIN fields, take a Gson- or Scalars-based
 * SSOGA proxy cached per converter class, and pass the resulting Call to filterResponseBody.
 * filterResponseBody runs the call synchronously and turns transport failures and non-200/201
 * codes into SSOApiException. The shared OkHttp builder's interceptor adds signature headers built
 * from appKey and pwd, then the caller's extra headers, and logs each request and response.
 */
package com.zentafen.kiamsso_sdk.apibase;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.zentafen.kiamsso_sdk.controller.apiAuth.ApiAuthManager;
import com.zentafen.kiamsso_sdk.controller.apiAuth.SignAnnotaionProxyHandler;
import com.zentafen.kiamsso_sdk.exception.BadParamException;
import com.zentafen.kiamsso_sdk.exception.BadUrlException;
import com.zentafen.kiamsso_sdk.exception.SSOApiException;
import com.zentafen.kiamsso_sdk.init.Constants;
import com.zentafen.kiamsso_sdk.tls.CustomTrustManager;
import com.zentafen.kiamsso_sdk.util.SMEncryptUtil;
import com.zentafen.kiamsso_sdk.util.Util;
import com.norroro.sdk.helper.log.LogLite;
import com.norroro.sdk.util.ShaUtils;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.SocketException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.OkHttpClient;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import okhttp3.ResponseBody;

public class ApiServiceBase {
    /**
     * Shared object, created lazily by getInstance; it is public and not final, so other code can
     * read or replace it directly.
     */
    public static ApiServiceBase instance;
    /**
     * Extra headers that the interceptor copies onto each outgoing request while set; it is read
     * when the request executes, not when the method is called.
     */
    private Map<String, String> headMap;
    /**
     * Static cache of SSOGA proxies keyed by converter factory class name. A cached proxy's client
     * keeps the interceptor of the ApiServiceBase that first built it, and that interceptor reads
     * headMap, appKey and pwd from that object.
     */
    private static Map<String, SSOGA> RetrofitList = new Hashtable<>();

    //获取单例对象
    public static ApiServiceBase getInstance() {
        // Created on the first call only; every later call returns the same object.
        if (instance == null) {
            instance = new ApiServiceBase();
        }
        // Headers set through addHeadMap last only until the next getInstance call, so chain them
        // as getInstance().addHeadMap(map).someRequest(...).
        instance.headMap = null;
        return instance;
    }

    /**
     * Stores the map reference itself, so later changes to the map affect requests still to run. A
     * null or empty map adds no headers. Returns this so the request call can follow in the chain.
     */
    public ApiServiceBase addHeadMap(Map<String, String> headMap) {
        this.headMap = headMap;
        return this;
    }

    //这里可以自定义你的网络请求时间
    private OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(2L, TimeUnit.MINUTES)
            .writeTimeout(2L, TimeUnit.MINUTES)
            .readTimeout(2L, TimeUnit.MINUTES)
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // Signs only when both appKey and pwd are non-empty; TextUtils.isEmpty treats
                    // null as empty, so leaving either unset sends unsigned requests. With pwd
                    // "p", appKey "k" and ts "123", msg is
                    // "p:appKey=k&once=<nonce>&signMethod=SHA-256&ts=123:p". signData is the
                    // SHA-256 of that string, and the other headers carry every input except pwd.
                    if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(pwd)) {
                        // A fresh 10-character random nonce for each request, sent as the once
                        // header and also mixed into the signed string.
                        String once = Util.getRandomString(10);
                        String ts = System.currentTimeMillis() + "";
                        String msg = pwd + ":appKey=" + appKey + "&once=" + once + "&signMethod=SHA-256&ts=" + ts + ":" + pwd;
                        String signData = ShaUtils.encodeBySHA256(msg);

                        // ApiAuthManager's SignRequest runs first, and the five headers are added
                        // to the request it returns; header() replaces any header of the same name
                        // already there.
                        request = ApiAuthManager.getInstance().SignRequest(request).newBuilder().header("once", once).header("ts", ts).header("appKey", appKey)
                                .header("signMethod", "SHA-256").header("signData", signData).build();
                    }

                    // Caller headers are applied after the signature headers. Because header()
                    // replaces, a headMap key such as "ts" or "signData" overrides the signed
                    // value.
                    Request.Builder rqBuilder = request.newBuilder();
                    if (headMap != null && !headMap.isEmpty()) {
                        Iterator keyIterator = headMap.keySet().iterator();
                        while (keyIterator.hasNext()) {
                            String key = (String) keyIterator.next();
                            String value = (String) headMap.get(key);
                            // Entries with a null value are skipped rather than sent.
                            if (value != null) {
                                rqBuilder.header(key, value);
                            }
                        }
                    }

                    request = rqBuilder.build();

                    // requestTime % 1000000 keeps the last six digits of the millisecond clock as
                    // a tag that pairs the start and end log lines; for example 1234567890123
                    // becomes 890123.
                    long requestTime = System.currentTimeMillis();
                    StringBuffer sbBegin = new StringBuffer()
                            .append(" address为：")
                            .append(request.url().toString())
                            .append("   " + "Header为：")
                            .append("{" + request.headers().toString().replace("\n", ", ") + "}");
                    LogLite.d("SSO网络请求-开始-" + requestTime % 1000000L + "：" + sbBegin.toString());
                    Response response = chain.proceed(request);
                    long responseTime = System.currentTimeMillis();
                    // getContentByResponse buffers the body and reads a copy, so logging it here
                    // does not consume the body Retrofit reads later.
                    StringBuffer sbEnd = new StringBuffer()
                            .append(" ")
                            .append("响应结果为：")
                            .append(getContentByResponse(response))
                            .append("   " + "网络请求消耗时间为：")
                            .append(responseTime - requestTime)
                            .append("ms");
                    LogLite.d("SSO网络请求-结束-" + requestTime % 1000000L + "：" + sbEnd.toString());
                    return response;
                }
            })
            .sslSocketFactory(CustomTrustManager.getSSLSocketFactory(), new CustomTrustManager())
            .hostnameVerifier(CustomTrustManager.getHostnameVerifier());

    //提供获取Retrofit的方法
    private SSOGA getRetrofit(Converter.Factory factory) {
        // Keyed by class name, so the new factory instance that create() returns on each call
        // still hits the cache. Constants.mHost is read only when a converter's proxy is first
        // built; later changes to it do not reach cached proxies.
        String key = factory.getClass().getName();
        if (RetrofitList.containsKey(key)) {
            return RetrofitList.get(key);
        }

        // Each new proxy gets its own client built from the shared builder, with the same
        // timeouts, interceptor, socket factory and hostname verifier.
        SSOGA api = new Retrofit.Builder()
                .baseUrl(Constants.mHost)
                .client(okHttpClient.build())
                .addConverterFactory(factory)  //设置数据解析器
                .build()
                .create(SSOGA.class);

        // Wraps the Retrofit service in a dynamic proxy so that SignAnnotaionProxyHandler receives
        // every SSOGA method call before it reaches Retrofit; the wrapper, not the raw service, is
        // cached and returned.
        SSOGA ssoga = (SSOGA) Proxy.newProxyInstance(SSOGA.class.getClassLoader(), new Class[]{SSOGA.class}, new SignAnnotaionProxyHandler(api));
        RetrofitList.put(key, ssoga);
        return ssoga;
    }

    /**
     * Returns the body as text for logging, or "" when the response has no body, uses a
     * non-identity Content-Encoding, or reports a content length of 0. A length of -1 (unknown, as
     * with chunked bodies) is still read.
     */
    private String getContentByResponse(Response response) throws IOException {
        ResponseBody body = response.body();

        long contentLength = body.contentLength();
        String bodyString;
        // hasBody is false for responses to HEAD requests and for statuses that carry no body;
        // bodyEncoded skips compressed bodies, which would log as unreadable text.
        if (HttpHeaders.hasBody(response) && !this.bodyEncoded(response.headers())) {
            BufferedSource source = body.source();
            // request(Long.MAX_VALUE) pulls the whole body into the source's in-memory buffer, so
            // a large response is held fully in memory while it is logged.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = body.contentType();
            // The charset comes from the Content-Type header and falls back to UTF-8. If the named
            // charset is unsupported, the stack trace is printed and UTF-8 stays in use.
            if (contentType != null) {
                try {
                    charset = contentType.charset(Charset.forName("UTF-8"));
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }

            if (contentLength != 0L) {
                // Reading from a clone leaves the original buffer unread, so the downstream
                // consumer still gets the full body.
                bodyString = buffer.clone().readString(charset);
            } else {
                bodyString = "";
            }
        } else {
            bodyString = "";
        }

        return bodyString;
    }

    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // True for any Content-Encoding other than "identity" (compared case-insensitively); an
        // absent header counts as not encoded.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }


    //解析方式1GsonConverterFactory
    private SSOGA getGsonRetrofit() {
        // Retrofit returns ResponseBody through its built-in converter, so the choice of factory
        // affects how the request parameters and bodies of each SSOGA method are converted.
        return getRetrofit(GsonConverterFactory.create());
    }

    //解析方式ScalarsConverterFactory
    private SSOGA getScalarsRetrofit() {
        // Used by the methods that send plain String bodies, such as the JSON text built in
        // QrCodeLogin.
        return getRetrofit(ScalarsConverterFactory.create());
    }


    //============================数据拦截和处理==================================
    private ResponseBody filterResponseBody(Call<ResponseBody> call) throws SSOApiException {
        // Runs the call synchronously on the current thread. A SocketException becomes code "-11"
        // and any other IOException becomes "-1". Any other exception is printed and leaves
        // response null, which ends in the final "-1" connection error.
        retrofit2.Response<ResponseBody> response = null;
        try {
            response = call.execute();
        } catch (IOException e) {
            if (e instanceof SocketException) {
                throw new SSOApiException("-11", e);
            }
            throw new SSOApiException("-1", e);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (response != null) {
            // On 200 or 201 the still-open body is returned, and the caller reads and closes it.
            if (isResuestOk(response.code())) {
                ResponseBody responseBodyLite = response.body();
                if (responseBodyLite != null) {
                    return responseBodyLite;
                } else {
                    throw new SSOApiException("空的body, response.body()");
                }
            } else {
                // For any other status, the error body text becomes the message and the HTTP
                // status the code; for example a 401 whose body is "denied" throws
                // SSOApiException("401", "denied"). A failure while reading the error body becomes
                // "-1".
                ResponseBody responseBodyLite = response.errorBody();
                String message = "未知网络错误";
                try {
                    if (responseBodyLite != null) {
                        message = responseBodyLite.string();
                        if (message == null) {
                            message = "未知网络错误";
                        }
                    }
                } catch (IOException e) {
                    throw new SSOApiException("-1", e);
                }

                throw new SSOApiException(String.valueOf(response.code()), message);
            }
        }
        throw new SSOApiException("-1", "网络连接错误");
    }


    private boolean isResuestOk(int code) {
        // Only 200 and 201 count as success, so other 2xx statuses such as 204 are raised as
        // errors with their code.
        return code == 200 || code == 201;
    }

    //============================功能==========================

    public ResponseBody QrCodeVerify(String code, String type, String service, String callback) throws SSOApiException {
        // All four arguments are required, and callback must also pass Util.isUrl.
        if (code == null || type == null || service == null || callback == null) {
            throw new BadParamException();
        }
        if (!Util.isUrl(callback)) {
            throw new BadUrlException();
        }
        try {
            String[] splitService = callback.split("//");
            String[] splitPath = splitService[1].split("/");
            String pathStart = splitService[0] + "//" + splitPath[0] + "/";
            callback = "/" + callback.substring(pathStart.length());
        } catch (Exception e) {
            e.printStackTrace();
            throw new BadUrlException();
        }
        return filterResponseBody(getGsonRetrofit().QrCodeVerify(code, type, service, callback));
    }

    /**
     * signature is not checked; if it is null, Gson's addProperty stores a JSON null, so the body
     * sent is {"signature":null}.
     */
    public ResponseBody QrCodeLogin(String code, String type, String service, String signature) throws SSOApiException {
        if (code == null || type == null || service == null) {
            throw new BadParamException();
        }
        JsonObject object = new JsonObject();
        object.addProperty("signature", signature);
        return filterResponseBody(getScalarsRetrofit().QrCodeLogin(code, type, service, object.toString()));
    }

    /**
     * getTGT1 获取tgt
     */
    public ResponseBody netTGT(String account, String password) throws SSOApiException {
        if (account == null || password == null) {
            throw new BadParamException();
        }
        return filterResponseBody(getScalarsRetrofit().getTGT(account, password));
    }

    /**
     * Sends the map's entries unchanged; only a null map is rejected.
     */
    public ResponseBody netTGT(Map<String, String> map) throws SSOApiException {
        if (map == null) {
            throw new BadParamException();
        }
        return filterResponseBody(getScalarsRetrofit().getTGT(map));
    }

    public ResponseBody getTGT_mfa(String account, String service, String password) throws SSOApiException {
        if (account == null || service == null || password == null) {
            throw new BadParamException();
        }
        // The password is digested with SMEncryptUtil's SHA and SM3 routine before sending, so the
        // raw value is never passed to the request.
        password = SMEncryptUtil.digestWithShaAndSM3(password);
        return filterResponseBody(getGsonRetrofit().getTGT_mfa(account, service, password, true));
    }

    public ResponseBody getTGT2_mfa(String account, String service, String code) throws SSOApiException {
        if (account == null || service == null || code == null) {
            throw new BadParamException();
        }
        // code is sent as given, with no digest or encryption.
        return filterResponseBody(getGsonRetrofit().getTGT2_mfa(account, service, code));
    }

    /***
     * validateSessionId 验证用户tgt是否可用
     */
    public ResponseBody validateSessionId(String tgt) throws SSOApiException {
        if (tgt == null) {
            throw new BadParamException();
        }
        return filterResponseBody(getGsonRetrofit().validateSessionId(tgt));
    }

    /***
     * 获取st
     */
    public ResponseBody netST(String tgt, String service) throws SSOApiException {
        if (tgt == null || service == null) {
            throw new BadParamException();
        }
        return filterResponseBody(getScalarsRetrofit().getST(tgt, service));
    }

    /***
     * verifyST 验证st是否可用
     */
    public ResponseBody netVerifyST(String st, String service, String tgt) throws SSOApiException {
        if (st == null || service == null || tgt == null) {
            throw new BadParamException();
        }
        return filterResponseBody(getGsonRetrofit().verifyST(st, service, tgt));
    }

    public ResponseBody netLoginOut(String tgt) throws SSOApiException {
        if (tgt == null) {
            throw new BadParamException();
        }
        return filterResponseBody(getGsonRetrofit().loginOut(tgt));
    }

    public ResponseBody loginOutST(String st) throws SSOApiException {
        if (st == null) {
            throw new BadParamException();
        }
        return filterResponseBody(getGsonRetrofit().loginOutST(st));
    }

    public ResponseBody loginOutAll(String tgt) throws SSOApiException {
        if (tgt == null) {
            throw new BadParamException();
        }
        return filterResponseBody(getGsonRetrofit().loginOutAll(tgt));
    }

    public ResponseBody userActive(String userId, String password, String mobileCode) throws SSOApiException {
        // The three values are checked with Util.isEmpty rather than plain null checks.
        if (Util.isEmpty(userId, password, mobileCode)) {
            throw new BadParamException();
        }
        password = SMEncryptUtil.encryptWithSM4(userId, password);//sm4加密自己,key
        return filterResponseBody(getGsonRetrofit().userActive(userId, password, true, mobileCode));
    }

    /***
     * 获取验证码
     */
    public ResponseBody getMobileVerifyCode(String userId) throws SSOApiException {
        if (userId == null) {
            throw new BadParamException();
        }
        return filterResponseBody(getGsonRetrofit().getMobileVerifyCode(userId));
    }

    /**
     * mobileCode is not checked and may be passed as null; password is sent as given.
     */
    public ResponseBody getValidateMobileVerifyCode(String userId, String password, String mobileCode) throws SSOApiException {
        if (password == null || userId == null) {
            throw new BadParamException();
        }
        return filterResponseBody(getGsonRetrofit().getValidateMobileVerifyCode(userId, password, mobileCode));
    }

    public ResponseBody resetPassword(String userId, String password, String mobileCode, String oldPsd) throws SSOApiException {
        if (userId == null || password == null || mobileCode == null) {
            throw new BadParamException();
        }
        // Only the new password is digested; oldPsd is passed unchanged and may be null.
        password = SMEncryptUtil.digestWithShaAndSM3(password);
        return filterResponseBody(getGsonRetrofit().resetPassword(userId, password, mobileCode, true, oldPsd));
    }

    public ResponseBody changePassword(String userAccount, String oldPassword, String newPassword) throws SSOApiException {
        if (userAccount == null || oldPassword == null || newPassword == null) {
            throw new BadParamException();
        }
        // Both passwords go through the same digest before the request.
        oldPassword = SMEncryptUtil.digestWithShaAndSM3(oldPassword);
        newPassword = SMEncryptUtil.digestWithShaAndSM3(newPassword);
        return filterResponseBody(getGsonRetrofit().changePassword(userAccount, oldPassword, newPassword, true));
    }

    /***
     * 设置pincode
     */
    public ResponseBody setPinCode(String userAccount, String pinCode, String old) throws SSOApiException {
        if (userAccount == null || pinCode == null) {
            throw new BadParamException();
        }
        // The PIN is SM4-encrypted with the account as the first argument; old is passed unchanged
        // and may be null.
        pinCode = SMEncryptUtil.encryptWithSM4(userAccount, pinCode);
        return filterResponseBody(getGsonRetrofit().setPinCode(userAccount, pinCode, true, old));
    }

    /**
     * 修改
     */
    public ResponseBody modifyPin(String userAccount, String oldPinCode, String newPinCode) throws SSOApiException {
        if (Util.isEmpty(userAccount, oldPinCode, newPinCode)) {
            throw new BadParamException();
        }
        // Both PINs are encrypted the same way with the same account.
        oldPinCode = SMEncryptUtil.encryptWithSM4(userAccount, oldPinCode);
        newPinCode = SMEncryptUtil.encryptWithSM4(userAccount, newPinCode);
        return filterResponseBody(getGsonRetrofit().modifyPin(userAccount, oldPinCode, newPinCode, true));
    }

    public ResponseBody validatePinCode(String userAccount, String pinCode) throws SSOApiException {
        if (userAccount == null || pinCode == null) {
            throw new BadParamException();
        }
        // The PIN is encrypted exactly as in setPinCode before it is sent.
        pinCode = SMEncryptUtil.encryptWithSM4(userAccount, pinCode);
        return filterResponseBody(getGsonRetrofit().validatePinCode(userAccount, pinCode, true));
    }

    public ResponseBody verifyHasPinCode(String userAccount) throws SSOApiException {
        if (userAccount == null) {
            throw new BadParamException();
        }
        return filterResponseBody(getGsonRetrofit().verifyHasPinCode(userAccount));
    }

    public ResponseBody queryStatusRecordByCode(int code) throws SSOApiException {
        // No argument checks here or in the face and status methods below; null values go straight
        // to the Retrofit call.
        return filterResponseBody(getGsonRetrofit().queryStatusRecordByCode(code));
    }

    public ResponseBody queryAllStatusRecord() throws SSOApiException {
        return filterResponseBody(getGsonRetrofit().queryAllStatusRecord());
    }

    public ResponseBody setFaceDetection(String userName, String picBase64) throws SSOApiException {
        return filterResponseBody(getGsonRetrofit().setFaceDetection(userName, picBase64));
    }

    /***
     * 验证人脸
     */
    public ResponseBody validateFaceDetection(String userName, String picBase64) throws SSOApiException {
        return filterResponseBody(getGsonRetrofit().validateFaceDetection(userName, picBase64, true));
    }

    public ResponseBody queryAuthType(String userName, String sp) throws SSOApiException {
        return filterResponseBody(getGsonRetrofit().queryAuthType(userName, sp));
    }

    public ResponseBody clearFace(String userName, String sp) throws SSOApiException {
        return filterResponseBody(getGsonRetrofit().clearFace(userName, sp));
    }

    /***
     * 通过人脸认证
     */
    public ResponseBody queryUserByFace(String faceUserName, String sp) throws SSOApiException {
        return filterResponseBody(getGsonRetrofit().queryUserByFace(faceUserName, sp));
    }


    public ResponseBody querySysInfo() throws SSOApiException {
        return filterResponseBody(getGsonRetrofit().querySysInfo());
    }

    /**
     * 获取网关策略
     */
    public String getSSLPolicyFromGW(String getUrl) throws SSOApiException {
        // Bypasses Retrofit and the base host and fetches an absolute URL with a newly built
        // client from the shared builder, so this request is also signed and logged. A malformed
        // URL throws MalformedURLException, an IOException, and so becomes code "-1".
        try {
            URL url = new URL(getUrl);
            Response response = okHttpClient.build().newCall(new Request.Builder().get().url(url).build()).execute();
            int responseCode = response.code();
            if (responseCode == 200 || responseCode == 201) {
                // string() reads and closes the body; the text is returned only for 200 or 201.
                return response.body().string();
            } else {
                // Logs the body object's toString rather than its content, closes the response,
                // and falls through to return null.
                LogLite.e("Download policy from GateWay http failed,code=" + response.code() + ",body=" + response.body());
                response.close();
            }
        } catch (IOException e) {
            if (e instanceof SocketException) {
                throw new SSOApiException("-11", e);
            }
            throw new SSOApiException("-1", e);
        }
        return null;
    }

    public ResponseBody isUserActived(String userName) throws SSOApiException {
        if (userName == null) {
            throw new BadParamException();
        }
        // Same null check and Gson call as the other single-argument queries.
        return filterResponseBody(getGsonRetrofit().isUserActived(userName));
    }

    public ResponseBody getMobileCode(String userName, String service) throws SSOApiException {
        // Only userName is required; service may be null.
        if (userName == null) {
            throw new BadParamException();
        }
        return filterResponseBody(getGsonRetrofit().getMobileCode(userName, service));
    }

    public ResponseBody mfaAuth(String type, String userName, String mfaToken) throws SSOApiException {
        if (type == null || userName == null || mfaToken == null) {
            throw new BadParamException();
        }
        // All three values are required.
        return filterResponseBody(getGsonRetrofit().mfaAuth(type, userName, mfaToken));
    }

    public ResponseBody getAuthCode(String client_id, String redirect_uri, String scope, String state) throws SSOApiException {
        // client_id and redirect_uri are required; scope and state may be null.
        if (client_id == null || redirect_uri == null) {
            throw new BadParamException();
        }
        // The response type is always sent as the fixed value "code".
        return filterResponseBody(getGsonRetrofit().getAuthCode("code", client_id, redirect_uri, scope, state));
    }

    public ResponseBody getAuthAppInfo(String appId) throws SSOApiException {
        if (appId == null) {
            throw new BadParamException();
        }
        // appId is required.
        return filterResponseBody(getGsonRetrofit().getAuthAppInfo(appId));
    }

    /**
     * The interceptor reads appKey and pwd each time a request runs; both must be non-empty before
     * any signature headers are added.
     */
    public String appKey;
    public String pwd;

}
