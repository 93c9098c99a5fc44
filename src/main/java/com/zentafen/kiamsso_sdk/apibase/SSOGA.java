/*
 * Retrofit interface for the SSO server: each method describes one request and returns an
 * unexecuted Call of the raw body, which the caller runs and parses. @Query values go in the URL
 * query, @Path values replace a segment, and with @FormUrlEncoded each @Field is sent as a
 * form-encoded body field. Booleans are sent as the text true or false.
 */
package com.zentafen.kiamsso_sdk.apibase;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The IAM SSO server's REST calls, as ApiServiceBase sends them. Paths are relative to
 * Constants.mHost, which must end with "/".
 */
public interface SSOGA {

    /**
     * Retrofit leaves a query parameter out when its value is null.
     */
    @GET("qrcode/verify")
    Call<ResponseBody> QrCodeVerify(@Query("code") String code, @Query("type") String type,
                                    @Query("service") String service, @Query("callback") String callback);

    /**
     * Mixes query parameters with a String body, which needs a converter on the Retrofit instance
     * that can write a String.
     */
    @POST("qrcode/login")
    Call<ResponseBody> QrCodeLogin(@Query("code") String code, @Query("type") String type,
                                   @Query("service") String service, @Body String body);

    /**
     * Two overloads post to the same path: fixed username and password fields, or any fields from
     * a map.
     */
    @FormUrlEncoded
    @POST("v1/tickets")
    Call<ResponseBody> getTGT(@Field("username") String account, @Field("password") String password);

    /**
     * A null key or value in the map makes Retrofit throw when the request is built.
     */
    @FormUrlEncoded
    @POST("v1/tickets")
    Call<ResponseBody> getTGT(@FieldMap Map<String, String> fields);

    /**
     * First MFA step with the password; the reply decides whether the code step below is needed.
     */
    @FormUrlEncoded
    @POST("v1/mfa/tickets")
    Call<ResponseBody> getTGT_mfa(@Field("username") String account, @Field("service") String service,
                                  @Field("password") String password, @Field("encrypted") boolean encrypted);

    /**
     * Second MFA step, sending the code instead of the password.
     */
    @FormUrlEncoded
    @POST("v1/mfa/tickets/code")
    Call<ResponseBody> getTGT2_mfa(@Field("username") String account, @Field("service") String service,
                                   @Field("code") String code);

    /**
     * Path values are URL-encoded, so a "/" in a ticket becomes %2F and stays in one segment.
     */
    @GET("v1/tickets/{tgt}/session")
    Call<ResponseBody> validateSessionId(@Path("tgt") String tgt);

    /**
     * Requests a service ticket for the given service, using the ticket in the path.
     */
    @FormUrlEncoded
    @POST("v1/tickets/{tgt}")
    Call<ResponseBody> getST(@Path("tgt") String tgt, @Field("service") String service);

    /**
     * Checks a service ticket against its service and ticket-granting ticket.
     */
    @GET("serviceValidate")
    Call<ResponseBody> verifyST(@Query("ticket") String st, @Query("service") String service,
                                @Query("tgt") String tgt);

    /**
     * Three logout forms: one ticket, one service ticket, or every session under the ticket.
     */
    @DELETE("v1/tickets/{tgt}")
    Call<ResponseBody> loginOut(@Path("tgt") String tgt);

    @DELETE("v1/st/{st}")
    Call<ResponseBody> loginOutST(@Path("st") String st);

    @DELETE("v1/tickets/{tgt}/all")
    Call<ResponseBody> loginOutAll(@Path("tgt") String tgt);

    /**
     * Activation sends the password together with the mobile code from getMobileVerifyCode.
     */
    @FormUrlEncoded
    @POST("user/active")
    Call<ResponseBody> userActive(@Field("userId") String userId, @Field("password") String password,
                                  @Field("encrypted") boolean encrypted, @Field("mobileCode") String mobileCode);

    @GET("user/mobileCode")
    Call<ResponseBody> getMobileVerifyCode(@Query("userId") String userId);

    @FormUrlEncoded
    @POST("user/mobileCode/validate")
    Call<ResponseBody> getValidateMobileVerifyCode(@Field("userId") String userId, @Field("password") String password,
                                                   @Field("mobileCode") String mobileCode);

    @FormUrlEncoded
    @POST("user/password/reset")
    Call<ResponseBody> resetPassword(@Field("userId") String userId, @Field("password") String password,
                                     @Field("mobileCode") String mobileCode, @Field("encrypted") boolean encrypted,
                                     @Field("oldPassword") String oldPassword);

    @FormUrlEncoded
    @POST("user/password")
    Call<ResponseBody> changePassword(@Field("username") String userAccount, @Field("oldPassword") String oldPassword,
                                      @Field("newPassword") String newPassword, @Field("encrypted") boolean encrypted);

    /**
     * setPinCode and modifyPin post to the same path and differ only in the fields they send.
     */
    @FormUrlEncoded
    @POST("pin")
    Call<ResponseBody> setPinCode(@Field("username") String userAccount, @Field("pinCode") String pinCode,
                                  @Field("encrypted") boolean encrypted, @Field("token") String token);

    @FormUrlEncoded
    @POST("pin")
    Call<ResponseBody> modifyPin(@Field("username") String userAccount, @Field("oldPinCode") String oldPinCode,
                                 @Field("newPinCode") String newPinCode, @Field("encrypted") boolean encrypted);

    @FormUrlEncoded
    @POST("pin/validate")
    Call<ResponseBody> validatePinCode(@Field("username") String userAccount, @Field("pinCode") String pinCode,
                                       @Field("encrypted") boolean encrypted);

    @GET("pin/exists")
    Call<ResponseBody> verifyHasPinCode(@Query("username") String userAccount);

    /**
     * The int code is written into the path as its decimal text.
     */
    @GET("status/{code}")
    Call<ResponseBody> queryStatusRecordByCode(@Path("code") int code);

    @GET("status")
    Call<ResponseBody> queryAllStatusRecord();

    /**
     * The Base64 picture is form-encoded, so "+", "/" and "=" are percent-escaped in the body.
     */
    @FormUrlEncoded
    @POST("face")
    Call<ResponseBody> setFaceDetection(@Field("username") String userName, @Field("picture") String picBase64);

    @FormUrlEncoded
    @POST("face/validate")
    Call<ResponseBody> validateFaceDetection(@Field("username") String userName, @Field("picture") String picBase64,
                                             @Field("encrypted") boolean encrypted);

    @GET("face/authType")
    Call<ResponseBody> queryAuthType(@Query("username") String userName, @Query("sp") String sp);

    /**
     * A DELETE that carries its arguments in the query, with no body.
     */
    @DELETE("face")
    Call<ResponseBody> clearFace(@Query("username") String userName, @Query("sp") String sp);

    @GET("face/user")
    Call<ResponseBody> queryUserByFace(@Query("faceUserName") String faceUserName, @Query("sp") String sp);

    @GET("sysinfo")
    Call<ResponseBody> querySysInfo();

    @GET("user/actived")
    Call<ResponseBody> isUserActived(@Query("username") String userName);

    @GET("user/mobileCode/login")
    Call<ResponseBody> getMobileCode(@Query("username") String userName, @Query("service") String service);

    @FormUrlEncoded
    @POST("mfa/auth")
    Call<ResponseBody> mfaAuth(@Field("type") String type, @Field("username") String userName,
                               @Field("mfaToken") String mfaToken);

    /**
     * Standard OAuth2 authorization request parameters, sent as a query string.
     */
    @GET("oauth2/authorize")
    Call<ResponseBody> getAuthCode(@Query("response_type") String responseType, @Query("client_id") String clientId,
                                   @Query("redirect_uri") String redirectUri, @Query("scope") String scope,
                                   @Query("state") String state);

    @GET("oauth2/app")
    Call<ResponseBody> getAuthAppInfo(@Query("client_id") String appId);
}
