/*
 * Wraps two certificate SDKs behind static methods, most of which return null on success or a
 * message string on failure and write extra outputs into caller-supplied String arrays. SDK
 * operations first call init, which sets up KTSDK and the SMF interface for one user and caches
 * the resulting SMFCtx in static fields. That setup is skipped while the same user stays
 * initialized, and successful deletions force a rerun by clearing the initialized flag.
 * Enrollment, install, delay, revoke, PIN and SMF signing go through the SMF interface. login,
 * signDataByC and the certificate readers instead bind KTSDK's device layer to that context, open
 * the device, work on it and close it. The holder's user, name and number live in a private
 * SharedPreferences file, and methods without a user argument read the user from there first.
 */
package com.renlatix.gecert.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.renlatix.gecert.main.GeCertSDKInstance;
import com.renlatix.ktsdk.KTSDK;
import com.kl.saic.ISMFInterface;
import com.kl.saic.SmfSdkFactory;
import com.kl.saic.bean.Result;
import com.kl.saic.bean.SMFCtx;
import com.renlatix.ofdsignsdk.ui.apputil.AppConfig;
import com.renlatix.ofdsignsdk.utils.LogUtils;
import com.renlatix.ofdsignsdk.utils.Utils;

import java.io.UnsupportedEncodingException;

public class GeUtils {
    private static String logTag = "GeUtils";
    /**
     * Set by every init run that gets past the KTSDK setup, even when SMF_Initialize then fails;
     * the other methods call into it only inside their branch where init returned null.
     */
    private static ISMFInterface smfInterface;
    /**
     * Context from the last successful SMF_Initialize; public and static, so all callers share the
     * context of the most recently initialized user. Its jDevice provider handle, app handle and
     * container name are what KTSDK_Device_SetSMFEnv binds the device layer to.
     */
    public static SMFCtx ctx;
    /**
     * Name of the private SharedPreferences file; the three keys below hold the holder's user,
     * name and number, written together by setUser and removed together by clearUser.
     */
    public static final String GE_CERT = "GE_CERT";
    public static final String GE_CERT_USER = "GE_CERT_USER";
    public static final String GE_CERT_NAME = "GE_CERT_NAME";
    public static final String GE_CERT_NO = "GE_CERT_NO";

    /**
     * Same value as the SMF result code that applyCert, delayCert and restPwd treat as pending and
     * report to the caller as "2".
     */
    public static final int ERR_PENDING = 1;
    /**
     * Same value as the type passed to KTSDK_Device_Open2 by every method here that opens the
     * device.
     */
    public static final int GEER_CERT_TYPE = 601;
    public static final int SAR_APPLICATION_EXISTS = 167772204;
    public static final int SAR_APPLICATION_NAME_INVALID = 167772203;
    public static final int SAR_APPLICATION_NOT_EXISTS = 167772206;
    public static final int SAR_BUFFER_TOO_SMALL = 167772192;
    public static final int SAR_CERTNOTFOUNDERR = 167772188;
    public static final int SAR_CSPIMPRTPUBKEYERR = 167772183;
    public static final int SAR_DATA_LEN_RANGE = 167772211;
    public static final int SAR_DECRYPTPADERR = 167772190;
    public static final int SAR_DEVICE_REMOVED = 167772195;
    public static final int SAR_FAIL = 167772161;
    public static final int SAR_FILEERR = 167772164;
    public static final int SAR_FILE_ALREADY_EXIST = 167772207;
    public static final int SAR_FILE_NAME_INVALID = 167772210;
    public static final int SAR_FILE_NOT_EXIST = 167772209;
    public static final int SAR_GENRANDERR = 167772178;
    public static final int SAR_GENRSAKEYRR = 167772181;
    public static final int SAR_HASHERR = 167772180;
    public static final int SAR_HASHNOTEQUALERR = 167772186;
    public static final int SAR_HASHOBJERR = 167772179;
    public static final int SAR_INDATAERR = 167772177;
    public static final int SAR_INDATALENERR = 167772176;
    public static final int SAR_INSUFFICIENT_PRIVILEGES = 167772212;
    public static final int SAR_INVALIDHANDLEERR = 167772165;
    public static final int SAR_INVALIDPARAMERR = 167772166;
    public static final int SAR_KEYINFOTYPEERR = 167772193;
    public static final int SAR_KEYNOTFOUNDERR = 167772187;
    public static final int SAR_KEYUSAGEERR = 167772170;
    public static final int SAR_MACLENERR = 167772191;
    public static final int SAR_MEMORYERR = 167772174;
    public static final int SAR_MODULUSLENERR = 167772171;
    public static final int SAR_NAMELENERR = 167772169;
    public static final int SAR_NOTEXPORTERR = 167772189;
    public static final int SAR_NOTINITIALIZEERR = 167772172;
    public static final int SAR_NOTSUPPORTYETERR = 167772163;
    public static final int SAR_NOT_EVENTERR = 167772194;
    public static final int SAR_NO_ROOM = 167772208;
    public static final int SAR_OBJERR = 167772173;
    public static final int SAR_OK = 0;
    public static final int SAR_PIN_INCORRECT = 167772196;
    public static final int SAR_PIN_INVALID = 167772198;
    public static final int SAR_PIN_LEN_RANGE = 167772199;
    public static final int SAR_PIN_LOCKED = 167772197;
    public static final int SAR_READFILEERR = 167772167;
    public static final int SAR_RSADECERR = 167772185;
    public static final int SAR_RSAENCERR = 167772184;
    public static final int SAR_RSAMODULUSLENERR = 167772182;
    public static final int SAR_TIMEOUTERR = 167772175;
    public static final int SAR_UNKNOWNERR = 167772162;
    public static final int SAR_USER_ALREADY_LOGGED_IN = 167772200;
    public static final int SAR_USER_NOT_LOGGED_IN = 167772205;
    public static final int SAR_USER_PIN_NOT_INITIALIZED = 167772201;
    public static final int SAR_USER_TYPE_INVALID = 167772202;
    public static final int SAR_WRITEFILEERR = 167772168;


    /**
     * Initializes for the user recorded in preferences, returning a fixed message when none is
     * recorded, null when ready, or the SDK's failure text. The setup runs only when currentUser
     * is empty, differs from the recorded user, or initialized is false; for example with
     * currentUser "u1", recorded user "u1" and initialized true it returns null at once without
     * touching either SDK.
     */
    public synchronized static String init(Context context) {
        String user = GeUtils.getUser(context);
        if (user == null)
            return "本地无证书";
        if (Utils.isEmpty(currentUser)) {
            initialized = false;
        } else {
            if (!currentUser.equals(user))
                initialized = false;
        }
        if (!initialized) {
            // Setup order: KTSDK core, LDAP and device layers first, the device layer given the
            // path /data/data/<package>/lib and the package name, then a fresh SMF interface
            // created and initialized for the user under GeCertSDKInstance.basePath.
            try {
                KTSDK.KTSDK_Initialize();
                KTSDK.KTCore_Initialize();
                KTSDK.KTSDK_LDAP_Initialize();
                KTSDK.KTSDK_Device_Initialize("/data/data/" + context.getPackageName()
                        + "/lib", context.getPackageName());
                smfInterface = SmfSdkFactory.getSdk(context, false);//创建接口类实例 （利用此对象调用封装的接口方法）
                Result<SMFCtx> result = smfInterface.SMF_Initialize(user, GeCertSDKInstance.basePath);
                if (result.getErrorCode() != 0) {
                    String detail = result.getDetail();
                    LogUtils.d(logTag, "初始化失败");
                    LogUtils.d(logTag, detail);
                    initialized = false;
                    // The SMF detail text can span several lines; the second line is returned when
                    // there is one, otherwise the first. For example "E1\nbad pin" yields "bad
                    // pin", while a single-line "bad pin" yields itself. The other methods reuse
                    // this rule.
                    String[] detailArr = detail.split("\\n");
                    return detailArr.length > 1 ? detailArr[1] : detailArr[0];
                } else {
                    LogUtils.d(logTag, "初始化成功");
                    // Only a successful run updates ctx, initialized and currentUser, so after a
                    // failed run the old ctx stays in place but the next call retries the setup.
                    ctx = result.getObject();
                    initialized = true;
                    currentUser = user;
                }
            } catch (Exception e) {
                // This block is only entered with initialized false and nothing here sets it true
                // before the exception, so the next call attempts the whole setup again.
                LogUtils.d(logTag, "初始化异常", e);
                return "初始化异常";
            }
        }
        return null;
    }

    /**
     * Together with currentUser this decides whether init must rerun; the delete methods set it
     * false after a successful removal so the next init rebuilds the SDK state.
     */
    private static boolean initialized = false;
    /**
     * Empty until the first successful init, and an empty value always forces the full setup.
     */
    private static String currentUser = "";

    /**
     * 用户变更或尚未初始化时，按指定用户重新初始化
     *
     * @param context
     * @param user
     * @return
     */
    public synchronized static String init(Context context, String user) {
        // Same logic as init(Context) but for the given user instead of the recorded one, so it
        // works before any holder is stored, which applyCert relies on. Switching from "u1" to
        // "u2" forces the full SDK setup and replaces ctx.
        if (Utils.isEmpty(currentUser)) {
            initialized = false;
        } else if (!currentUser.equals(user))
            initialized = false;
        if (!initialized) {
            try {
                KTSDK.KTSDK_Initialize();
                KTSDK.KTCore_Initialize();
                KTSDK.KTSDK_LDAP_Initialize();
                KTSDK.KTSDK_Device_Initialize("/data/data/" + context.getPackageName()
                        + "/lib", context.getPackageName());
                smfInterface = SmfSdkFactory.getSdk(context, false);
                Result result = smfInterface.SMF_Initialize(user, GeCertSDKInstance.basePath);
                if (result.getErrorCode() != 0) {
                    String detail = result.getDetail();
                    LogUtils.d(logTag, "初始化失败");
                    LogUtils.d(logTag, result.getErrorCode() + "");
                    LogUtils.d(logTag, detail);
                    initialized = false;
                    String[] detailArr = detail.split("\\n");
                    return detailArr.length > 1 ? detailArr[1] : detailArr[0];
                } else {
                    LogUtils.d(logTag, "初始化成功");
                    ctx = (SMFCtx) result.getObject();
                    initialized = true;
                    currentUser = user;
                }
            } catch (Exception e) {
                LogUtils.d(logTag, "初始化异常", e);
                return "初始化异常";
            }
        }
        return null;
    }

    /**
     * 记录证书持有者信息
     *
     * @param context
     * @param user
     * @param name
     * @param no
     */
    public static void setUser(Context context, String user, String name, String no) {
        // Writes all three holder keys in one commit, which is synchronous, so getUser and hasCert
        // see the new holder as soon as this returns.
        SharedPreferences.Editor editor = context.getSharedPreferences(GE_CERT, Context.MODE_PRIVATE).edit();
        editor.putString(GE_CERT_USER, user);
        editor.putString(GE_CERT_NAME, name);
        editor.putString(GE_CERT_NO, no);
        editor.commit();
    }

    /**
     * Clears every entry in the GE_CERT file, not only the three holder keys, and also switches
     * fingerprint login off in AppConfig.
     */
    public static void clearUser(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(GE_CERT, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
        AppConfig.getInstance(context).setFingerprintsLoginOpen(false);
    }

    /**
     * 获取当前存储证书的用户名
     *
     * @param context
     * @return
     */
    public static String getUser(Context context) {
        // Null when no holder is recorded; the one-user wrappers use that null to return a fixed
        // no-certificate message, and the delete wrappers to return null with nothing to do.
        return context.getSharedPreferences(GE_CERT, Context.MODE_PRIVATE).getString(GE_CERT_USER, null);
    }

    /**
     * type is used directly as the preference key, such as GE_CERT_NAME or GE_CERT_NO; a key that
     * was never written returns null.
     */
    public static String getMes(Context context, String type) {
        return context.getSharedPreferences(GE_CERT, Context.MODE_PRIVATE).getString(type, null);
    }

    /**
     * 判断用户是否有证书
     *
     * @param context
     * @return
     */
    public static boolean hasCert(Context context) {
        // Only the user key is checked, so a holder stored with null name and number still counts
        // as having a certificate.
        return context.getSharedPreferences(GE_CERT, Context.MODE_PRIVATE).getString(GE_CERT_USER, null) != null;
    }

    /**
     * @param context
     * @param user
     * @param password
     * @param result   1 发证完成 2 已申请，等待审核
     * @return null 没有报错
     */
    public static String applyCert(Context context, String user, String password, String[] result) {
        // Enrollment starts from an empty store: the user's local certificates are reset and the
        // recorded holder cleared before enrolling, so a later failure leaves no holder recorded.
        // A failed reset returns at once and keeps the previous holder.
        String res = delLocalAllCert(context, user);
        if (res != null) {
            LogUtils.d(logTag, res);
            return res;
        }
        clearUser(context);
        // A successful reset has just set initialized false, so this call always reruns the full
        // SDK setup for the user.
        String e = init(context, user);
        if (e == null) {
            SMFCtx smfCtx = ctx;
            // Enroll result code 0 means issued: the holder's common name and id are read from the
            // device and recorded, and result[0] becomes "1". Code 1 sets result[0] to "2" and
            // records no holder until applyCertDone runs with type "1". Any other code returns the
            // second line of the detail. result needs at least one element.
            Result enroll = smfInterface.SMF_CertEnroll(smfCtx, password);
            if ((int) enroll.getErrorCode() == 0) {
                String[] msgArr = new String[6];
                String code = getCertMes(context, user, msgArr);
                if (code != null) {
                    return code;
                }
                // msgArr follows getCertMes: index 0 is the common name and index 1 the id, which
                // become the stored name and number.
                setUser(context, user, msgArr[0], msgArr[1]);
                result[0] = "1";
            } else {
                if ((int) enroll.getErrorCode() == 1) {
                    result[0] = "2";
                } else {
                    String detail = enroll.getDetail();
                    LogUtils.d(logTag, detail);
                    String[] detailArr = detail.split("\\n");
                    return "发证失败：" + (detailArr.length > 1 ? detailArr[1] : detailArr[0]);
                }
            }
            return null;
        } else {
            return "初始化失败：" + e;
        }
    }

    /**
     * 延期证书
     *
     * @param context
     * @param password
     * @param result   1 已完全延期 2 已申请延期，等待审核
     * @return
     */
    public static String delayCert(Context context, String user, String password, String[] result) {
        // The PIN is verified through SMF first, and the delay is requested only when that returns
        // 0. A delay code of 0 sets result[0] to "1", 1 sets it to "2", and anything else returns
        // the detail's second line. A failed PIN check returns a fixed message without the SDK
        // detail.
        String e = init(context, user);
        if (e == null) {
            SMFCtx smfCtx = ctx;//用户登录
            Result<Integer> verifyPin = smfInterface.SMF_VerifyPin(smfCtx, password);//用户密码校验
            if ((int) verifyPin.getErrorCode() == 0) {
                Result applyDelay = smfInterface.SMF_CertDelay(smfCtx);//本地证书延期
                if ((int) applyDelay.getErrorCode() == 0) {
                    result[0] = "1";
                } else if ((int) applyDelay.getErrorCode() == 1) {
                    result[0] = "2";
                } else {
                    String detail = applyDelay.getDetail();
                    LogUtils.d(logTag, detail);
                    String[] detailArr = detail.split("\\n");
                    return "证书延期失败：" + (detailArr.length > 1 ? detailArr[1] : detailArr[0]);
                }
            } else {
                String detail = verifyPin.getDetail();
                LogUtils.d(logTag, detail);
                String[] detailArr = detail.split("\\n");
                return "验证密码失败,请检查密码是否有误";
            }
        } else {
            return "初始化失败：" + e;
        }
        return null;
    }

    /**
     * 延期当前存储用户的证书
     *
     * @param context
     * @param password
     * @param result   1 已完全延期 2 已申请延期，等待审核
     * @return
     */
    public static String delayCert(Context context, String password, String[] result) {
        // Uses the recorded holder; with none recorded it returns a fixed message and nothing is
        // delayed.
        String user = getUser(context);
        if (user == null)
            return "本地无证书";
        return delayCert(context, user, password, result);
    }

    /**
     * @param context
     * @param user
     * @param type    为"1"时记录证书持有者信息
     */
    public static String applyCertDone(Context context, String user, String type) {
        // Finishes a pending enrollment: SMF_CertState must return 0 before SMF_CertInstall is
        // tried. With type "1" the installed certificate's common name and id are read and
        // recorded, so hasCert becomes true; any other type, null included, installs without
        // recording a holder. Every failure message is built in e using the second-line rule.
        String e = init(context, user);
        if (e == null) {
            Result<Integer> state = smfInterface.SMF_CertState(ctx, false);
            if ((int) state.getErrorCode() == 0) {
                Result install = smfInterface.SMF_CertInstall(ctx);
                if ((int) install.getErrorCode() == 0) {
                    //安装证书成功，记录证书持有者信息
                    if ("1".equals(type)) {
                        String[] msgArr = new String[6];
                        e = getCertMes(context, user, msgArr);
                        if (e != null)
                            return e;
                        GeUtils.setUser(context, user, msgArr[0], msgArr[1]);
                    }
                    return null;
                } else {
                    String detail = install.getDetail();
                    LogUtils.d(logTag, detail);
                    String[] detailArr = detail.split("\\n");
                    e = "下载安装证书失败:" + (detailArr.length > 1 ? detailArr[1] : detailArr[0]);
                }
            } else {
                String detail = state.getDetail();
                LogUtils.d(logTag, detail);
                String[] detailArr = detail.split("\\n");
                e = "未审核通过：" + (detailArr.length > 1 ? detailArr[1] : detailArr[0]);
            }
        } else {
            e = "初始化失败：" + e;
        }
        return e;
    }


    /**
     * 删除证书服务器端上的证书（和本地证书）
     *
     * @param context
     * @param password
     * @return null 没有报错
     */
    public static String delCert(Context context, String password) {
        // With no recorded holder this returns null as nothing to delete; the holder record is
        // cleared only after the revoke succeeds, so a failed revoke keeps it.
        String user = getUser(context);
        if (user == null)
            return null;
        String res = delCert(context, user, password);
        if (res != null)
            return res;
        else {
            clearUser(context);
            return null;
        }
    }

    /**
     * 只删除本地证书
     *
     * @param context
     * @return
     */
    public static String delLocalCert(Context context) {
        // Same pattern as delCert(Context, String), but without a password and using the offline
        // revoke.
        String user = getUser(context);
        if (user == null)
            return null;
        String res = delLocalCert(context, user);
        if (res != null)
            return res;
        else {
            clearUser(context);
            return null;
        }
    }

    /**
     * 重置并删除本地全部证书
     *
     * @param context
     * @return
     */
    public static String delLocalAllCert(Context context) {
        // Same pattern using the full reset; applyCert calls the two-argument form directly and
        // clears the holder itself.
        String user = getUser(context);
        if (user == null)
            return null;
        String res = delLocalAllCert(context, user);
        if (res != null)
            return res;
        else {
            clearUser(context);
            return null;
        }
    }

    /**
     * Revokes through SMF_CertRevokeOffline with no PIN check. On success initialized is set
     * false, so the next call for any user, this one included, repeats the SDK setup.
     */
    public static String delLocalCert(Context context, String user) {
        String e = init(context, user);
        if (e == null) {
            Result revoke = smfInterface.SMF_CertRevokeOffline(ctx);
            if ((int) revoke.getErrorCode() == 0) {
                initialized = false;// 删除证书后，无法在进行其他操作
            } else {
                String detail = revoke.getDetail();
                LogUtils.d(logTag, detail);
                String[] detailArr = detail.split("\\n");
                return "删除失败:" + (detailArr.length > 1 ? detailArr[1] : detailArr[0]);
            }
        } else {
            return "初始化失败：" + e;
        }
        return null;
    }

    /**
     * Same as delLocalCert but calls SMF_ResetAll; success likewise clears initialized.
     */
    public static String delLocalAllCert(Context context, String user) {
        String e = init(context, user);
        if (e == null) {
            Result revoke = smfInterface.SMF_ResetAll(ctx);
            if ((int) revoke.getErrorCode() == 0) {
                initialized = false;// 删除证书后，无法在进行其他操作
            } else {
                String detail = revoke.getDetail();
                LogUtils.d(logTag, detail);
                String[] detailArr = detail.split("\\n");
                return "删除失败:" + (detailArr.length > 1 ? detailArr[1] : detailArr[0]);
            }
        } else {
            return "初始化失败：" + e;
        }
        return null;
    }

    /**
     * @param context
     * @param user
     * @param password
     * @return 删除并清除保存的签名证书
     */
    public static String delCert(Context context, String user, String password) {
        // SMF_VerifyPin must return 0 before SMF_CertRevoke is called, and a wrong PIN returns a
        // fixed message without the SDK detail. A successful revoke clears initialized but leaves
        // the holder record, which only the one-argument wrapper clears.
        String e = init(context, user);
        if (e == null) {
            SMFCtx smfCtx = ctx;//用户登录
            Result<Integer> verifyPin = smfInterface.SMF_VerifyPin(smfCtx, password);//用户密码校验
            if ((int) verifyPin.getErrorCode() == 0) {
                Result revoke = smfInterface.SMF_CertRevoke(ctx);
                if ((int) revoke.getErrorCode() == 0) {
                    initialized = false;// 删除证书后，无法在进行其他操作
                } else {
                    String detail = revoke.getDetail();
                    LogUtils.d(logTag, detail);
                    String[] detailArr = detail.split("\\n");
                    return "删除失败:" + (detailArr.length > 1 ? detailArr[1] : detailArr[0]);
                }
            } else {
                String detail = verifyPin.getDetail();
                LogUtils.d(logTag, detail);
                String[] detailArr = detail.split("\\n");
                return "验证密码失败,请检查密码是否有误";
            }
        } else {
            return "初始化失败：" + e;
        }
        return null;
    }

    /**
     * Checks the PIN through KTSDK's device layer rather than SMF. The device is bound to the SMF
     * context's provider handle, app handle and container name, opened with type 601 and logged
     * into, and it is closed after both a failed and a successful login. Besides null, only
     * messages are returned.
     */
    public static String login(Context context, String password) {
        String user = getUser(context);
        String e = GeUtils.init(context, user);
        if (e == null) {
            if (KTSDK.KTSDK_Device_SetSMFEnv(ctx.jDevice.getProvider().getHandle(), ctx.jDevice.getHandle().getAppHandle(), ctx.jDevice.getConName()) != 0) {
                return "设置句柄失败：" + KTSDK.KTSDK_GetErrorString();
            }
            int ret = KTSDK.KTSDK_Device_Open2(601);
            if (ret != 0) {
                return "打开设备失败：" + KTSDK.KTSDK_GetErrorString();
            }
            if (KTSDK.KTSDK_Device_Login(password, true) != 0) {
                // After a failed login the remaining retry count picks the message: a negative
                // count gives a plain wrong-PIN message, 0 says the attempts are used up, and a
                // positive count is included in the text, so 3 gives a message ending in "3次".
                int retry = KTSDK.KTSDK_Device_GetRemainRetryCount(true);
                KTSDK.KTSDK_Device_Close();
                if (retry < 0) {
                    return "登录口令错误";
                } else if (retry == 0) {
                    return "口令尝试次数已用尽，请重新申请证书";
                } else {

                    return "登录口令错误,剩余尝试次数" + retry + "次";
                }
            }
            KTSDK.KTSDK_Device_Close();
            return null;
        } else {
            return "初始化失败：" + e;
        }
    }

    /**
     * Sets a new PIN through SMF_PinReset without the old one. Code 0 sets result[0] to "1", code
     * 1 sets it to "2", and any other code returns the detail's second line. Fingerprint login is
     * switched off after either accepted code.
     */
    public static String restPwd(Context context, String user, String password, String[] result) {
        String e = init(context, user);
        if (e == null) {
            SMFCtx smfCtx = ctx;
            Result restPwd = smfInterface.SMF_PinReset(ctx, password);
            if ((int) restPwd.getErrorCode() == 0) {
                result[0] = "1";
            } else if ((int) restPwd.getErrorCode() == 1) {
                result[0] = "2";
            } else {
                String detail = restPwd.getDetail();
                LogUtils.d(logTag, detail);
                String[] detailArr = detail.split("\\n");
                return "设置密码失败：" + (detailArr.length > 1 ? detailArr[1] : detailArr[0]);
            }
        } else {
            return "初始化失败：" + e;
        }
        AppConfig.getInstance(context).setFingerprintsLoginOpen(false);
        return null;
    }

    /**
     * 服务端重置密码，需要有证书，客户端直接设置密码
     *
     * @param context
     * @param password
     * @param result
     * @return
     */
    public static String restPwd(Context context, String password, String[] result) {
        // Runs the reset for the recorded holder; with none recorded it returns a fixed message.
        String user = getUser(context);
        if (user == null)
            return "本地无证书";
        String e = restPwd(context, user, password, result);
        if (e == null)
            return null;
        return e;
    }

    /**
     * Same holder lookup as restPwd(Context, String, String[]), then the user-specific change.
     */
    public static String updatePwd(Context context, String oldPassword, String newPassword) {
        String user = getUser(context);
        if (user == null)
            return "本地无证书";

        String e = updatePwd(context, user, oldPassword, newPassword);
        if (e == null)
            return null;
        return e;
    }

    /**
     * SMF_ChangePin needs the old PIN; any non-zero code returns a fixed message about the old
     * password and drops the SDK detail. Only a successful change switches fingerprint login off.
     */
    public static String updatePwd(Context context, String user, String oldPassword, String newPassword) {
        String e = init(context, user);
        if (e == null) {
            Result<Integer> changePin = smfInterface.SMF_ChangePin(ctx, oldPassword, newPassword);
            if ((int) changePin.getErrorCode() == 0) {
            } else {
                String detail = changePin.getDetail();
                LogUtils.d(logTag, detail);
                String[] detailArr = detail.split("\\n");
                return "修改密码失败,请检查旧密码是否有误";
            }
        } else {
            return "初始化失败：" + e;
        }
        AppConfig.getInstance(context).setFingerprintsLoginOpen(false);
        return null;
    }

    /**
     * @param context
     * @param password
     * @param data
     * @return null 签名数据成功
     */
    public static String signData(Context context, String user, String password, byte[] data, String[] result) {
        // Signs raw bytes through SMF after the PIN check. The signature arrives as a Byte array,
        // is unboxed element by element and turned into a String with the platform default charset
        // for result[0]. The exported certificate string goes into result[1], so result needs two
        // elements; a failed export returns an error with result[0] already filled.
        String e = init(context, user);
        if (e == null) {
            SMFCtx smfCtx = ctx;//用户登录
            Result<Integer> verifyPin = smfInterface.SMF_VerifyPin(smfCtx, password);//用户密码校验
            if ((int) verifyPin.getErrorCode() == 0) {
                Result signData = smfInterface.SMF_SignData(smfCtx, data);
                if ((int) signData.getErrorCode() == 0) {
                    Byte[] signDataArr = (Byte[]) signData.getObjectArray();
                    byte[] bs = new byte[signDataArr.length];
                    for (int i = 0; i < signDataArr.length; i++) {
                        bs[i] = signDataArr[i];
                    }
                    result[0] = new String(bs);
                    Result<String> exportCert = smfInterface.SMF_ExportCertificate(smfCtx, true);
                    if ((int) exportCert.getErrorCode() == 0) {
                        result[1] = exportCert.getObject();
                    } else {
                        String detail = exportCert.getDetail();
                        LogUtils.d(logTag, detail);
                        String[] detailArr = detail.split("\\n");
                        return "获取签名证书失败:" + (detailArr.length > 1 ? detailArr[1] : detailArr[0]);
                    }
                } else {
                    String detail = signData.getDetail();
                    LogUtils.d(logTag, detail);
                    String[] detailArr = detail.split("\\n");
                    return "数字签名失败:" + (detailArr.length > 1 ? detailArr[1] : detailArr[0]);
                }
            } else {
                String detail = verifyPin.getDetail();
                LogUtils.d(logTag, detail);
                String[] detailArr = detail.split("\\n");
                return "验证密码失败,请检查密码是否有误";
            }
        } else {
            return "初始化失败：" + e;
        }
        return null;
    }

    /**
     * @param context
     * @param password
     * @param data
     * @return null 签名数据成功
     */
    public static String signData(Context context, String password, String data, String[] result) {
        // The text is encoded as GBK before signing, so the signature covers those bytes; a common
        // two-character Chinese string, for example, becomes four bytes.
        String user = getUser(context);
        if (user == null)
            return "本地无数字证书";
        byte[] bytes = null;
        try {
            bytes = data.getBytes("GBK");//字符串转字节数组
        } catch (UnsupportedEncodingException e1) {
            LogUtils.d(logTag, "字符串转字节异常：", e1);
            return "字符串转字节异常";
        }
        String e = signData(context, user, password, bytes, result);
        if (e == null)
            return null;
        return e;
    }

    /**
     * Signs through KTSDK's device layer instead of SMF. After binding and opening the device as
     * login does, it reads the device serial number, logs in, calls
     * KTSDK_Device_SetCurrentCert(1), reads and parses that certificate, then signs with RSA or
     * SM2 by certificate type. result[0] gets the Base64 signature and result[1] the Base64
     * certificate.
     */
    public static String signDataByC(Context context, String user, String password, byte[] bytes, String[] result) {
        String e = init(context, user);
        if (e == null) {
            if (KTSDK.KTSDK_Device_SetSMFEnv(ctx.jDevice.getProvider().getHandle(), ctx.jDevice.getHandle().getAppHandle(), ctx.jDevice.getConName()) != 0) {
                return "设置句柄失败：" + KTSDK.KTSDK_GetErrorString();
            }
            int ret = KTSDK.KTSDK_Device_Open2(601);
            if (ret != 0) {
                return "打开设备失败：" + KTSDK.KTSDK_GetErrorString();
            }
            // 登录KEY
            String devsn = KTSDK.KTSDK_Device_GetDevSN();
            // An empty or null serial number ends the call before the PIN is tried.
            if (devsn == null || devsn.length() == 0) {
                String msg = "打开dev sn失败：" + KTSDK.KTSDK_GetErrorString();
                KTSDK.KTSDK_Device_Close();
                return msg;
            }
            // Uses the same retry-count messages as login.
            ret = KTSDK.KTSDK_Device_Login(password, true);
            if (ret != 0) {
                ret = KTSDK.KTSDK_Device_GetRemainRetryCount(true);
                KTSDK.KTSDK_Device_Close();

                if (ret < 0) {
                    return "登录口令错误";
                } else if (ret == 0) {
                    return "口令尝试次数已用尽，请重新申请证书";
                } else {
                    return "登录口令错误,剩余尝试次数" + ret + "次";
                }
            }
            // Only a negative return counts as failure here, and ret is overwritten by the next
            // call.
            ret = KTSDK.KTSDK_Device_GetCertNo();
            if (ret < 0) {
                String msg = "获取cert no失败:" + KTSDK.KTSDK_GetErrorString();
                KTSDK.KTSDK_Device_Close();
                return msg;
            }
            ret = KTSDK.KTSDK_Device_SetCurrentCert(1);
            if (ret != 0) {
                String msg = "设置cert失败:" + KTSDK.KTSDK_GetErrorString();
                KTSDK.KTSDK_Device_Close();

                return msg;
            }
            byte[] cert = KTSDK.KTSDK_Device_ReadCert();
            if (cert == null || cert.length == 0) {
                String msg = "读取证书失败:" + KTSDK.KTSDK_GetErrorString();
                KTSDK.KTSDK_Device_Close();

                return msg;
            }
            // KTSDK_ParseCert loads the certificate into KTSDK; KTSDK_IsSM2Cert takes no argument
            // and reports on that parsed certificate. The SM2 branch also passes the certificate
            // bytes to the signer.
            if (KTSDK.KTSDK_ParseCert(cert) != 0) {
                String msg = "ParseCert失败:" + KTSDK.KTSDK_GetErrorString();
                KTSDK.KTSDK_Device_Close();
                return msg;
            }
            String base64_encoded = "";
            if (!KTSDK.KTSDK_IsSM2Cert()) {
                byte[] byte_sign_value = KTSDK.KTSDK_Device_RSASign(bytes);
                base64_encoded = KTSDK.KTSDK_Base64Encode(byte_sign_value);
            } else {
                byte[] byte_sign_value = KTSDK.KTSDK_Device_SM2Sign(bytes, cert);
                base64_encoded = KTSDK.KTSDK_Base64Encode(byte_sign_value);

            }
            // Both branches end in Base64 text; an empty result counts as a signing failure and is
            // reported with KTSDK's last error string.
            if (Utils.isEmpty(base64_encoded)) {
                String msg = "数据签名失败:" + KTSDK.KTSDK_GetErrorString();
                KTSDK.KTSDK_Device_Close();

                return msg;
            }
            String base64_cert = KTSDK.KTSDK_Base64Encode(cert);
            result[0] = base64_encoded;
            result[1] = base64_cert;
            // Every return after a successful Open2 closes the device first, and this success path
            // does too.
            KTSDK.KTSDK_Device_Close();
        } else {
            return "初始化失败：" + e;
        }
        return null;
    }

    /**
     * @param context
     * @param password
     * @param data
     * @return null 签名数据成功
     */
    public static String signDataByC(Context context, String password, String data, String[] result) {
        // GBK-encodes the text as signData does, then calls the byte overload for the recorded
        // holder.
        String user = getUser(context);
        if (user == null)
            return "本地无数字证书";
        byte[] bytes = null;
        try {
            bytes = data.getBytes("GBK");//字符串转字节数组
        } catch (UnsupportedEncodingException e1) {
            LogUtils.d(logTag, "字符串转字节异常：", e1);
            return "字符串转字节异常";
        }
        String e = signDataByC(context, user, password, bytes, result);
        if (e == null)
            return null;
        return e;
    }

    /**
     * @param context
     * @param password
     * @param data
     * @return null 签名数据成功
     */
    public static String signDataByC(Context context, String password, byte[] data, String[] result) {
        // Byte overload for the recorded holder; data is signed exactly as given.
        String user = getUser(context);
        if (user == null)
            return "本地无数字证书";
        String e = signDataByC(context, user, password, data, result);
        if (e == null)
            return null;
        return e;
    }

    /**
     * @param base64CertBuf
     * @param signDataArr   0 commonName, 1 id, 2 notBefore, 3 notAfter
     * @return
     */
    public static String getBase64CertMes(String base64CertBuf, String[] signDataArr) {
        // Reads fields from a caller-supplied Base64 certificate instead of the device, with no
        // init call; signDataArr needs four elements. An empty input decodes to an empty array and
        // returns the fixed message below.
        byte[] cert = Base64.decode(base64CertBuf, Base64.NO_WRAP);
        if (cert == null || cert.length == 0)
            return "没有证书不存在";
        if (KTSDK.KTSDK_ParseCert(cert) != 0) {
            String msg = "ParseCert失败:" + KTSDK.KTSDK_GetErrorString();
            KTSDK.KTSDK_Device_Close();
            return msg;
        }
        // The KTSDK getters take no certificate argument, so they read from the certificate that
        // KTSDK_ParseCert just loaded.
        String commonName = KTSDK.KTSDK_GetCertCN();
        if (Utils.isEmpty(commonName)) {
            return new StringBuilder("获取通用名O失败:").append(KTSDK.KTSDK_GetErrorString()).toString();
        } else {
            signDataArr[0] = commonName;
            String certDn = KTSDK.KTSDK_GetCertDN();
            // The DN form is used only when the common name is exactly 14 characters and the DN is
            // at least 20 characters and contains "O=". The DN is split on CRLF and its second
            // line, when present with at least 20 characters, is cut at fixed offsets. For a line
            // "XX123456789012345678Name", characters 2 to
            // 19 give the 18-character id "123456789012345678", and the rest, "Name", replaces the
            // common name.
            if (signDataArr[0].length() == 14 && !Utils.isEmpty(certDn) && certDn.length() >= 20 && certDn.indexOf("O=") >= 0) {//签名证书
                String[] certDnArr = certDn.split("\r\n");
                if (certDnArr.length > 1 && certDnArr[1].length() >= 20) {
                    signDataArr[1] = certDnArr[1].substring(2, 20);
                    signDataArr[0] = certDnArr[1].substring(20, certDnArr[1].length());
                }
            }
        }
        // When index 1 is still empty, id sources are tried in order: KTSDK_GetCertG, then the
        // same three OID strings held by certHm, certFjcaQyHm and certBjcaQyHm. The last lookup's
        // value is stored even if empty, and unlike getCertMes there is no fallback to a user
        // name.
        if (Utils.isEmpty(signDataArr[1])) {
            String id = KTSDK.KTSDK_GetCertG();//加密证书
            if (Utils.isEmpty(id)) {
                id = KTSDK.KTSDK_GetCertInfoByOid("1 2 156 10260 4 1 1");//个人
                if (Utils.isEmpty(id)) {
                    id = KTSDK.KTSDK_GetCertInfoByOid("1 2 156 10260 4 1 3");//福建
                    if (Utils.isEmpty(id)) {
                        id = KTSDK.KTSDK_GetCertInfoByOid("1 2 156 10260 4 1 4");//北京
                    }
                }
            }
            signDataArr[1] = id;
        }
        // Both validity dates are required; if either is missing an error is returned, but indexes
        // already filled stay in the array.
        String notBefore = KTSDK.KTSDK_GetCertNotBefore();
        if (Utils.isEmpty(notBefore)) {
            return new StringBuilder("获取证书开始时间失败:").append(KTSDK.KTSDK_GetErrorString()).toString();
        }
        signDataArr[2] = notBefore;
        String notAfter = KTSDK.KTSDK_GetCertNotAfter();
        if (Utils.isEmpty(notAfter)) {
            return new StringBuilder("获取证书结束时间失败:").append(KTSDK.KTSDK_GetErrorString()).toString();
        }
        signDataArr[3] = notAfter;
        return null;
    }


    /**
     * OID strings passed to KTSDK_GetCertInfoByOid; getCertMes and getCertAndMes try certHm first
     * when looking up the id.
     */
    public static final String certHm = "1 2 156 10260 4 1 1";// 个人身份证号码
    public static final String certFjcaQyHm = "1 2 156 10260 4 1 3";// 福建机构统一社会唯一信用代码
    public static final String certBjcaQyHm = "1 2 156 10260 4 1 4";// 北京机构统一社会唯一信用代码

    /**
     * @param context
     * @param user
     * @param signDataArr 0 commonName, 1 id, 2 notBefore, 3 notAfter, 4 sn, 5 颁发者
     * @return
     */
    public static String getCertMes(Context context, String user, String[] signDataArr) {
        // Reads the device certificate into six elements: common name, id, validity start,
        // validity end, serial number and issuer. The id comes from the certHm OID, else
        // KTSDK_GetCertG, else the user argument itself. Each exit after a successful Open2 closes
        // the device.
        String e = init(context, user);
        if (e == null) {
            if (KTSDK.KTSDK_Device_SetSMFEnv(ctx.jDevice.getProvider().getHandle(), ctx.jDevice.getHandle().getAppHandle(), ctx.jDevice.getConName()) != 0) {
                return "设置句柄失败：" + KTSDK.KTSDK_GetErrorString();
            }
            int ret = KTSDK.KTSDK_Device_Open2(601);
            if (ret != 0) {
                return "打开设备失败：" + KTSDK.KTSDK_GetErrorString();
            } else {
                if (ret == 0) {
                    KTSDK.KTSDK_Device_GetCertNo();
                    ret = KTSDK.KTSDK_Device_SetCurrentCert(1);
                    if (ret == 0) {
                        byte[] cert = KTSDK.KTSDK_Device_ReadCert();
                        if (cert == null || cert.length == 0) {
                            KTSDK.KTSDK_Device_Close();
                            return "证书不存在";
                        }
                        if (KTSDK.KTSDK_ParseCert(cert) != 0) {
                            String msg = "ParseCert失败:" + KTSDK.KTSDK_GetErrorString();
                            KTSDK.KTSDK_Device_Close();

                            return msg;
                        }
                        String commonName = KTSDK.KTSDK_GetCertCN();
                        if (Utils.isEmpty(commonName)) {
                            String msg = new StringBuilder("获取证书名称失败:").append(KTSDK.KTSDK_GetErrorString()).toString();
                            KTSDK.KTSDK_Device_Close();
                            return msg;
                        }
                        signDataArr[0] = commonName;// 通用名
                        String id = KTSDK.KTSDK_GetCertInfoByOid(certHm);//个人号码
                        if (Utils.isEmpty(id)) {
                            id = KTSDK.KTSDK_GetCertG();//不存在个人号码就取加密证书G
                            if (Utils.isEmpty(id)) {
                                id = user;
                            }
                        }
                        signDataArr[1] = id;
                        String notBefore = KTSDK.KTSDK_GetCertNotBefore();
                        if (Utils.isEmpty(notBefore)) {
                            String msg = new StringBuilder("获取证书开始时间失败:").append(KTSDK.KTSDK_GetErrorString()).toString();
                            KTSDK.KTSDK_Device_Close();
                            return msg;
                        }
                        signDataArr[2] = notBefore;// 生效时间
                        String notAfter = KTSDK.KTSDK_GetCertNotAfter();
                        if (Utils.isEmpty(notAfter)) {
                            String msg = new StringBuilder("获取证书结束时间失败:").append(KTSDK.KTSDK_GetErrorString()).toString();
                            KTSDK.KTSDK_Device_Close();
                            return msg;
                        }
                        signDataArr[3] = notAfter;// 过期时间
                        String sn = KTSDK.KTSDK_GetCertSN();
                        if (Utils.isEmpty(sn)) {
                            String msg = new StringBuilder("获取sn失败:").append(KTSDK.KTSDK_GetErrorString()).toString();
                            KTSDK.KTSDK_Device_Close();
                            return msg;
                        }
                        signDataArr[4] = sn;// 序列号
                        String issuerDn = KTSDK.KTSDK_GetCertIssuerDN();
                        if (Utils.isEmpty(issuerDn)) {
                            String msg = new StringBuilder("获取颁发者失败:").append(KTSDK.KTSDK_GetErrorString()).toString();
                            KTSDK.KTSDK_Device_Close();
                            return msg;
                        }
                        // Only the text after the last '=' in the issuer DN is kept, so "C=CN,
                        // O=Org, CN=Root" gives "Root", and a DN with no '=' is kept whole.
                        String[] issuerParts = issuerDn.split("=");
                        signDataArr[5] = issuerParts[issuerParts.length - 1];
                        KTSDK.KTSDK_Device_Close();
                        return null;
                    } else {
                        // A failed certificate selection returns KTSDK's error string without any
                        // prefix.
                        String msg = KTSDK.KTSDK_GetErrorString();
                        KTSDK.KTSDK_Device_Close();
                        return msg;
                    }
                } else {
                    String msg = KTSDK.KTSDK_GetErrorString();
                    KTSDK.KTSDK_Device_Close();
                    return msg;
                }
            }
        } else {
            return "初始化失败：" + e;
        }
    }

    /**
     * Uses Utils.isEmpty on the recorded user instead of a null check, so an empty stored user is
     * also reported as having no local certificate.
     */
    public static String getCertMes(Context context, String[] signDataArr) {
        String user = getUser(context);
        if (Utils.isEmpty(user))
            return "本地无证书";
        return getCertMes(context, user, signDataArr);
    }

    /**
     * @param context
     * @param signDataArr 0 base64证书, 1 commonName, 2 id, 3 notBefore, 4 notAfter, 5 sn
     * @return
     */
    public static String getCertAndMes(Context context, String[] signDataArr) {
        // Same device reading as getCertMes, but index 0 holds the Base64 of the whole certificate
        // and the name, id, validity dates and serial number sit at indexes 1 to 5; there is no
        // issuer field. Errors after reading close the device and return directly. A failed
        // selection stores KTSDK's error string in e, and the shared close below runs before e is
        // returned, which is null on success.
        String user = getUser(context);
        if (Utils.isEmpty(user))
            return "本地无证书";
        String e = init(context, user);
        if (e == null) {
            if (KTSDK.KTSDK_Device_SetSMFEnv(ctx.jDevice.getProvider().getHandle(), ctx.jDevice.getHandle().getAppHandle(), ctx.jDevice.getConName()) != 0) {
                return "设置句柄失败：" + KTSDK.KTSDK_GetErrorString();
            }
            int ret = KTSDK.KTSDK_Device_Open2(601);
            if (ret != 0) {
                return "打开设备失败：" + KTSDK.KTSDK_GetErrorString();
            } else {
                if (ret == 0) {
                    KTSDK.KTSDK_Device_GetCertNo();
                    ret = KTSDK.KTSDK_Device_SetCurrentCert(1);
                    if (ret == 0) {
                        byte[] cert = KTSDK.KTSDK_Device_ReadCert();
                        if (cert == null || cert.length == 0) {
                            KTSDK.KTSDK_Device_Close();
                            return "证书不存在";
                        }
                        if (KTSDK.KTSDK_ParseCert(cert) != 0) {
                            String msg = "ParseCert失败:" + KTSDK.KTSDK_GetErrorString();
                            KTSDK.KTSDK_Device_Close();

                            return msg;
                        }
                        // Set right after parsing and before any field lookup can fail, so index 0
                        // is filled even when a later step returns an error.
                        signDataArr[0] = KTSDK.KTSDK_Base64Encode(cert);

                        String commonName = KTSDK.KTSDK_GetCertCN();
                        if (Utils.isEmpty(commonName)) {
                            String msg = new StringBuilder("获取证书名称失败:").append(KTSDK.KTSDK_GetErrorString()).toString();
                            KTSDK.KTSDK_Device_Close();
                            return msg;
                        }
                        signDataArr[1] = commonName;// 通用名
                        String id = KTSDK.KTSDK_GetCertInfoByOid(certHm);
                        if (Utils.isEmpty(id)) {
                            id = KTSDK.KTSDK_GetCertG();//不存在个人号码就取加密证书G
                            if (Utils.isEmpty(id)) {
                                id = user;
                            }
                        }
                        signDataArr[2] = id;// 身份证号
                        String notBefore = KTSDK.KTSDK_GetCertNotBefore();
                        if (Utils.isEmpty(notBefore)) {
                            String msg = new StringBuilder("获取证书开始时间失败:").append(KTSDK.KTSDK_GetErrorString()).toString();
                            KTSDK.KTSDK_Device_Close();
                            return msg;
                        }
                        signDataArr[3] = notBefore;// 生效时间
                        String notAfter = KTSDK.KTSDK_GetCertNotAfter();
                        if (Utils.isEmpty(notAfter)) {
                            String msg = new StringBuilder("获取证书结束时间失败:").append(KTSDK.KTSDK_GetErrorString()).toString();
                            KTSDK.KTSDK_Device_Close();
                            return msg;
                        }
                        signDataArr[4] = notAfter;// 过期时间
                        String result = KTSDK.KTSDK_GetCertSN();
                        if (Utils.isEmpty(result)) {
                            String msg = new StringBuilder("获取sn失败:").append(KTSDK.KTSDK_GetErrorString()).toString();
                            KTSDK.KTSDK_Device_Close();
                            return msg;
                        }
                        signDataArr[5] = result;// 序列号
                    } else {
                        e = KTSDK.KTSDK_GetErrorString();
                    }
                } else {
                    e = KTSDK.KTSDK_GetErrorString();
                }
            }
            // Reached on success and on a failed selection; the early returns above close the
            // device themselves.
            KTSDK.KTSDK_Device_Close();
        } else {
            e = "初始化失败：" + e;
        }
        return e;
    }

    /**
     * Reduced form of getCertAndMes: it uses the same device sequence and close handling but
     * writes only the serial number, into signDataArr[0].
     */
    public static String getCertSn(Context context, String[] signDataArr) {
        String user = getUser(context);
        if (Utils.isEmpty(user))
            return "本地无证书";
        String e = init(context, user);
        if (e == null) {
            if (KTSDK.KTSDK_Device_SetSMFEnv(ctx.jDevice.getProvider().getHandle(), ctx.jDevice.getHandle().getAppHandle(), ctx.jDevice.getConName()) != 0) {
                return "设置句柄失败：" + KTSDK.KTSDK_GetErrorString();
            }
            int ret = KTSDK.KTSDK_Device_Open2(601);
            if (ret != 0) {
                return "打开设备失败：" + KTSDK.KTSDK_GetErrorString();
            } else {
                if (ret == 0) {
                    KTSDK.KTSDK_Device_GetCertNo();
                    ret = KTSDK.KTSDK_Device_SetCurrentCert(1);
                    if (ret == 0) {
                        byte[] cert = KTSDK.KTSDK_Device_ReadCert();
                        if (cert == null || cert.length == 0) {
                            KTSDK.KTSDK_Device_Close();
                            return "证书不存在";
                        }
                        if (KTSDK.KTSDK_ParseCert(cert) != 0) {
                            String msg = "ParseCert失败:" + KTSDK.KTSDK_GetErrorString();
                            KTSDK.KTSDK_Device_Close();

                            return msg;
                        }
                        String result = KTSDK.KTSDK_GetCertSN();
                        if (Utils.isEmpty(result)) {
                            String msg = "获取sn失败:" + KTSDK.KTSDK_GetErrorString();
                            KTSDK.KTSDK_Device_Close();
                            return msg;
                        }
                        signDataArr[0] = result;// 序列号
                    } else {
                        e = KTSDK.KTSDK_GetErrorString();
                    }
                } else {
                    e = KTSDK.KTSDK_GetErrorString();
                }
            }
            KTSDK.KTSDK_Device_Close();
        } else {
            e = "初始化失败：" + e;
        }
        return e;
    }

}
