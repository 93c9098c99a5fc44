/*
 * Wraps calls on ApiServiceBase in one repeated pattern: look up the base instance, call the
 * method of the same name with the same arguments, then copy the returned body text into a fresh
 * ResponseBase. Callers reach these methods through one shared instance that a nested holder class
 * creates. ApiService has no fields, so no state carries over from one call to the next. Two
 * methods, changePassword and setFaceDetection, first pass a header map to addHeadMap and then
 * make the request on whatever that returns. The codes -6150 and -6160 tell apart "nothing came
 * back" and "the body could not be read".
 */
package com.zentafen.kiamsso_sdk.apibase;

import com.zentafen.kiamsso_sdk.bean.ResponseBase;
import com.zentafen.kiamsso_sdk.exception.SSOApiException;
import com.zentafen.kiamsso_sdk.util.log.LogField;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Thin facade over ApiServiceBase. Every public method forwards its arguments unchanged and turns
 * the ResponseBody into a ResponseBase. A missing response or an unreadable body is reported
 * through the result code rather than thrown. SSOApiException raised by ApiServiceBase is never
 * caught here and reaches the caller.
 */
public class ApiService {
    /**
     * Holder idiom: the JVM builds INST when ApiNetHolder is first initialized, which in the shown
     * code happens on the first getInstance call. Class initialization runs once even when several
     * threads make that first call together.
     */
    static class ApiNetHolder {
        /**
         * The only ApiService this class creates, because the constructor is private. It is final,
         * so the reference cannot be replaced after initialization.
         */
        private static final ApiService INST = new ApiService();

        /**
         * Private so the holder itself is never instantiated; it exists only to carry INST.
         */
        private ApiNetHolder() {
        }
    }

    /**
     * Private so outside code cannot create instances and must go through getInstance, which keeps
     * a single shared object.
     */
    private ApiService() {
    }

    /**
     * Returns the same object on every call. The first call triggers initialization of
     * ApiNetHolder and therefore construction of INST.
     */
    public static ApiService getInstance() {
        return ApiService.ApiNetHolder.INST;
    }

    /**
     * Sends the four QR-code verification values to ApiServiceBase.QrCodeVerify. The result takes
     * one of three outcomes. If the body is read, the content is set and the code stays as the new
     * ResponseBase has it. If reading throws IOException, the code is -6160 and the content is
     * never set. If the base returns null, the code is -6150. For example, a null response goes
     * straight to the else branch and returns code -6150.
     */
    @LogField({"appID", "appKey", "tgt", "coderStr"})
    public ResponseBase QrCodeVerify(String appID, String appKey, String tgt, String coderStr) throws SSOApiException {
        // Created before the request so that every outcome, failures included, returns a non-null
        // object to the caller.
        ResponseBase result = new ResponseBase();
        // The arguments go in the order the base method declares. All four are Strings, so
        // swapping two of them would still compile and silently send wrong values.
        ResponseBody response = ApiServiceBase.getInstance().QrCodeVerify(appID, appKey, tgt, coderStr);
        // The null check must come before string(); calling string() on a null response would
        // throw NullPointerException instead of returning a code.
        if (response != null) {
            try {
                // string() reads the whole body into memory and decodes it with the charset from
                // the Content-Type header, or UTF-8 if none is given. It consumes the body, so the
                // text cannot be read a second time afterwards.
                result.setContent(response.string());
            } catch (IOException e) {
                // The stack trace goes only to standard error; the caller learns of the failure
                // from the code alone.
                e.printStackTrace();
                // Content stays unset here because the exception is thrown from inside string(),
                // before setContent can run.
                result.setCode(-6160);
            }
        } else {
            // No request body exists to read on this path, so only the code is set.
            result.setCode(-6150);
        }
        return result;
    }


    /**
     * Same three-outcome handling as QrCodeVerify, here for the session id and signature pair. A
     * successful read sets only the content.
     */
    @LogField({"appID", "appKey", "sessionId", "signature"})
    public ResponseBase QrCodeLogin(String appID, String appKey, String sessionId, String signature) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        // appID, appKey, sessionId and signature are passed through in this exact order.
        ResponseBody response = ApiServiceBase.getInstance().QrCodeLogin(appID, appKey, sessionId, signature);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * @param type
     * @param cert
     * @return
     */
    @LogField({"type", "cert"})
    public ResponseBase netTGT(String type, String cert) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        // This overload is picked at compile time because both arguments are Strings; the Map
        // overload below is a separate method.
        ResponseBody response = ApiServiceBase.getInstance().netTGT(type, cert);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * Variant of netTGT that passes only a header map to the base. Java chooses it over the
     * two-String overload by argument type. It has no LogField annotation, unlike its neighbour.
     */
    public ResponseBase netTGT(Map<String,String> headers) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        // The map is handed over as-is; this method neither copies it nor checks it.
        ResponseBody response = ApiServiceBase.getInstance().netTGT(headers);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * 外网获取tgt方法
     *
     * @param type
     * @param cert
     * @return
     * @throws SSOApiException
     */
    @LogField({"type", "username", "password"})
    public ResponseBase getTGT_mfa(String type, String cert, String mfaType) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().getTGT_mfa(type, cert, mfaType);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * 外网获取tgt方法(第二步)
     *
     * @param sessionId
     * @param type
     * @param cert
     * @return
     * @throws SSOApiException
     */
    @LogField({"sessionId", "type", "cert"})
    public ResponseBase getTGT2_mfa(String sessionId, String type, String cert) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().getTGT2_mfa(sessionId, type, cert);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * Checks a single sessionId through the base. A null sessionId is passed on unchanged, since
     * this method does no validation of its own.
     */
    @LogField({"sessionId"})
    public ResponseBase validateSessionId(String sessionId) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().validateSessionId(sessionId);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * @param tgt
     * @param service
     * @return
     */
    @LogField({"tgt", "service"})
    public ResponseBase netST(String tgt, String service) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().netST(tgt, service);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * @param format
     * @param service
     * @param ticket
     * @return
     */
    @LogField({"format", "service", "ticket"})
    public ResponseBase netVerifyST(String format, String service, String ticket) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().netVerifyST(format, service, ticket);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * 对应外网登出
     *
     * @param tgt
     * @return
     */
    @LogField({"tgt"})
    public ResponseBase netLoginOut(String tgt) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().netLoginOut(tgt);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * 按ST登出
     *
     * @param ST
     * @return
     */
    @LogField({"ST"})
    public ResponseBase loginOutST(String ST) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().loginOutST(ST);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * 用户登出方法
     *
     * @param tgt
     * @return
     * @throws SSOApiException
     */
    @LogField({"tgt"})
    public ResponseBase loginOutAll(String tgt) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().loginOutAll(tgt);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * 用户账号激活
     *
     * @param mobile
     * @param pinCode
     * @param vCode
     * @return
     */
    @LogField({"mobile", "pin", "validateCode"})
    public ResponseBase userActive(String mobile, String pinCode, String vCode) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().userActive(mobile, pinCode, vCode);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }


    /**
     * 获取移动短信验证码
     *
     * @param mobile
     * @return
     */
    @LogField({"mobile"})
    public ResponseBase getMobileVerifyCode(String mobile) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().getMobileVerifyCode(mobile);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * Takes three arguments and forwards all three to the base, although the annotation lists only
     * mobile.
     */
    @LogField({"mobile"})
    public ResponseBase getValidateMobileVerifyCode(String mobile, String type, String vCode) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().getValidateMobileVerifyCode(mobile, type, vCode);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * 密码设置接口
     *
     * @return
     * @throws SSOApiException
     */
    @LogField({"username", "newPassword", "validateCode", "action"})
    public ResponseBase resetPassword(String username, String newPassword, String type, String vCode) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().resetPassword(username, newPassword, type, vCode);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * Unlike most methods here, it first calls addHeadMap(headers) on the base instance. It then
     * calls changePassword on the object addHeadMap returns.
     */
    @LogField({"username", "oldPassword", "newPassword"})
    public ResponseBase changePassword(String username, String oldPassword, String newpassword, Map<String, String> headers) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        // The headers must be applied before changePassword in this chain; calling changePassword
        // directly on getInstance() would skip addHeadMap.
        ResponseBody response = ApiServiceBase.getInstance().addHeadMap(headers).changePassword(username, oldPassword, newpassword);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * 设置PIN码
     *
     * @param username
     * @param pinCode
     * @param vCode
     * @return
     * @throws SSOApiException
     */
    @LogField({"username", "pin", "action", "validateCode"})
    public ResponseBase setPinCode(String username, String pinCode, String vCode) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().setPinCode(username, pinCode, vCode);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * 修改PIN码
     *
     * @param username
     * @param oldPin
     * @param newPin
     * @return
     * @throws SSOApiException
     */
    @LogField(value = {"username", "oldPin", "newPin"})
    public ResponseBase modifyPin(String username, String oldPin, String newPin) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().modifyPin(username, oldPin, newPin);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * 验证pin码
     *
     * @param username
     * @param pin
     * @return
     * @throws SSOApiException
     */
    @LogField({"username", "pin"})
    public ResponseBase validatePinCode(String username, String pin) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().validatePinCode(username, pin);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * 查询是否有pin码
     *
     * @param username
     * @return
     * @throws SSOApiException
     */
    @LogField({"username"})
    public ResponseBase verifyHasPinCode(String username) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().verifyHasPinCode(username);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * 查询应用系统连接状态
     *
     * @return
     * @throws SSOApiException
     */
    @LogField({"code"})
    public ResponseBase queryStatusRecordByCode(int code) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().queryStatusRecordByCode(code);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * Takes no arguments; the annotation's empty list matches that.
     */
    @LogField({})
    public ResponseBase queryAllStatusRecord() throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().queryAllStatusRecord();
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * Like changePassword, it applies headers through addHeadMap before calling setFaceDetection
     * on the object that returns.
     */
    @LogField({"uid", "B64Data"})
    public ResponseBase setFaceDetection(String username, String b64FaceData, Map<String,String> headers) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        // b64FaceData is passed on without decoding or size checks here. A large body is still
        // read fully into memory by string().
        ResponseBody response = ApiServiceBase.getInstance().addHeadMap(headers).setFaceDetection(username, b64FaceData);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * Same face data pair as setFaceDetection but without a header map, so the call goes straight
     * to the base instance.
     */
    @LogField({"uid", "b64FaceData"})
    public ResponseBase validateFaceDetection(String username, String b64FaceData) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().validateFaceDetection(username, b64FaceData);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * Forwards username and pwd to queryAuthType. The result follows the same three outcomes as
     * every other method here.
     */
    @LogField({"username", "hdOnce", "hdTs", "hdAppKey", "signMethod", "signData", "tgt"})
    public ResponseBase queryAuthType(String username, String pwd) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().queryAuthType(username, pwd);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * Forwards username and pwd to clearFace, with identical error mapping: -6150 for no response
     * and -6160 for a failed read.
     */
    @LogField({"username", "hdOnce", "hdTs", "hdAppKey", "signMethod", "signData", "tgt"})
    public ResponseBase clearFace(String username, String pwd) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().clearFace(username, pwd);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * Forwards face and pwd to queryUserByFace. The face value is passed unchanged.
     */
    @LogField({"face", "hdOnce", "hdTs", "hdAppKey", "signMethod", "signData", "tgt"})
    public ResponseBase queryUserByFace(String face, String pwd) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().queryUserByFace(face, pwd);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * Takes no arguments and returns whatever text the base's querySysInfo body holds.
     */
    @LogField({})
    public ResponseBase querySysInfo() throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().querySysInfo();
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * Forwards username to isUserActived. The answer comes back as raw content text, not as a
     * boolean.
     */
    @LogField({"username"})
    public ResponseBase isUserActived(String username) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().isUserActived(username);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * Two-String variant that passes a type next to the mobile. It is separate from
     * getMobileVerifyCode, which takes only the mobile.
     */
    @LogField({"mobile","type"})
    public ResponseBase getMobileCode(String mobile, String type) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().getMobileCode(mobile,type);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * Forwards type, cert and extend in that order to mfaAuth. extend is passed on even when it is
     * null.
     */
    @LogField({"type", "cert","extend"})
    public ResponseBase mfaAuth(String type, String cert,String extend) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().mfaAuth(type,cert,extend);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * Forwards clientId, tgt, state and nonce unchanged. state and nonce are not generated or
     * checked here; they come from the caller.
     */
    @LogField({"clientId","tgt","state","nonce"})
    public ResponseBase getAuthCode(String clientId, String tgt, String state, String nonce) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().getAuthCode(clientId,tgt,state,nonce);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

    /**
     * Forwards one queryValue to getAuthAppInfo. As in every method here, the result object is
     * always non-null unless SSOApiException escapes.
     */
    @LogField({"queryValue"})
    public ResponseBase getAuthAppInfo(String queryValue) throws SSOApiException {
        ResponseBase result = new ResponseBase();
        ResponseBody response = ApiServiceBase.getInstance().getAuthAppInfo(queryValue);
        if (response != null) {
            try {
                result.setContent(response.string());
            } catch (IOException e) {
                e.printStackTrace();
                result.setCode(-6160);
            }
        } else {
            result.setCode(-6150);
        }
        return result;
    }

}
