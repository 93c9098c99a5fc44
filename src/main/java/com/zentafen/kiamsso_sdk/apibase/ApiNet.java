/*
 * Turns raw replies from ApiService into typed result objects for the SSO client. Each endpoint
 * method takes the ResponseBase from one ApiService call; when its code is 0, the content string
 * is handed to Gson with a TypeToken for the target bean or ResultEntity, and any other code is
 * copied into a fresh, otherwise empty result. A JSON syntax error is rethrown as SSOApiException
 * with code "-2" through a single private helper. The only state is a lazily created singleton, so
 * calls need no order, and replies whose data is a String can share sameFunc for this whole
 * pattern.
 */
package com.zentafen.kiamsso_sdk.apibase;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zentafen.kiamsso_sdk.bean.ResponseBase;
import com.zentafen.kiamsso_sdk.bean.ResponseGetTGTMfaBean;
import com.zentafen.kiamsso_sdk.bean.ResponseLoginOutBean;
import com.zentafen.kiamsso_sdk.bean.ResponseQrCodeBean;
import com.zentafen.kiamsso_sdk.bean.ResponseSTBean;
import com.zentafen.kiamsso_sdk.bean.ResponseTGTBean;
import com.zentafen.kiamsso_sdk.bean.ResponseValidateSessionIdBean;
import com.zentafen.kiamsso_sdk.bean.ResponseVerifySTBean;
import com.zentafen.kiamsso_sdk.bean.ResultEntity;
import com.zentafen.kiamsso_sdk.bean.SysInfoBean;
import com.zentafen.kiamsso_sdk.exception.SSOApiException;
import com.norroro.sdk.util.GsonUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * @title 用于解析网络请求的json->bean
 */
public class ApiNet {
    /**
     * Shared instance, null until getInstance first runs; being public and non-final it can also
     * be assigned from outside.
     */
    public static ApiNet instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ApiNet getInstance() {
        if (null == instance) {
            instance = new ApiNet();
        }
        return instance;
    }

    /**
     * 二维码扫描
     */
    public ResponseQrCodeBean QrCodeVerify(String access_token, String authorization, String userName, String tgt) throws SSOApiException {
        // Starts from an empty bean so the failure branch has an object to carry the transport
        // code; on success the parsed bean replaces it.
        ResponseQrCodeBean bean = new ResponseQrCodeBean();
        // Only the code and content of the reply are read here; code 0 means the content is the
        // JSON body to parse.
        ResponseBase beanBase =
                ApiService.getInstance().QrCodeVerify(access_token, authorization, userName, tgt);
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            try {
                // The TypeToken gives Gson the full target type; a syntax error goes to the
                // helper, which always throws, so the null check below is reached only after a
                // parse that returned normally.
                bean = gson.fromJson(content, new TypeToken<ResponseQrCodeBean>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throwJsonSyntaxExption(e);
            }
            // Gson can return null without throwing, for example for null content; the bean is
            // then replaced by one marked with code -6150, so this method never returns null.
            if (bean == null) {
                bean = new ResponseQrCodeBean();
                bean.setCode(-6150);
            }
        } else {
            // Copies the non-zero transport code; every other field keeps the bean's default.
            bean.setCode(beanBase.getCode());
        }

        return bean;
    }

    /**
     * 二维码登录
     */
    public ResponseQrCodeBean QrCodeLogin(String access_token, String authorization, String userName, String tgt) throws SSOApiException {
        // Same flow as QrCodeVerify with a different ApiService endpoint, including the -6150
        // substitution that keeps the result non-null.
        ResponseQrCodeBean bean = new ResponseQrCodeBean();
        ResponseBase beanBase =
                ApiService.getInstance().QrCodeLogin(access_token, authorization, userName, tgt);
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            try {
                bean = gson.fromJson(content, new TypeToken<ResponseQrCodeBean>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throwJsonSyntaxExption(e);
            }
            if (bean == null) {
                bean = new ResponseQrCodeBean();
                bean.setCode(-6150);
            }
        } else {
            bean.setCode(beanBase.getCode());
        }

        return bean;
    }

    /**
     * 获取TGT
     */
    @Deprecated
    public ResponseTGTBean netTGT(String authorization, String appId) throws SSOApiException {
        // Older two-argument form, superseded by the Map overload below; unlike the QR methods
        // there is no null guard, so a null Gson result is returned as null.
        ResponseTGTBean bean = new ResponseTGTBean();
        ResponseBase beanBase =
                ApiService.getInstance().netTGT(authorization, appId);
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            try {
                bean = gson.fromJson(content, new TypeToken<ResponseTGTBean>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throwJsonSyntaxExption(e);
            }
        } else {
            bean.setCode(beanBase.getCode());
        }

        return bean;
    }

    /**
     * 获取TGT 新接口
     */
    public ResponseTGTBean netTGT(Map<String, String> maps) throws SSOApiException {
        // The map is forwarded to ApiService unchanged, so the request fields are exactly what the
        // caller put into it; parsing mirrors the deprecated overload.
        ResponseTGTBean bean = new ResponseTGTBean();
        ResponseBase beanBase =
                ApiService.getInstance().netTGT(maps);
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            try {
                bean = gson.fromJson(content, new TypeToken<ResponseTGTBean>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throwJsonSyntaxExption(e);
            }
        } else {
            bean.setCode(beanBase.getCode());
        }

        return bean;
    }

    /**
     * 获取TGT（多因子认证获取TGT）
     */
    public ResultEntity<ResponseGetTGTMfaBean> getTGT_mfa(String authorization,String appId,String mfa_type) throws SSOApiException {
        // Starts empty so the non-zero branch can set the code; the success branch replaces it
        // with whichever parse succeeds.
        ResultEntity<ResponseGetTGTMfaBean> resultEntity = new ResultEntity<>();
        ResponseBase beanBase =
                ApiService.getInstance().getTGT_mfa(authorization,appId,mfa_type);
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            try {
                // First attempt expects data to be an object shaped like ResponseGetTGTMfaBean.
                resultEntity = gson.fromJson(content, new TypeToken<ResultEntity<ResponseGetTGTMfaBean>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                // 数据不是对象时按整数再解析一次
                try {
                    // Fallback when data is not an object: the whole content is parsed again with
                    // Integer as the data type. For example, content {"code":1,"data":5} fails the
                    // first parse, since a number is not an object, and lands here. Type arguments
                    // are erased at runtime, so this entity goes into the same variable while its
                    // data holds an Integer, not the bean; code reading getData() as the bean must
                    // allow for that case.
                    resultEntity = gson.fromJson(content,  new TypeToken<ResultEntity<Integer>>() {
                    }.getType());
                } catch (JsonSyntaxException e1) {

                    // The exception is wrapped and thrown only when both shapes fail; the first
                    // exception is dropped.
                    throwJsonSyntaxExption(e1);
                }
            }
        } else {
            resultEntity.setCode(beanBase.getCode());
        }

        return resultEntity;
    }

    /**
     * 获取TGT2（多因子认证获取TGT2）
     */
    public ResultEntity<String> getTGT2_mfa(String authorization,String appId,String mfa_type) throws SSOApiException {
        // Takes the same inputs as getTGT_mfa, but data is read as a plain String and there is no
        // fallback parse.
        ResultEntity<String> resultEntity = new ResultEntity<>();
        ResponseBase beanBase =
                ApiService.getInstance().getTGT2_mfa(authorization,appId,mfa_type);
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            try {
                resultEntity = gson.fromJson(content, new TypeToken<ResultEntity<String>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throwJsonSyntaxExption(e);
            }
        } else {
            resultEntity.setCode(beanBase.getCode());
        }

        return resultEntity;
    }

    /**
     * 验证sessionId
     */
    public ResultEntity<ResponseValidateSessionIdBean> validateSessionId(String sessionId) throws SSOApiException {
        // Data is mapped to ResponseValidateSessionIdBean; a null parse result is passed to the
        // caller as is.
        ResultEntity<ResponseValidateSessionIdBean> result = new ResultEntity<>();
        ResponseBase beanBase =
                ApiService.getInstance().validateSessionId(sessionId);
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            try {
                result = gson.fromJson(content, new TypeToken<ResultEntity<ResponseValidateSessionIdBean>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throwJsonSyntaxExption(e);
            }
        } else {
            result.setCode(beanBase.getCode());
        }

        return result;
    }

    /**
     * 获取ST
     */
    public ResponseSTBean netST(String TGT, String appId) throws SSOApiException {
        // Requests an ST from the TGT and appId; parsing and failure handling mirror netTGT.
        ResponseSTBean bean = new ResponseSTBean();
        ResponseBase beanBase =
                ApiService.getInstance().netST(TGT, appId);
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            try {
                bean = gson.fromJson(content, new TypeToken<ResponseSTBean>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throwJsonSyntaxExption(e);
            }
        } else {
            bean.setCode(beanBase.getCode());
        }

        return bean;
    }

    /**
     * ST验证
     */
    public ResponseVerifySTBean netVerifyST(String access_token, String st, String servie) throws SSOApiException {
        ResponseVerifySTBean bean = new ResponseVerifySTBean();
        ResponseBase beanBase =
                ApiService.getInstance().netVerifyST(access_token, st, servie);
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            // Declared outside the try so the check below can see it; it stays null if Gson yields
            // null.
            Map map = null;
            try {
                // Parsed into an untyped Map rather than a bean, so every top-level key of the
                // reply is kept; Gson stores JSON numbers in such a map as Double, so 200 becomes
                // 200.0.
                map = gson.fromJson(content, Map.class);
            } catch (JsonSyntaxException e) {
                throwJsonSyntaxExption(e);
            }
            // A parsed map is attached to the bean, while a null result marks the bean with -6150,
            // as the QR methods do.
            if (map != null) {
                bean.setMap(map);
            } else {
                bean.setCode(-6150);
            }
        } else {
            bean.setCode(beanBase.getCode());
        }

        return bean;
    }

    /**
     * 统一登出
     */
    public ResponseLoginOutBean netLoginOut(String tgt) throws SSOApiException {
        // On success the content is stored verbatim as the message with no parsing, so this method
        // raises no parse error and the code stays at the bean's default.
        ResponseLoginOutBean bean = new ResponseLoginOutBean();
        ResponseBase beanBase =
                ApiService.getInstance().netLoginOut(tgt);
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            bean.setMsg(content);
        } else {
            bean.setCode(beanBase.getCode());
        }

        return bean;
    }

    /**
     * 统一登出 ST
     */
    public ResultEntity<String> loginOutST(String st) throws SSOApiException {
        // Logout by ST; the reply is parsed as ResultEntity<String>, and a null parse result is
        // returned as null.
        ResultEntity<String> result = new ResultEntity<>();
        ResponseBase beanBase =
                ApiService.getInstance().loginOutST(st);
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            try {
                result = gson.fromJson(content, new TypeToken<ResultEntity<String>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throwJsonSyntaxExption(e);
            }
        } else {
            result.setCode(beanBase.getCode());
        }

        return result;
    }

    /**
     * 统一登出 TGT
     */
    public ResultEntity<String> loginOutAll(String tgt) throws SSOApiException {
        // Logout by TGT, parsed the same way as loginOutST.
        ResultEntity<String> result = new ResultEntity<>();
        ResponseBase beanBase =
                ApiService.getInstance().loginOutAll(tgt);
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            try {
                result = gson.fromJson(content, new TypeToken<ResultEntity<String>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throwJsonSyntaxExption(e);
            }
        } else {
            result.setCode(beanBase.getCode());
        }

        return result;
    }

    /**
     * 获取手机验证码
     */
    public ResultEntity<String> getMobileVerifyCode(String mobile) throws SSOApiException {
        // Data is read as a String; non-zero transport codes produce an empty entity carrying that
        // code.
        ResultEntity<String> result = new ResultEntity<>();
        ResponseBase beanBase =
                ApiService.getInstance().getMobileVerifyCode(mobile);
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            try {
                result = gson.fromJson(content, new TypeToken<ResultEntity<String>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throwJsonSyntaxExption(e);
            }
        } else {
            result.setCode(beanBase.getCode());
        }

        return result;
    }

    /**
     * 获取国际手机验证码
     */
    public ResultEntity<String> getValidateMobileVerifyCode(String countryCode, String userId, String mobile) throws SSOApiException {
        // Passes countryCode, userId and mobile through to ApiService in that order; parsing is
        // the same as getMobileVerifyCode.
        ResultEntity<String> result = new ResultEntity<>();
        ResponseBase beanBase =
                ApiService.getInstance().getValidateMobileVerifyCode(countryCode, userId, mobile);
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            try {
                result = gson.fromJson(content, new TypeToken<ResultEntity<String>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throwJsonSyntaxExption(e);
            }
        } else {
            result.setCode(beanBase.getCode());
        }

        return result;
    }

    /**
     * 修改密码
     */
    public ResultEntity<String> changePassword(String username,String newPassword,String password,Map<String, String> maps) throws SSOApiException {
        // The map is forwarded alongside the explicit username and password arguments.
        ResultEntity<String> result = new ResultEntity<>();
        ResponseBase beanBase =
                ApiService.getInstance().changePassword(username,newPassword,password,maps);
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            try {
                result = gson.fromJson(content, new TypeToken<ResultEntity<String>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throwJsonSyntaxExption(e);
            }
        } else {
            result.setCode(beanBase.getCode());
        }

        return result;
    }

    /**
     * 用户激活
     */
    public ResultEntity<String> userActive(String username,String password,String token) throws SSOApiException {
        // Writes the username to the debug log under tag dev_userActive, then leaves the parse to
        // sameFunc.
        Log.d("dev_userActive", username);
        return sameFunc(ApiService.getInstance().userActive(username,password,token));
    }

    /**
     * 用户重置密码
     */
    public ResultEntity<String> resetPassword(String username,String newPassword,String userId,String token) throws SSOApiException {
        // Logs the username and userId together, space-separated, before delegating to sameFunc.
        Log.d("dev_resetPassword", username+" "+userId);
        return sameFunc(ApiService.getInstance().resetPassword(username,newPassword,userId,token));
    }
    /**
     * 设置密钥
     */
    public ResultEntity<String> setPinCode(String username, String passwd ,String newPasswd) throws SSOApiException {
        // Logs the username, then delegates, so the result follows sameFunc's rules.
        Log.d("dev_setPinCode", username);
        return sameFunc(ApiService.getInstance().setPinCode(username, passwd, newPasswd));
    }

    /**
     * 修改密钥
     */
    public ResultEntity<String> modifyPin(String username, String passwd ,String newPasswd) throws SSOApiException {
        // Same shape as setPinCode against the modifyPin endpoint.
        Log.d("dev_modifyPin", username);
        return sameFunc(ApiService.getInstance().modifyPin(username, passwd, newPasswd));
    }

    /**
     * 验证密钥
     */
    public ResultEntity<String> validatePinCode(String username, String passwd) throws SSOApiException {
        // Inline copy of sameFunc's logic for the validatePinCode call.
        ResultEntity<String> result = new ResultEntity<>();
        ResponseBase beanBase =
                ApiService.getInstance().validatePinCode(username, passwd);
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            try {
                result = gson.fromJson(content, new TypeToken<ResultEntity<String>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throwJsonSyntaxExption(e);
            }
        } else {
            result.setCode(beanBase.getCode());
        }
        return result;
    }

    /**
     * 查询是否设置密钥
     */
    public ResultEntity<String> verifyHasPinCode(String username) throws SSOApiException {
        // Inline copy of sameFunc's logic; the outcome is carried in the entity's String data and
        // code.
        ResultEntity<String> result = new ResultEntity<>();

        ResponseBase beanBase =
                ApiService.getInstance().verifyHasPinCode(username);
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            try {
                result = gson.fromJson(content, new TypeToken<ResultEntity<String>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throwJsonSyntaxExption(e);
            }
        } else {
            result.setCode(beanBase.getCode());
        }

        return result;
    }

    /**
     * 根据错误码查询具体错误信息
     */
    public ResultEntity<String> queryStatusRecordByCode(int code) throws SSOApiException {
        // The int code is passed through to ApiService, and the reply's data is read as a String.
        ResultEntity<String> result = new ResultEntity<>();

        ResponseBase beanBase =
                ApiService.getInstance().queryStatusRecordByCode(code);
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            try {
                result = gson.fromJson(content, new TypeToken<ResultEntity<String>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throwJsonSyntaxExption(e);
            }
        } else {
            result.setCode(beanBase.getCode());
        }

        return result;
    }

    /**
     * 查询所有错误信息
     */
    public ResultEntity<JsonArray> queryAllStatusRecord() throws SSOApiException {
        // Data stays a Gson JsonArray tree, so mapping its elements to types is left to the
        // caller.
        ResultEntity<JsonArray> result = new ResultEntity<>();

        ResponseBase beanBase =
                ApiService.getInstance().queryAllStatusRecord();
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            try {
                result = gson.fromJson(content, new TypeToken<ResultEntity<JsonArray>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throwJsonSyntaxExption(e);
            }
        } else {
            result.setCode(beanBase.getCode());
        }

        return result;
    }

    /**
     * 设置人证检测
     */
    public ResultEntity<String> setFaceDetection(String username, String faceId ,Map<String, String> maps) throws SSOApiException {
        // The map is forwarded with username and faceId; data is read as a String.
        ResultEntity<String> result = new ResultEntity<>();
        ResponseBase beanBase =
                ApiService.getInstance().setFaceDetection(username, faceId, maps);
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            try {
                result = gson.fromJson(content, new TypeToken<ResultEntity<String>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throwJsonSyntaxExption(e);
            }
        } else {
            result.setCode(beanBase.getCode());
        }

        return result;
    }

    /**
     * 校验人证检测认证
     */
    public ResultEntity<String> validateFaceDetection(String username, String faceId) throws SSOApiException {
        // Same parse as setFaceDetection, without the extra map argument.
        ResultEntity<String> result = new ResultEntity<>();
        ResponseBase beanBase =
                ApiService.getInstance().validateFaceDetection(username, faceId);
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            try {
                result = gson.fromJson(content, new TypeToken<ResultEntity<String>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throwJsonSyntaxExption(e);
            }
        } else {
            result.setCode(beanBase.getCode());
        }

        return result;
    }

    /**
     * 查询认证类型
     */
    public ResultEntity<String> queryAuthType(String description, String sex) throws SSOApiException {
        // Passes description and sex through unchanged; data is read as a String.
        ResultEntity<String> result = new ResultEntity<>();

        ResponseBase beanBase =
                ApiService.getInstance().queryAuthType(description, sex);
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            try {
                result = gson.fromJson(content, new TypeToken<ResultEntity<String>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throwJsonSyntaxExption(e);
            }
        } else {
            result.setCode(beanBase.getCode());
        }

        return result;
    }

    /**
     * 清除人证
     */
    public ResultEntity<String> clearFace(String description, String sex) throws SSOApiException {
        // Same inputs and parse as queryAuthType against the clearFace endpoint.
        ResultEntity<String> result = new ResultEntity<>();

        ResponseBase beanBase =
                ApiService.getInstance().clearFace(description, sex);
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            try {
                result = gson.fromJson(content, new TypeToken<ResultEntity<String>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throwJsonSyntaxExption(e);
            }
        } else {
            result.setCode(beanBase.getCode());
        }

        return result;
    }

    /**
     * 通过人证查询用户
     */
    public ResultEntity<String> queryUserByFace(String description, String sex) throws SSOApiException {
        // Same inputs and parse as queryAuthType against the queryUserByFace endpoint.
        ResultEntity<String> result = new ResultEntity<>();

        ResponseBase beanBase =
                ApiService.getInstance().queryUserByFace(description, sex);
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            try {
                result = gson.fromJson(content, new TypeToken<ResultEntity<String>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throwJsonSyntaxExption(e);
            }
        } else {
            result.setCode(beanBase.getCode());
        }

        return result;
    }

    /**
     * 获取应用系统信息
     */
    public ResultEntity<ArrayList<SysInfoBean>> querySysInfo() throws SSOApiException {
        // Starts empty so a non-zero code can be set without parsing.
        ResultEntity<ArrayList<SysInfoBean>> result = new ResultEntity<>();

        ResponseBase beanBase =
                ApiService.getInstance().querySysInfo();
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            try {
                // The full nested TypeToken lets Gson build SysInfoBean elements inside the
                // ArrayList; with a bare list type the elements would come back as generic maps.
                result = gson.fromJson(content, new TypeToken<ResultEntity<ArrayList<SysInfoBean>>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throwJsonSyntaxExption(e);
            }
        } else {
            result.setCode(beanBase.getCode());
        }

        return result;
    }

    /**
     * Always throws, wrapping the cause in SSOApiException with the code string "-2". The method
     * is declared void, so the compiler does not see its calls as ending the method, which is why
     * code after each catch still compiles and why a null result can follow.
     */
    private void throwJsonSyntaxExption(Throwable e) throws SSOApiException {
        throw new SSOApiException("-2", e);
    }

    /**
     * 判断用户是否被激活
     */
    public ResultEntity<Boolean> isUserActived(String username) throws SSOApiException {
        // Data is typed Boolean, so JSON true or false maps directly and a JSON null leaves data
        // null.
        ResultEntity<Boolean> result = new ResultEntity<>();
        ResponseBase beanBase =
                ApiService.getInstance().isUserActived(username);
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            try {
                result = gson.fromJson(content, new TypeToken<ResultEntity<Boolean>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throwJsonSyntaxExption(e);
            }
        } else {
            result.setCode(beanBase.getCode());
        }

        return result;
    }

    /**
     * Takes mobile plus countryCode and uses the same parse pattern as getMobileVerifyCode.
     */
    public ResultEntity<String> getMobileCode(String mobile,String countryCode) throws SSOApiException {
        ResultEntity<String> result = new ResultEntity<>();
        ResponseBase beanBase =
                ApiService.getInstance().getMobileCode(mobile,countryCode);
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            try {
                result = gson.fromJson(content, new TypeToken<ResultEntity<String>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throwJsonSyntaxExption(e);
            }
        } else {
            result.setCode(beanBase.getCode());
        }

        return result;
    }

    /**
     * 多因子认证
     */
    public ResultEntity<String> mfaAuth(String userId,String appId,String mfa_type) throws SSOApiException {
        // Hands the ApiService reply to sameFunc, so this method adds no parsing of its own.
        return sameFunc(ApiService.getInstance().mfaAuth(userId,appId,mfa_type));
    }

    /**
     * 第三方应用授权登录
     */
    public ResultEntity<String> getAuthCode(String appId,String responseType,String clientId,String redirectUri) throws SSOApiException {
        // The request runs before the result object is created, so a call that throws leaves
        // nothing partly built.
        ResponseBase resBase =
                ApiService.getInstance().getAuthCode(appId,responseType,clientId,redirectUri);

        ResultEntity<String> result = new ResultEntity<>();
        if (resBase.getCode() == 0) {
            String content = resBase.getContent();

            // The code and data keys are read from the body through GsonUtils instead of mapping
            // the whole reply, so no other key reaches the result, and a 0 transport code can
            // still give a non-zero code from the body.
            result.setCode(GsonUtils.getInt(content,"code"));
            result.setData(GsonUtils.getString(content,"data"));
        } else {
            result.setCode(resBase.getCode());
        }

        return result;
    }

    /**
     * Reads only the code and data keys from the body, like getAuthCode, for the given clientId.
     */
    public ResultEntity<String> getAuthAppInfo(String clientId) throws SSOApiException {
        ResponseBase resBase =
                ApiService.getInstance().getAuthAppInfo(clientId);

        ResultEntity<String> result = new ResultEntity<>();
        if (resBase.getCode() == 0) {
            String content = resBase.getContent();

            result.setCode(GsonUtils.getInt(content,"code"));
            result.setData(GsonUtils.getString(content,"data"));
        } else {
            result.setCode(resBase.getCode());
        }

        return result;
    }

    /**
     * Shared parser for replies whose data is a String: code 0 parses the content into
     * ResultEntity<String>, and any other code yields an empty entity carrying that code. Callers
     * pass the ResponseBase straight from ApiService, so the request has already run when this
     * method is entered.
     */
    public ResultEntity<String> sameFunc(ResponseBase beanBase) throws SSOApiException {
        ResultEntity<String> result = new ResultEntity<>();
        if (beanBase.getCode() == 0) {
            String content = beanBase.getContent();

            Gson gson = new Gson();
            try {
                result = gson.fromJson(content, new TypeToken<ResultEntity<String>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                throwJsonSyntaxExption(e);
            }
        } else {
            result.setCode(beanBase.getCode());
        }
        // Can return null when Gson yields null for the content; a syntax error never reaches
        // here, because the helper has already thrown.
        return result;
    }
}
