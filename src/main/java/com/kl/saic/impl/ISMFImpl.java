/*
 * Implements the SMF interface over a certificate-service client (`sdk`) and a certificate-device
 * library. SMF_Initialize or SMF_InitializeOffline turns a Base64 JSON policy into an SMFCtx: it
 * loads the named provider, finds or creates the application and container on the device, and
 * stores the device and policy. The lifecycle methods (enroll, renew, update, revoke, install, PIN
 * reset) bind ctx.jDevice to sdk.devStub, query the remote status, branch on it and run the
 * matching sdk step. The crypto methods go through JDeviceEnroll, and the SSL methods wrap native
 * JNI calls on an SMFSslCtx. Almost every method reports through a Result that holds SMF_OK or an
 * SmfError code. Signing, decryption and several certificate-update methods need a prior
 * successful SMF_VerifyPin.
 */
package com.kl.saic.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.kl.saic.Exception.SmfSdkException;
import com.kl.saic.bean.AuthData;
import com.kl.saic.bean.CertDevice;
import com.kl.saic.bean.Result;
import com.kl.saic.bean.SMFCtx;
import com.kl.saic.bean.SMFSslCtx;
import com.kl.saic.constant.SignMethod;
import com.kl.saic.kit.CertKit;
import com.kl.saic.kit.CheckKit;
import com.kl.saic.kit.StringKit;
import com.kl.saic.sso.ssoJW.helper.policy.PolicyParseHelper;
import com.kl.saic.util.AndroidOSUpdateHelper;
import com.kl.saic.util.CertUtil;
import com.kl.saic.util.FileUtils;
import com.kl.saic.util.TidHelper;
import com.zentafen.kiamsso_sdk.init.Constants;
import com.norroro.sdk.helper.log.LogLite;
import com.norroro.sdk.helper.storage.StorageManager;
import com.norroro.sdk.util.ArgsUtils;
import com.norroro.sdk.util.GsonUtils;
import com.norroro.sdk.util.RSAUtils;
import com.norroro.sdk.util.Utils;
import com.quavenia.sdk.SkfProviderFileStore;

import java.io.File;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kl.cds.android.sdk.bean.InitParams;
import kl.cds.android.sdk.bean.policy.CertTypePolicy;
import kl.cds.android.sdk.constant.StatusLocalCert;
import kl.cds.android.sdk.constant.StatusRemoteCert;
import kl.cds.android.sdk.constant.TypeAuth;
import kl.cds.android.sdk.constant.TypeFeedback;
import kl.cds.android.sdk.constant.TypeUpdate;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.helper.IDHelper;
import kl.cds.android.sdk.helper.LogSdk;
import kl.cds.android.sdk.utils.EncryptUtil;
import kl.cds.api.client.logic.exception.CdsApiException;
import kl.cds.tools.dfk.DeviceManager;
import kl.certdevice.JDevice;
import kl.certdevice.JDeviceEnroll;
import kl.certdevice.JDeviceMgr;
import kl.certdevice.bean.DeviceInfo;
import kl.certdevice.bean.ECCCipherBlob;
import kl.certdevice.bean.ReturnPINBean;
import kl.certdevice.callback.InputPINCallBack;
import kl.certdevice.constant.ContainerType;
import kl.certdevice.constant.PINType;
import kl.certdevice.exception.DeviceError;
import kl.certdevice.exception.DeviceException;
import kl.certdevice.exception.WrongPINException;
import kl.certdevice.loader.ProviderLoader;
import kl.certdevice.provider.ProviderMgr;
import kl.certdevice.util.Args;
import kl.certdevice.util.JDeviceUtil;
import kl.certdevice.util.PKCS7Utils;
import kl.certdevice.util.SignAlgorithmUtil;
import kl.common.jni.utils.ReturnBytes;
import kl.crypto.gb.SM2Engine;
import kl.security.asn1.DecodeException;
import kl.security.asn1.EncodeException;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.OctetString;
import kl.security.ec.KoalEcPublicKey;
import kl.security.pki.pkcs7.ContentInfo;
import kl.security.pki.pkcs7.SignedData;
import kl.security.pki.x509.AuthorityKeyIdentifier;
import kl.security.pki.x509.BasicConstraints;
import kl.security.pki.x509.Certificate;
import kl.security.pki.x509.Identifiers;
import kl.security.pki.x509.SubjectKeyIdentifier;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang3.StringUtils;

import static com.kl.saic.JInterface.JNIGetLastError;
import static com.kl.saic.JInterface.JNISSL_connect;
import static com.kl.saic.JInterface.JNISSL_free;
import static com.kl.saic.JInterface.JNISSL_new;
import static com.kl.saic.JInterface.JNISSL_read;
import static com.kl.saic.JInterface.JNISSL_shutdown;
import static com.kl.saic.JInterface.JNISSL_write;
import static com.kl.saic.constant.SmfError.SMF_ERROR_DEVICEEXCEPTION;
import static com.kl.saic.constant.SmfError.SMF_FAILED;
import static com.kl.saic.constant.SmfError.SMF_INVALIED_SMFSSL_CTX;
import static com.kl.saic.constant.SmfError.SMF_INVALIED_SMF_CTX;
import static com.kl.saic.constant.SmfError.SMF_NOT_LOGIN;
import static com.kl.saic.constant.SmfError.SMF_NO_LOCAL_CERT_FOUND;
import static com.kl.saic.constant.SmfError.SMF_OK;
import static com.kl.saic.constant.SmfError.SMF_WRONG_DATA;
import static com.orhanobut.logger.Logger.e;
import static com.orhanobut.logger.Logger.d;

/**
 * SMF接口实现类
 */
public class ISMFImpl extends AbstractISMFImpl {
    static {
        // Runs once, when the class is first initialized, so the native SKF library is loaded
        // before any instance method reaches device or JNI code.
        System.loadLibrary("SKF");
    }
    /** 认证类型 **/
    private TypeAuth typeAuth = null;

    /**
     * Builds the object with a null context. Every method here that reads mContext
     * (initialization, asset paths, provider loading) needs the context-taking constructor
     * instead.
     */
    public ISMFImpl() {
        super(null);
    }

    /**
     * The context is kept by the superclass as mContext. It is used for shared preferences, the
     * telephony service, asset and library paths, and provider loading.
     */
    public ISMFImpl(Context mContext) {
        super(mContext);
    }

    /**
     * Checks a certificate chain with PKIX. The list is first ordered leaf-first by
     * orderCertificateChain, then the last element (the self-issued root) becomes the only trust
     * anchor and is removed from the path. Example: [root, leaf, inter] is ordered to [leaf,
     * inter, root]; [leaf, inter] is then validated against anchor root. Any provider, ordering or
     * validation failure yields false; nothing is thrown to the caller.
     */
    private static boolean validate(List<X509Certificate> clist) {
        try {
            // 构建证书链
            clist = (ArrayList<X509Certificate>) orderCertificateChain(clist);
            // 使用BouncyCastle, 建立证书库
            CertStore store = CertStore.getInstance("Collection",
                    new CollectionCertStoreParameters(clist), "BC");
            // The store and factory both ask for the "BC" provider by name, so a
            // NoSuchProviderException (caught below, giving false) results if it is not
            // registered.
            CertificateFactory factory = CertificateFactory.getInstance("X.509",
                    "BC");
            // 设置根证书
            int ra_index = clist.size() - 1;
            // The root must be taken from the path before generateCertPath. PKIX takes the anchor
            // separately and expects the path to run from the target up to, but not including, the
            // anchor.
            X509Certificate rootCert = clist.get(ra_index);
            clist.remove(ra_index);
            CertPath cp = factory.generateCertPath(clist);
            Set trusts = Collections.singleton(new TrustAnchor(rootCert, null));
            // 验证证书链
            CertPathValidator validator = CertPathValidator.getInstance("PKIX",
                    "BC");
            // The trust set holds only the root found in the supplied list, so the chain is judged
            // only against what the caller passed in.
            PKIXParameters param = new PKIXParameters(trusts);
            param.addCertStore(store);
            // 提供当前时间
            Date validDate = new Date();
            // Validity periods of every certificate are checked against the moment of this call,
            // so a chain that was valid when signing happened can fail later.
            param.setDate(validDate);
            // 禁用CRL
            param.setRevocationEnabled(false);
            try {
                validator.validate(cp, param);
                System.out.println("证书链校验成功");
                return true;
            } catch (CertPathValidatorException ex) {
                // getIndex is the position in the ordered path (0 = leaf) of the certificate that
                // failed, or -1 when no single certificate is to blame.
                System.out.println("证书链校验失败出错证书" + ex.getIndex() + ", 出错详细信息: "
                        + ex.getMessage());
                return false;
            }
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (CertPathValidatorException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sorts an unordered chain leaf-first. The root is the certificate whose issuer DN equals its
     * subject DN; every other certificate is indexed by issuer DN. Starting from the root, each
     * step looks up the certificate issued by the current one and puts it at the front. Example:
     * R(issuer R), I(issuer R), L(issuer I) gives map {R→I, I→L}, then [R] → [I,R] → [L,I,R].
     * Fails on an empty list, on no self-issued certificate, or when a link is missing.
     */
    private static Collection<X509Certificate> orderCertificateChain(Collection<X509Certificate> certChain)
            throws CertPathValidatorException {
        // 用来装证书链
        List<X509Certificate> path = new ArrayList<X509Certificate>();
        // Keyed by issuer DN string. Two certificates with the same issuer overwrite each other
        // here, so one is lost and the walk cannot reach the full size. That ends in the "Error
        // building certificate path" exception.
        HashMap<String, X509Certificate> certMap = new HashMap<String, X509Certificate>();
        X509Certificate rootCA = null;
        // 先从证书集合中找到根证书
        for (X509Certificate tmp : certChain) {
            // 如果当前证书主语和发行者相同,那么即为根证书
            if (tmp.getIssuerDN().equals(tmp.getSubjectDN())) {
                // If several certificates are self-issued, the last one seen becomes the root. The
                // others are neither in the map nor reachable, so path building then fails.
                rootCA = tmp;
            } else {
                certMap.put(tmp.getIssuerDN().toString(), tmp);
            }
        }
        // 如果根证书为null,抛出异常
        if (rootCA == null) {
            throw new CertPathValidatorException(
                    "No root CA certificate found in certificate" + "list");
        }
        // 添加到证书链信任链中
        path.add(0, rootCA);
        int i = 0;
        X509Certificate tmp = rootCA;
        // 在每次循环中,从map中找到它的"儿子"
        while ((certChain.size() != path.size()) && (i <= certChain.size())) {
            // 从集合中查找
            tmp = (X509Certificate) certMap.get(tmp.getSubjectDN().toString());
            // 查找失败,认为没有找到子证书,退出
            if (tmp == null) {
                throw new CertPathValidatorException(
                        "Error building certificate path");
            } else {
                path.add(0, tmp);
            }
            i++;
        }
        if (i > certChain.size()) {
            throw new CertPathValidatorException(
                    "Error building certificate path");
        }
        return path;
    }

    /**
     * 初始化前的准备
     *
     * @param uid
     *            用户ID
     * @param url
     *            下标0为在线地址
     * @return 成功或错误码
     */
    @Override
    public Result<Boolean> SMF_Initialize_pre(String uid, String... url) {
        // Only null is rejected for url. An empty array still passes and fails with an index error
        // at url[0] below.
        Args.notNull(uid, "uid");
        Args.notNull(url, "url");

        Result<Boolean> result = new Result<>();
        // Prepares shared SDK state before device work: utility init, service host, uid, and the
        // SKFConfig.ini asset released from the APK. The cid is cleared so that freshCid can fill
        // it once the device key is known.
        Utils.init(CURRENT);
        apiClientCfg.setServiceHost(url[0]);
        // The same url[0] goes both into the API client config and into the global
        // Constants.mHost, so other code reading that constant sees this host.
        Constants.mHost = url[0];
        userInfoCfg.setUid(uid);
        userInfoCfg.setCid("");
        SkfProviderFileStore.releaseAssetsFiles(mContext, new String[]{"SKFConfig.ini"}, true);
        result.setObject(true);
        result.setErrorCode(SMF_OK.getId());

        // StorageManager is initialized last. SKF_DeviceNotFound_Result and other callers use
        // StorageManager.getInstance(), which depends on this init having run.
        StorageManager.init(mContext);
        return result;
    }

    /**
     * 初始化SDK，包含：SDK框架、数字证书设备
     *
     * @param uid
     *            用户ID
     * @param url
     *            下标0为在线地址
     * @return 成功或错误码
     */
    @Override
    public synchronized Result<SMFCtx> SMF_Initialize(String uid, String... url) {

        // The Result of the preparation step is ignored; SMF_Initialize_pre only fails by
        // throwing.
        SMF_Initialize_pre(uid, url);

        Result<SMFCtx> result = new Result<>();
        try {

            AndroidOSUpdateHelper androidOSUpdateHelper = AndroidOSUpdateHelper.getInstance(mContext);
            // Runs the OS-update check before any device identity is derived, so later steps see
            // whatever state that check leaves behind.
            androidOSUpdateHelper.check();

            String imei = getDeviceId();
            // 如果获取不到imei，要使用dfk中保存的imei，一起来生成设备标识
            if (TextUtils.isEmpty(imei)) {
                SharedPreferences sp = mContext.getSharedPreferences("DFKAES128", Context.MODE_PRIVATE);
                imei = sp.getString("IMEI", "");
                Log.d("[FS]","ismf init get cached imei:" + imei);
            }
            TidHelper tidHelper = new TidHelper(mContext);
            // The terminal id is derived from both device id and uid. The same user on another
            // device, or another user on this device, gets a different tid.
            String tid = tidHelper.generateTid(imei, uid);
            userInfoCfg.setTid(tid);
            userInfoCfg.setUid(uid);

            //ISMFImpl进行离线模式进行初始换，需要先尝试获取Cache Policy
            PolicyParseHelper.TryGetCacheCDSPersonalTermPolicy(uid);

            // initTerm returns either a Base64 policy or a JSON error body. The Base64 test
            // decides which: Base64 goes to SMF_InitializeOffline, whose Result becomes this
            // method's result; anything else is parsed for biz_body.result_msg and raised as
            // CdsSdkException.
            String sParam = sdk.termStub.initTerm(mContext);
            if(Base64.isArrayByteBase64(sParam.getBytes())) {
                result = SMF_InitializeOffline(uid, sParam);
                PolicyParseHelper.insertCacheCDSPersonalTermPolicy(uid, sParam);
            } else {
                String detail = ":";
                if(!StringUtils.isEmpty(sParam)) {
                    // Only a "biz_body" that is itself a map contributes its "result_msg".
                    // Otherwise the message ends with just ":". A JSON parse failure here is a
                    // runtime exception and is not caught below.
                    Map json = (Map) GsonUtils.fromJson(sParam, new TypeToken<Map<String, Object>>(){}.getType());
                    Object m = json.get("biz_body");
                    if(m instanceof Map)
                        detail += ((Map)m).get("result_msg");
                }

                throw new CdsSdkException("初始化返回结果异常" + detail);
            }
        } catch (CdsSdkException | CdsApiException | DeviceException | NoSuchAlgorithmException |
                NoSuchProviderException e) {
            // logErr records the exception on the result, so on any listed failure the caller gets
            // an error Result with no SMFCtx rather than an exception.
            logErr(e, "getTermStub.initTerm", result);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 从在线SSO服务端更新在线初始化政策
     *
     * @param uid
     *            用户ID
     * @param url
     *            下标0为在线地址
     * @return 成功或错误码
     */
    @Override
    public Result<String> SMF_GetOnlineInitPolicy(String uid, String... url) {
        Args.notNull(uid, "uid");
        Args.notNull(url, "url");
        Utils.init(CURRENT);
        String _url = url[0];
        // url[0] must look like "host:port". For "host:8443" the host becomes "host" and the port
        // "8443". Without a colon the second split index throws outside the try block.
        String[] hp = _url.split(":");
        String host_str = hp[0];
        String port_str = url[0].split(":")[1];
        apiClientCfg.setServiceHost(host_str);
        apiClientCfg.setServicePort(port_str);
        Result<String> result = new Result<>();
        try {
            String imei = getDeviceId();
            if (StringUtils.isEmpty(imei)) {
                // When no device id can be read, the tid falls back to the Base64 SM3 hash of the
                // uid bytes, so it is tied to the user only.
                imei = EncryptUtil.Base64_SM3(uid.getBytes());
            }
            userInfoCfg.setTid(imei);
            userInfoCfg.setUid(uid);
            // Returns the Base64 policy string itself instead of initializing. A caller can store
            // it and later pass it to SMF_InitializeOffline.
            String sParam = sdk.termStub.initTerm(mContext);
            if(Base64.isArrayByteBase64(sParam.getBytes())) {
                result.setObject(sParam);
            } else {
                String detail = ":";
                if(!StringUtils.isEmpty(sParam)) {
                    Map json = (Map) GsonUtils.fromJson(sParam, new TypeToken<Map<String, Object>>(){}.getType());
                    Object m = json.get("biz_body");
                    if(m instanceof Map)
                        detail += ((Map)m).get("result_msg");
                }
                throw new CdsSdkException("初始化返回结果异常" + detail);
            }

        } catch (CdsSdkException | DeviceException | NoSuchAlgorithmException | CdsApiException e) {
            logErr(e, "getTermStub.initTerm", result);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 初始化SDK，包含：SDK框架、数字证书设备
     *
     * @param tid
     *            终端ID
     * @param sParam
     *            离线JSON政策
     * @return 成功或错误码
     */
    @Override
    public synchronized Result<SMFCtx> SMF_InitializeOffline(String tid, String sParam) {
        Args.notNull(tid, "tid");
        Args.notNull(sParam, "sParam");
        Result<SMFCtx> result = new Result<>();
        // sParam is Base64 of a JSON object. Its "initiallize_param" key (spelled exactly as
        // SMF_CertBind writes it) holds the "cert_device" and "cert_type" maps. A missing key
        // leads to a NullPointerException that is not caught here.
        Map params = (Map) GsonUtils.fromJson(new String(Base64.decodeBase64(sParam.getBytes())), new TypeToken<Map<String, Object>>() {
        }.getType());
        Map initializeParam = (Map) params.get("initiallize_param");
        String hash_algo = (String) params.get("hash_algo");
        String hash_value = (String) params.get("hash_value");
        Map certDeviceGson = (Map) initializeParam.get("cert_device");
        Map certTypeGson = (Map) initializeParam.get("cert_type");
        String protocol_type = (String) initializeParam.get("protocol_type");
        SMFCtx smfCtx = new SMFCtx();
        // The SMFCtx gets device and certificate-type policy first. Those values are then copied
        // into the SDK's InitParams, so sdk calls made later use the same application, container,
        // CSP, PIN and key settings.
        smfCtx.certDevice = CertDevice.getCertDeviceFromMap(certDeviceGson);
        smfCtx.certType = CertTypePolicy.CertType.getCertTypeFromMap(certTypeGson);
        d("smfCtx.certDevice:" + smfCtx.certDevice.toString());
        d("smfCtx.certType:" + smfCtx.certType.toString());
        try {
            InitParams initParams = sdk.getInitParams();
            initParams.cert_device_application_name = smfCtx.certDevice.application_name;
            initParams.cert_device_container_name = smfCtx.certDevice.container_name;
            initParams.cert_device_csp_name = smfCtx.certDevice.certdevice_csp_name;
            initParams.cert_device_device_pin = smfCtx.certDevice.device_pin;
            initParams.cert_type_id = smfCtx.certType.cert_type_id;
            initParams.cert_type_key_asymm_algo = smfCtx.certType.cert_type_key_asymm_algo;
            initParams.cert_type_is_dual_cert = smfCtx.certType.cert_type_is_dual_cert;
            initParams.cert_type_key_bit_length = smfCtx.certType.cert_type_key_bit_length;
        } catch (CdsSdkException e) {
            logErr(e, "SMF_InitializeOffline.failed", result);
            return result;
        }



        // The device library calls this callback whenever it needs a PIN. Both paths return the
        // same fixed initial PIN. initCertDevice uses inputInitialUserPIN as the old PIN when it
        // creates an application, and the enroll and install methods later change that PIN to the
        // user's PIN.
        InputPINCallBack inputPINCallBack = new InputPINCallBack() {
            @Override
            public ReturnPINBean inputPIN(JDevice jDevice, DeviceInfo deviceInfo, Certificate certificate, Certificate
                    certificate1, PINType pinType) {
                //不需要处理此回调
                return new ReturnPINBean().setPin("111111");
            }

            @Override
            public String inputInitialUserPIN(JDevice jDevice, String s, DeviceInfo deviceInfo) {
                //使用固定的初始PIN
                return "111111";
            }
        };

        try {
            // Order matters: the device must exist before freshCid can export its sign public key.
            // The P7 engine is loaded only after both succeed, and only then is the context
            // returned with SMF_OK.
            smfCtx.jDevice = initCertDevice(inputPINCallBack, smfCtx.certDevice);
            freshCid(smfCtx.jDevice);
            d("smfCtx.jDevice:" + smfCtx.jDevice.toString());
            //加载P7Engine
            ProviderMgr.loadP7Engine(mContext.getApplicationInfo().dataDir + "/lib/" + "libSKFEngine.so");
            result.setObject(smfCtx);
            result.setErrorCode(SMF_OK.getId());
        } catch (CdsApiException | SmfSdkException e) {
            logErr(e, "SMF_InitializeOffline.failed", result);
        } catch (DeviceException e) {
            // Only this one device error code triggers a full local wipe through
            // SKF_DeviceNotFound_Result and a SMF_ERROR_DEVICEEXCEPTION result. Every other device
            // error is just logged into the result.
            int errCode = e.getError().getCode();
            if(errCode == 0x0A00000C){
                SKF_DeviceNotFound_Result(smfCtx);
                result.setErrorCode(SMF_ERROR_DEVICEEXCEPTION.getId());
            } else {
                logErr(e, "SMF_InitializeOffline.failed", result);
            }
        }
        return result;
    }

    /**
     * Deletes three provider config and database files from the app's assets directory, clears the
     * cached policy and blanks the stored SSO uid, version and SSL policy. It then runs
     * SMF_ResetAll, so the next initialization starts from freshly released assets.
     */
    private void SKF_DeviceNotFound_Result(SMFCtx ctx){
        String[] filenames = new String[] { "sdk.configuration.ini",
                "SKFConfig.ini", "skf@Root.db"};
        FileUtils.deleteFiles(mContext.getApplicationInfo().dataDir + "/assets", filenames);

        //同时清空Cache Policy
        PolicyParseHelper.clearCachePolicy("");
        StorageManager.getInstance().insert("SSO_LATEST_UID", "");
        StorageManager.getInstance().insert("SSO_LATEST_VER", "");
        StorageManager.getInstance().insert("SSL_POLICY", "");

        SMF_ResetAll(ctx);
    }


    /**
     * Derives the certificate id from the encoded sign public key (true selects the signing key)
     * and stores it in userInfoCfg. If the device returns no key, the cid stays as before, which
     * after SMF_Initialize_pre is empty.
     */
    private void freshCid(JDevice jdevice) throws DeviceException {
        JDeviceEnroll jDevicEnroll = new JDeviceEnroll(jdevice);
        PublicKey pk = jDevicEnroll.exportPublicKey(true);
        if (pk != null) {
            String cid = IDHelper.generateCid(pk.getEncoded());
            userInfoCfg.setCid(cid);
        }
        Log.e("MutipleCertTestAct", "手机号及证书标识关联关系==》UID:" + userInfoCfg.getUid() + ",CID:" + userInfoCfg.getCid() + ",jDevice:AppName=" + jdevice.getAppName() + ";DevName=" + jdevice.getDevName()+";ConName="+ jdevice.getConName());
    }

    /**
     * 释放所有资源，终止SDK框架、数字证书设备
     *
     * @param smfctx
     *            SMF句柄
     */
    @Override
    public Result SMF_Uninitialize(SMFCtx smfctx) {
        Result result = new Result();
        // Only checks the context. No device, provider, engine or SDK state is released by this
        // method.
        if (!CheckKit.validSmfCtx(smfctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        result.setErrorCode(SMF_OK.getId());
        return result;
    }

    /**
     * 恢复出厂设置
     *
     * @param ctx
     *            SMF句柄
     */
    @Override
    public synchronized Result SMF_ResetAll(SMFCtx ctx) {
        Result result = new Result();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        boolean success = false;
        try {
            success = deleteAll(ctx);
            File parent_dir = new File(
                    mContext.getApplicationInfo().dataDir + "/assets/");
            String[] excludes = { "skf@Root.db" };
            success = deleteDir(parent_dir, excludes);
        } catch (DeviceException e) {
            e.printStackTrace();
            result.setMessage("deleteDir failed." + e.toString());
        }
        if (success) {
            // After the wipe, SKFConfig.ini is released again and the provider handles are
            // rebuilt. A handle failure is only logged and still yields SMF_OK.
            SkfProviderFileStore.releaseAssetsFiles(CURRENT, new String[]{"SKFConfig.ini"}, false);
            try {
                resetHandle(ctx);
            } catch (Exception e) {
                LogLite.e("reset handle failed in ismf resetAll" + getStringFromThrow(e));
                e.printStackTrace();
            }
            result.setErrorCode(SMF_OK.getId());
        } else {
            result.setErrorCode(SMF_FAILED.getId());
        }
        return result;
    }

    /**
     * Rebuilds the file-store provider after a wipe. It clears the device (errors swallowed),
     * unloads the old store library, loads the store provider again, then points both the
     * context's JDevice and sdk.devStub's JDevice at the new provider handle. This keeps JDevice
     * objects created earlier usable.
     */
    private void resetHandle(SMFCtx smfctx) throws Exception {

        try {
            clearDev();
        } catch (Throwable e) {
            LogLite.e("resetHandle failed in ismf:" + getStringFromThrow(e));
        }

        ProviderMgr.getP7Provider().UnInitProvider(mContext.getApplicationInfo().dataDir
                + "/lib/" + "libSKFFileStore.so");
        ProviderMgr.loadProvider("KOAL File Store v1.0", mContext);

        // Takes the first registered provider's handle, as deleteAll and clearDev also do, so it
        // relies on the file store being first in that list.
        long handle = ProviderMgr.getProviders()[0].getHandle();
        if (smfctx != null) {
            smfctx.jDevice.getHandle().resetHandle(handle);
        }
        if (sdk.devStub.getJDevice() != null) {
            sdk.devStub.getJDevice().getHandle().resetHandle(handle);
        }
    }

    /**
     * The phone's device id, or null when there is none or the app may not read it.
     */
    private String getDeviceId() {
        // Callers treat a null and an empty id alike: SMF_Initialize checks with TextUtils.isEmpty
        // and SMF_GetOnlineInitPolicy with StringUtils.isEmpty.
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(mContext.TELEPHONY_SERVICE);
        try {
            return telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            Log.d("[FS]","ismf get imei denied:" + e.getMessage());
            return null;
        }
    }

    /**
     * Connects to device "dev1" through the first provider and deletes every application,
     * authenticating with the context's device PIN before each delete. Disconnect runs in finally
     * even if a delete throws. The SDK's stored ids are reset only when all deletes succeed.
     */
    private boolean deleteAll(SMFCtx smfctx) throws DeviceException {
        long handle = ProviderMgr.getProviders()[0].getHandle();
        long connect = ProviderLoader.connect(handle, "dev1");
        try {
            String[] appNames = ProviderLoader.enumApplication(handle, connect);
            for (String appName : appNames) {
                ProviderLoader.authDevice(handle, connect, smfctx.certDevice.device_pin.getBytes());
                ProviderLoader.deleteApplication(handle, connect, appName);
            }
        } finally {
            ProviderLoader.disConnect(handle, connect);
        }

        IDHelper.reset(sdk.getUserInfoCfg());

        return true;
    }

    /**
     * 查询证书状态
     *
     * @param smfctx
     *            SMF句柄
     * @param isLocal
     *            true-本地，false-远程
     */
    @Override
    public synchronized Result<Integer> SMF_CertState(SMFCtx smfctx, boolean isLocal) {
        // Preset to SMF_FAILED so that any path below that does not reach a success branch reports
        // failure.
        Result<Integer> result = new Result<>();
        result.setErrorCode(SMF_FAILED.getId());
        if (!CheckKit.validSmfCtx(smfctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        // The sdk stubs work on devStub's device, so the context's device must be bound before any
        // sdk status call.
        sdk.devStub.setJDevice(smfctx.jDevice);
        if (isLocal) {
            try {
                StatusLocalCert sts = sdk.certBusinessStub
                        .getLocalCertStatus(smfctx.certType.cert_type_is_dual_cert);
                result.setErrorCode(SMF_OK.getId());
                // Local status is reduced to 0 (a sign certificate is present, expired or not; see
                // isCertExist) or -1 (none).
                result.setObject(isCertExist(sts) ? 0 : -1);
            } catch (CdsSdkException | DeviceException e) {
                // A device "certificate not found" error counts as a normal answer of -1 with
                // SMF_OK; any other error is logged as a failure.
                if (e instanceof DeviceException
                        && ((DeviceException) e).getError().equals(DeviceError.SAR_CERTNOTFOUNDERR)) {
                    result.setErrorCode(SMF_OK.getId());
                    result.setObject(-1);
                } else {
                    logErr(e, "SMF_CertState.failed", result);
                }
            }
        } else {
            try {
                StatusRemoteCert sts = sdk.queryCertState();
                result.setErrorCode(SMF_OK.getId());
                // For the remote query the object is the numeric id of the server-side
                // StatusRemoteCert.
                result.setObject(sts.getId());
            } catch (CdsSdkException | CdsApiException | DeviceException e) {
                logErr(e, "SMF_CertState.failed", result);
            }
        }
        return result;
    }

    /**
     * 证书签发
     *
     * @param ctx
     *            SMF句柄
     * @param pin
     *            用户PIN码（6字节以上）
     */
    @Override
    public synchronized Result SMF_CertEnroll(SMFCtx ctx, String pin) {
        Args.notNull(pin, "userPin");
        Result result = new Result();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        // Binds the device before the status calls, because the sdk enrolment steps act on
        // devStub's device.
        sdk.devStub.setJDevice(ctx.jDevice);
        try {
            StatusLocalCert localStatus = sdk.getLocalCertStatus();
            StatusRemoteCert remoteStatus;
            // 首次签发证书，不需要检查远程证书状态
            if (localStatus != StatusLocalCert.S_LOCAL_NOSIGNKEY_NOSIGNCERT &&
                    localStatus != StatusLocalCert.S_LOCAL_HASSIGNKEY_NOSIGNCERT &&
                    localStatus != StatusLocalCert.D_LOCAL_NOSIGNKEY_NOSIGNCERT_NOENCKEY_NOENCCERT &&
                    localStatus != StatusLocalCert.D_LOCAL_HASSIGNKEY_NOSIGNCERT_NOENCKEY_NOENCCERT &&
                    !TextUtils.isEmpty(sdk.getUserInfoCfg().getCid())) {
                remoteStatus = sdk.queryCertState();
            } else {
                remoteStatus = StatusRemoteCert.UNREGISTERED;
            }
            switch (remoteStatus) {
                case UNREGISTERED:
                case TOBE_REVOKED:
                case CERT_REVOKED:
                case ISSUED:
                case LOGOUT:
                    // All five listed states re-apply. Only a TOBE_ISSUE or ISSUED answer
                    // continues to issueCert below. Any other answer ends the call with a pending
                    // result that names TOBE_ISSUE as the expected state.
                    StatusRemoteCert sts = sdk.applyCert();
                    LogLite.w("cert status query in certEnroll after applyCert:"+sts.getId()+","+ sts.getCaption());
                    if (sts == StatusRemoteCert.TOBE_ISSUE
                            || sts == StatusRemoteCert.ISSUED) {
                        break;
                    } else {
                        if (sts == StatusRemoteCert.REGISTER2REVIEW) {
                            // On REGISTER2REVIEW the PIN is still moved from the fixed initial PIN
                            // to the user's PIN, even though the certificate is not issued in this
                            // call.
                            sdk.changePin("111111", pin);
                        }
                        logPending(StatusRemoteCert.TOBE_ISSUE, sts, result);
                        return result;
                    }
                case TOBE_ISSUE:
                    break;
                default:
                    logPending(remoteStatus, result);
                    return result;
            }
            /** ################## 取得证书 ##################### **/
            sdk.issueCert();
            /** ################## 设置PIN码 ##################### **/
            // 由默认PIN码改为用户PIN码
            sdk.changePin("111111", pin);
            // 告知服务器签发结果
            sdk.feedback(TypeFeedback.ISSUE_CERT, true, "签发证书");
            result.setErrorCode(SMF_OK.getId());
        } catch (CdsSdkException | CdsApiException | DeviceException e) {
            logErr(e, "SMF_CertEnroll failed", result);
        }
        return result;
    }

    /**
     * 证书更新
     *
     * @param ctx
     *            SMF句柄
     */
    @Override
    public synchronized Result SMF_CertDelay(SMFCtx ctx) {
        Result result = new Result();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        // Three preconditions, checked in this order: a valid context, a local certificate, and a
        // PIN already verified on the device (SMF_VerifyPin).
        if (!CertKit.localCertExist(this, ctx)) {
            result.setResult(result, SMF_NO_LOCAL_CERT_FOUND);
            return result;
        }
        if (!ctx.jDevice.isUserVerified()) {
            result.setResult(result, SMF_NOT_LOGIN);
            return result;
        }
        sdk.devStub.setJDevice(ctx.jDevice);
        try {
            StatusRemoteCert sts = sdk.queryCertState();
            LogLite.d("zzz1"+sts.getId());
            Log.d("zzzzzzz", "zzz1"+sts.getId());
            // Branches on the raw numeric status id. For 2000 an update is applied for first; 2002
            // and 2004 go straight to updateCert. All three report the result to the server, and
            // any other id gives a pending result.
            switch (sts.getId()) {
                case 2000:
                    sdk.applyUpdateCert(TypeUpdate.SUBJECT_UPDATE);
                    Log.d("zzzzzzz", "zzz2");
                    sdk.updateCert(TypeUpdate.SUBJECT_UPDATE);
                    // 告知更新结果
                    sdk.feedback(TypeFeedback.UPDATE_CERT, true, "更新证书");
                    result.setErrorCode(SMF_OK.getId());
                    break;
                case 2002:
                    sdk.updateCert(TypeUpdate.SUBJECT_UPDATE);
                    // 告知更新结果
                    sdk.feedback(TypeFeedback.UPDATE_CERT, true, "更新证书");
                    result.setErrorCode(SMF_OK.getId());
                    break;
                case 2004:
                    Log.d("zzzzzzz", "zzz2");
                    sdk.updateCert(TypeUpdate.SUBJECT_UPDATE);
                    // 告知更新结果
                    sdk.feedback(TypeFeedback.UPDATE_CERT, true, "更新证书");
                    result.setErrorCode(SMF_OK.getId());
                    break;
                default:
                    Log.d("zzzzzzz",sts.getId()+" "+sts.getCaption());
                    logPending(sts, result);
            }

        } catch (CdsSdkException | CdsApiException | DeviceException e) {
            Log.d("zzzzzzz", "zzz4");
            e.printStackTrace();
            logErr(e, "SMF_CertDelay.failed", result);
        }
        Log.d("zzzzzzz","zzz3"+ result.getErrorCode()+" "+result.getDetail()+" "+result.getMessage());
        return result;
    }

    /**
     * 证书更新
     *
     * @param ctx
     *            SMF句柄
     */
    @Override
    public synchronized Result SMF_CertRenew(SMFCtx ctx) {
        Result result = new Result();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        if (!CertKit.localCertExist(this, ctx)) {
            result.setResult(result, SMF_NO_LOCAL_CERT_FOUND);
            return result;
        }
        if (!ctx.jDevice.isUserVerified()) {
            result.setResult(result, SMF_NOT_LOGIN);
            return result;
        }
        sdk.devStub.setJDevice(ctx.jDevice);
        try {
            StatusRemoteCert sts = sdk.queryCertState();
            // Status ISSUED must first be turned into TOBE_UPDATE through applyUpdateCert, and
            // then falls through to the TOBE_UPDATE case. Any other answer, or any other starting
            // state, ends with a pending result.
            switch (sts) {
                case ISSUED:// 证书已生效，先申请更新
                    sts = sdk.applyUpdateCert(TypeUpdate.SUBJECT_UPDATE);
                    if (sts != StatusRemoteCert.TOBE_UPDATE) {
                        logPending(StatusRemoteCert.TOBE_UPDATE, sts, result);
                        return result;
                    }
                case TOBE_UPDATE:// 证书待更新
                    break;
                default:
                    logPending(sts, result);
                    return result;
            }
            // A subject update is installed with the same key pair; SMF_CertUpdate uses
            // KEYPAIR_POSTPONE instead.
            sdk.updateCert(TypeUpdate.SUBJECT_UPDATE);
            // 告知更新结果
            sdk.feedback(TypeFeedback.UPDATE_CERT, true, "更新证书");
            result.setErrorCode(SMF_OK.getId());
        } catch (CdsSdkException | CdsApiException | DeviceException e) {
            logErr(e, "SMF_CertRenew.failed", result);
        }
        return result;
    }

    /**
     * 证书换发
     *
     * @param ctx
     *            SMF句柄
     */
    @Override
    public synchronized Result SMF_CertUpdate(SMFCtx ctx) {
        Result result = new Result();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        if (!CertKit.localCertExist(this, ctx)) {
            result.setResult(result, SMF_NO_LOCAL_CERT_FOUND);
            return result;
        }
        if (!ctx.jDevice.isUserVerified()) {
            result.setResult(result, SMF_NOT_LOGIN);
            return result;
        }
        sdk.devStub.setJDevice(ctx.jDevice);
        try {
            StatusRemoteCert sts = sdk.queryCertState();
            // Same flow as SMF_CertRenew, but with KEYPAIR_POSTPONE: ISSUED must become
            // TOBE_KEYUPDATE through applyUpdateCert before falling through to the update.
            switch (sts) {
                case ISSUED:// 证书有效，先申请换发
                    sts = sdk.applyUpdateCert(TypeUpdate.KEYPAIR_POSTPONE);
                    if (sts != StatusRemoteCert.TOBE_KEYUPDATE) {
                        logPending(StatusRemoteCert.TOBE_KEYUPDATE, sts, result);
                        return result;
                    }
                case TOBE_KEYUPDATE:// 证书待换发
                    break;
                default:
                    logPending(sts, result);
                    return result;
            }
            sdk.updateCert(TypeUpdate.KEYPAIR_POSTPONE);
            // 告知更新结果
            sdk.feedback(TypeFeedback.REPLACE_CERT, true, "换发证书");
            result.setErrorCode(SMF_OK.getId());
        } catch (CdsSdkException | CdsApiException | DeviceException e) {
            logErr(e, "SMF_CertUpdate.failed", result);
        }
        return result;
    }

    /**
     * 证书恢复
     *
     * @param ctx
     *            SMF句柄
     */
    @Override
    public synchronized Result SMF_CertRecover(SMFCtx ctx, String ukey_msg, String auth_code) {
        // Needs only a valid context and a verified PIN; no local certificate is required.
        // Recovery succeeds only when the server reports ISSUED afterwards; every other status
        // gives error code 1.
        Result result = new Result();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        if (!ctx.jDevice.isUserVerified()) {
            result.setResult(result, SMF_NOT_LOGIN);
            return result;
        }
        sdk.devStub.setJDevice(ctx.jDevice);
        try {
            StatusRemoteCert sts = sdk.recoverCert(ukey_msg, auth_code);
            switch (sts) {
                case ISSUED:// 证书已生效
                    result.setErrorCode(SMF_OK.getId());
                    break;
                default:
                    result.setErrorCode(1);
                    break;
            }
        } catch (CdsSdkException | CdsApiException | DeviceException e) {
            logErr(e, "SMF_CertUpdate.failed", result);
        }
        return result;
    }

    /**
     * 证书注销
     *
     * @param ctx
     *            SMF句柄
     */
    @Override
    public synchronized Result SMF_CertRevoke(SMFCtx ctx) {
        Result result = new Result();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        if (!CertKit.localCertExist(this, ctx)) {
            result.setResult(result, SMF_NO_LOCAL_CERT_FOUND);
            return result;
        }
        if (!ctx.jDevice.isUserVerified()) {
            result.setResult(result, SMF_NOT_LOGIN);
            return result;
        }
        sdk.devStub.setJDevice(ctx.jDevice);
        try {
            // TOBE_REVOKED revokes at once with the device PIN. ISSUED first applies for
            // revocation and revokes only if the server answers TOBE_REVOKED. Other states give a
            // pending result.
            StatusRemoteCert sts = sdk.queryCertState();
            switch (sts) {
                case TOBE_REVOKED:// 证书待注销
                    sdk.revokeCert(ctx.certDevice.device_pin);
                    result.setErrorCode(SMF_OK.getId());
                    break;
                case ISSUED:
                    sts = sdk.applyRevokeCert();
                    if (sts != StatusRemoteCert.TOBE_REVOKED) {
                        logPending(StatusRemoteCert.TOBE_REVOKED, sts, result);
                    } else {
                        sdk.revokeCert(ctx.certDevice.device_pin);
                        result.setErrorCode(SMF_OK.getId());
                    }
                    break;
                default:
                    logPending(sts, result);
                    break;
            }
        } catch (CdsSdkException | CdsApiException | DeviceException e) {
            logErr(e, "SMF_CertRevoke.failed", result);
        }
        // 清除缓存政策
        PolicyParseHelper.clearCachePolicy("");
        return result;
    }

    /**
     * 证书安装
     *
     * @param ctx
     *            SMF句柄
     */
    @Override
    public synchronized Result SMF_CertInstall(SMFCtx ctx) {
        Result result = new Result();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        // Needs no local certificate or PIN check. Each pending server state maps to one install
        // step: TOBE_ISSUE issues, and the three TOBE_* update states install with their matching
        // TypeUpdate.
        sdk.devStub.setJDevice(ctx.jDevice);
        try {
            StatusRemoteCert sts = sdk.queryCertState();
            switch (sts) {
                case TOBE_ISSUE:// 证书待签发/待首次安装
                    sdk.issueCert();
                    result.setErrorCode(SMF_OK.getId());
                    break;
                case TOBE_UPDATE:// 证书待更新/待安装
                    sdk.updateCert(TypeUpdate.SUBJECT_UPDATE);
                    result.setErrorCode(SMF_OK.getId());
                    break;
                case TOBE_KEYUPDATE:// 证书待换发/待安装
                    sdk.updateCert(TypeUpdate.KEYPAIR_POSTPONE);
                    result.setErrorCode(SMF_OK.getId());
                    break;
                case TOBE_POSTPONE:// 证书待延期/待安装
                    sdk.updateCert(TypeUpdate.POSTPONE_UPDATE);
                    result.setErrorCode(SMF_OK.getId());
                    break;
                default:
                    logPending(sts, result);
                    break;
            }
        } catch (CdsSdkException | CdsApiException | DeviceException e) {
            logErr(e, "SMF_CertInstall.failed", result);
        }
        return result;
    }

    /**
     * PIN码重置
     *
     * @param ctx
     *            SMF句柄
     * @param newPin
     *            新用户PIN码（6字节以上）
     */
    @Override
    public synchronized Result SMF_PinReset(SMFCtx ctx, String newPin) {
        Args.notNull(newPin, "newPin");
        Result result = new Result();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        if (!CertKit.localCertExist(this, ctx)) {
            result.setResult(result, SMF_NO_LOCAL_CERT_FOUND);
            return result;
        }
        sdk.devStub.setJDevice(ctx.jDevice);
        try {
            StatusRemoteCert sts = sdk.queryCertState();
            // ISSUED first applies for unlock and continues only on TOBE_UNLOCKED. unlockCert
            // returns the device's user PIN, which resetPin then replaces with newPin.
            switch (sts) {
                case ISSUED:// 证书已生效，先申请解锁
                    sts = sdk.applyUnlockCert();
                    if (sts != StatusRemoteCert.TOBE_UNLOCKED) {
                        logPending(StatusRemoteCert.TOBE_UNLOCKED, sts, result);
                    } else {
                        String outUserPin = sdk.unlockCert();
                        sdk.resetPin(outUserPin, newPin);
                        result.setErrorCode(SMF_OK.getId());
                    }
                    break;
                case TOBE_UNLOCKED:// 证书待解锁
                    String outUserPin = sdk.unlockCert();
                    sdk.resetPin(outUserPin, newPin);
                    result.setErrorCode(SMF_OK.getId());
                    break;
                default:
                    logPending(sts, result);
                    break;
            }
        } catch (CdsSdkException | CdsApiException | DeviceException e) {
            logErr(e, "SMF_PinReset.failed", result);
        }
        return result;
    }

    /**
     * 生成P10请求包（Base64）
     *
     * @param ctx
     *            SMF句柄
     */
    @Override
    public synchronized Result<String> SMF_CertEnrollOffline(SMFCtx ctx) {
        Result<String> result = new Result<>();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        sdk.devStub.setJDevice(ctx.jDevice);
        try {
            // The false flag and null arguments request a first-time PKCS#10; SMF_CertDelayOffline
            // passes true with a label and the current cid.
            String p10 = sdk.certFunctionStub.genPKCS10Request(false, null, null);
            result.setErrorCode(SMF_OK.getId());
            result.setObject(p10);
        } catch (DeviceException | CdsSdkException e) {
            logErr(e, "SMF_CertEnrollOffline.failed", result);
        }
        return result;
    }

    /**
     * 取当前证书公钥的CID
     *
     * @param ctx
     *            SMF句柄
     */
    @Override
    public synchronized Result<String> SMF_GetCid(SMFCtx ctx) {
        Result<String> result = new Result<>();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        try {
            JDeviceEnroll jdeviceEnroll = new JDeviceEnroll(ctx.jDevice);
            // Uses the same derivation as freshCid (encoded sign public key), but only returns the
            // id and does not store it in userInfoCfg.
            String cid = IDHelper.generateCid(jdeviceEnroll.exportPublicKey(true).getEncoded());
            result.setErrorCode(SMF_OK.getId());
            result.setObject(cid);
        } catch (DeviceException e) {
            logErr(e, "SMF_GetCid.failed", result);
        }
        return result;
    }

    /**
     * 生成P10请求包（Base64）
     *
     * @param ctx
     *            SMF句柄
     */
    @Override
    public synchronized Result<String> SMF_CertDelayOffline(SMFCtx ctx) {
        Result<String> result = new Result<>();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        if (!CertKit.localCertExist(this, ctx)) {
            result.setResult(result, SMF_NO_LOCAL_CERT_FOUND);
            return result;
        }
        sdk.devStub.setJDevice(ctx.jDevice);
        try {
            JDeviceEnroll jdeviceEnroll = new JDeviceEnroll(ctx.jDevice);
            // The cid of the current sign key is embedded in the request, tying the new PKCS#10 to
            // the existing certificate.
            String cid = IDHelper.generateCid(jdeviceEnroll.exportPublicKey(true).getEncoded());
            String p10 = sdk.certFunctionStub.genPKCS10Request(true,
                    "SMF_CertDelayOffline", cid);
            result.setErrorCode(SMF_OK.getId());
            result.setObject(p10);
        } catch (CdsSdkException | DeviceException e) {
            logErr(e, "SMF_CertDelayOffline", result);
        }
        return result;
    }

    /**
     * 证书续期
     *
     * @param ctx
     *            SMF句柄
     */
    @Override
    public synchronized Result<String> SMF_CertRenewOffline(SMFCtx ctx) {
        // Offline renewal produces the same request as offline delay.
        return SMF_CertDelayOffline(ctx);
    }

    /**
     * 证书换发
     *
     * @param ctx
     *            SMF句柄
     */
    @Override
    public synchronized Result<String> SMF_CertUpdateOffline(SMFCtx ctx) {
        return null;
    }

    /**
     * 证书注销
     *
     * @param ctx
     *            SMF句柄
     */
    @Override
    public synchronized Result SMF_CertRevokeOffline(SMFCtx ctx) {
        Result result = new Result();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        if (!CertKit.localCertExist(this, ctx)) {
            result.setResult(result, SMF_NO_LOCAL_CERT_FOUND);
            return result;
        }
        try {
            // Offline revocation contacts no server. It deletes the whole application named in the
            // context from the device, authenticated with the device PIN, which removes its
            // containers and certificates.
            JDeviceMgr.deleteApplication(ctx.jDevice,
                    ctx.jDevice.getAppName(), ctx.certDevice.device_pin.getBytes());
            result.setErrorCode(SMF_OK.getId());
        } catch (DeviceException e) {
            logErr(e, "SMF_CertRevokeOffline.failed", result);
        }
        return result;
    }

    /**
     * 离线安装证书
     *
     * @param ctx
     *            SMF句柄
     * @param b64Cert
     *            Base64格式签名证书
     * @param pin
     *            用户PIN码
     */
    @Override
    public synchronized Result SMF_CertInstallOffline(SMFCtx ctx, String b64Cert,
                                                      String pin) {
        Args.notNull(pin, "userPin");
        Args.notNull(b64Cert, "b64Cert");
        Result result = new Result();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        JDeviceEnroll jdeviceEnroll = new JDeviceEnroll(ctx.jDevice);
        try {
            // The certificate is imported first. Only after a successful import is the fixed
            // initial PIN replaced with the caller's PIN, so a failed import leaves the PIN
            // unchanged.
            jdeviceEnroll.importCertificate(true,
                    Base64.decodeBase64(b64Cert.getBytes()));
            JDeviceMgr.changePIN(ctx.jDevice, PINType.USER,
                    "111111", pin);
            result.setErrorCode(SMF_OK.getId());
        } catch (DeviceException e) {
            logErr(e, "SMF_CertInstallOffline.failed", result);
        }
        return result;
    }

    /**
     * PIN码重置，管理员权限
     *
     * @param ctx
     *            SMF句柄
     * @param soPin
     *            SO PIN码（8-16字节）
     * @param newPin
     *            新用户PIN码（6字节以上）
     */
    @Override
    public synchronized Result SMF_PinResetOffline(SMFCtx ctx, String soPin, String newPin) {
        Args.notNull(soPin, "soPin");
        Args.notNull(newPin, "newPin");
        Result result = new Result();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        if (!CertKit.localCertExist(this, ctx)) {
            result.setResult(result, SMF_NO_LOCAL_CERT_FOUND);
            return result;
        }
        try {
            // The SO PIN unlocks the user PIN on the device and sets it to newPin, without any
            // server call.
            JDeviceMgr.unlockUser(ctx.jDevice, soPin, newPin);
            result.setErrorCode(SMF_OK.getId());
        } catch (DeviceException e) {
            logErr(e, "SMF_PinResetOffline.failed", result);
        }
        return result;
    }

    /**
     * 导出证书
     *
     * @param ctx
     *            SMF句柄
     * @param isSignCert
     *            true-签名证书，false-加密证书
     */
    @Override
    public synchronized Result<String> SMF_ExportCertificate(SMFCtx ctx,
                                                             boolean isSignCert) {
        Result<String> result = new Result<>();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        if (!CertKit.localCertExist(this, ctx)) {
            result.setResult(result, SMF_NO_LOCAL_CERT_FOUND);
            return result;
        }
        try {
            JDeviceEnroll jdeviceEnroll = new JDeviceEnroll(ctx.jDevice);
            Certificate cert = jdeviceEnroll.exportCertificate(isSignCert);
            // The exported certificate is DER-encoded and then Base64-encoded as ASCII.
            byte[] b64Cert = Base64.encodeBase64(cert.encode());
            String certi = new String(b64Cert);
            result.setErrorCode(SMF_OK.getId());
            result.setObject(certi);
        } catch (DeviceException | EncodeException e) {
            logErr(e, "SMF_ExportCertificate failed.", result);
        }
        return result;
    }

    /**
     * 获取数字证书属性项
     *
     * @param ctx
     *            SMF句柄
     * @param attrId
     *            属性ID
     * @param isSignCert
     *            true-签名证书，false-加密证书
     */
    @Override
    public synchronized Result<String> SMF_GetCertInfo(SMFCtx ctx, int attrId,
                                                       boolean isSignCert) {
        Result result = new Result();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        if (!CertKit.localCertExist(this, ctx)) {
            result.setResult(result, SMF_NO_LOCAL_CERT_FOUND);
            return result;
        }
        JDeviceEnroll jdeviceEnroll = new JDeviceEnroll(ctx.jDevice);
        String str = null;
        try {
            Certificate theCert = jdeviceEnroll.exportCertificate(isSignCert);
            // Maps a numeric attribute id to one certificate field. Ids outside the listed cases
            // set SMF_FAILED through logErrStr. Case 28 leaves the value null.
            switch (attrId) {
                case 1:
                    str = theCert.getVersion().toString();
                    break;
                case 2:
                    str = theCert.getSerialNumber().toString();
                    break;
                case 5:
                    str = theCert.getIssuer().toString();
                    break;
                case 6:
                    str = theCert.getValidity().toString();
                    break;
                case 7:
                    str = theCert.getSubject().toString();
                    break;
                case 8:
                    byte[] base64Pk = Base64.encodeBase64(theCert.getPublicKey()
                            .getEncoded());
                    str = new String(base64Pk);
                    break;
                case 9:
                    str = "";
                    // The extensions' toString values are joined with no separator between them.
                    int count = theCert.getExtensions().getComponentCount();
                    for (int i = 0; i < count; i++) {
                        str += theCert.getExtensions().getExtension(i).toString();
                    }
                    break;
                case 23:

                    // Reports the basicConstraints CA flag. A missing extension or a missing CA
                    // value throws SmfSdkException, which the catch below turns into an error
                    // result.
                    OctetString extBasicConstraints = theCert
                            .getExtension(Identifiers.id_ce_basicConstraints);
                    if (extBasicConstraints == null) {
                        throw new SmfSdkException("基本限制扩展项不存在");
                    } else {
                        BasicConstraints basicConstraints = new BasicConstraints();
                        basicConstraints.decode((byte[]) extBasicConstraints.getValue());

                        if (null == basicConstraints.getCA().getValue()) {
                            throw new SmfSdkException("基本限制扩展项存在，但是指定CA值为NULL");
                        }
                        str = basicConstraints.getCA().getValue().toString();
                    }
                    break;
                case 19:

                    str = CertKit.getCertKeyUsage(theCert);
                    break;
                case 20:
                    str = CertKit.getCertPriKeyUsagePeriod(theCert);
                    break;
                case 21:

                    str = CertKit.getCertPolicy(theCert);
                    break;
                case 22:
                    str = CertKit.getPolicyMapping(theCert);
                    break;
                case 24:
                    str = CertKit.getPolicyConstraints(theCert);
                    break;
                case 17:
                    OctetString authExtValue = theCert
                            .getExtension(Identifiers.id_ce_authorityKeyIdentifier);
                    if (authExtValue == null) {
                        throw new SmfSdkException("颁发者密钥标识符不存在");
                    } else {
                        AuthorityKeyIdentifier authKeyIdentifier = new AuthorityKeyIdentifier();
                        authKeyIdentifier.decode((byte[]) authExtValue.getValue());
                        byte[] bytesAuthKeyIdentifier = (byte[]) authKeyIdentifier
                                .getKeyIdentifier().getValue();
                        // The key identifier bytes are hex-encoded in lowercase by Hex.encodeHex.
                        str = new String(Hex.encodeHex(bytesAuthKeyIdentifier));
                    }
                    break;
                case 18:
                    OctetString subjectExtValue = theCert
                            .getExtension(Identifiers.id_ce_subjectKeyIdentifier);
                    if (subjectExtValue == null) {
                        throw new SmfSdkException("主题密钥标识符不存在");
                    } else {
                        SubjectKeyIdentifier subjectKeyIdentifier = new SubjectKeyIdentifier();
                        subjectKeyIdentifier.decode((byte[]) subjectExtValue.getValue());
                        byte[] subjectKeyID = (byte[]) subjectKeyIdentifier.getValue();
                        str = new String(Hex.encodeHex(subjectKeyID));
                    }
                    break;
                case 25:
                    str = CertKit.getCertExtKeyUsage(theCert);
                    break;
                case 26:
                    str = CertKit.getCrlSite(theCert);
                    break;
                case 27:

                    str = CertKit.getNetscapeCertType(theCert);
                    break;
                case 28:
                    break;
                case 33:
                    str = theCert.getIssuerCommonName().toString();
                    break;
                case 34:

                    str = theCert.getIssuer().getAttributeValue(
                            kl.security.pki.x520.Identifiers.organizationName);
                    break;
                case 35:

                    str = theCert.getIssuer().getAttributeValue(
                            kl.security.pki.x520.Identifiers.organizationalUnitName);
                    break;
                case 49:

                    str = theCert.getSubjectCommonName();
                    break;
                case 50:
                    str = theCert.getSubject().getAttributeValue(
                            kl.security.pki.x520.Identifiers.organizationName);
                    break;
                case 51:

                    str = theCert.getSubject().getAttributeValue(
                            kl.security.pki.x520.Identifiers.organizationalUnitName);
                    break;
                case 52:
                    str = theCert.getSubjectEmailAddress();
                    break;
                case 53:
                    // Dates are formatted as yyyy/MM/dd in the default locale and time zone. Note
                    // the prefix "NOTBEFORE:" has no space while "NOTAFTER: " has one.
                    str = "NOTBEFORE:"
                            + new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                            .format(theCert.getValidFromValue());
                    break;
                case 54:
                    str = "NOTAFTER: "
                            + new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                            .format(theCert.getValidToValue());
                    break;
                case 55:

                    // BigInteger.toByteArray keeps a leading sign byte, so a serial of 0x80
                    // becomes bytes 00 80 and the string "0080".
                    BigInteger bs = (BigInteger) theCert.getSerialNumber()
                            .getValue();
                    str = new String(Hex.encodeHex(bs.toByteArray())).toUpperCase();
                    break;
                default:
                    logErrStr("unknown type:" + attrId, result, SMF_FAILED.getId());
                    break;
            }
        } catch (DecodeException | DeviceException | SmfSdkException e) {
            logErr(e, "SMF_GetCertInfo failed", result);
        }
        // Runs after the catch as well, so on failure the object is whatever str held when the
        // exception occurred, usually null.
        result.setObject(str);
        return result;
    }

    /**
     * 根据OID获取证书扩展项
     *
     * @param ctx
     *            SMF句柄
     * @param oID
     *            OID字符串
     * @param isSignCert
     *            true-签名证书，false-加密证书
     */
    @Override
    public synchronized Result<String> SMF_GetCertInfoByOid(SMFCtx ctx, String oID,
                                                            boolean isSignCert) {
        Args.notNull(oID, "oid");
        Result<String> result = new Result<>();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        if (!CertKit.localCertExist(this, ctx)) {
            result.setResult(result, SMF_NO_LOCAL_CERT_FOUND);
            return result;
        }
        JDeviceEnroll jdeviceEnroll = new JDeviceEnroll(ctx.jDevice);
        try {
            Certificate cert = jdeviceEnroll.exportCertificate(isSignCert);
            // The OID is built from the dotted string and the certificate's extension with that
            // OID is returned as its OctetString text. An absent extension gives SMF_FAILED.
            ObjectIdentifier objectIdentifier = new ObjectIdentifier(oID);
            objectIdentifier.setValue(oID);
            OctetString extValue = cert.getExtension(objectIdentifier);
            if (extValue == null) {
                logErrStr("extension not found:" + oID, result, SMF_FAILED.getId());
                return result;
            }
            result.setErrorCode(SMF_OK.getId());
            result.setObject(extValue.toString());
        } catch (DeviceException e) {
            logErr(e, "SMF_GetCertInfoByOid failed.", result);
        }
        return result;
    }

    /**
     * 获取签名证书有效期剩余天数
     *
     * @param ctx
     *            SMF句柄
     */
    @Override
    public synchronized Result<Integer> SMF_GetCertExpired(SMFCtx ctx) {
        Result<Integer> result = new Result<>();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        if (!CertKit.localCertExist(this, ctx)) {
            result.setResult(result, SMF_NO_LOCAL_CERT_FOUND);
            return result;
        }
        JDeviceEnroll jdeviceEnroll = new JDeviceEnroll(ctx.jDevice);
        try {
            Certificate theCert = jdeviceEnroll.exportCertificate(true);
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            // Both dates are cut to day precision by formatting before dateDiff, so the time of
            // day does not affect the count.
            int major = dateDiff(format.format(new Date()),
                    format.format(theCert.getValidToValue()), "yyyy/MM/dd");
            result.setErrorCode(SMF_OK.getId());
            result.setObject(major);

        } catch (DeviceException | ParseException e) {
            logErr(e, "SMF_GetCertExpired failed.", result);
        }
        return result;
    }

    /**
     * 验证原文和签名
     *
     * @param ctx
     *            SMF句柄
     * @param b64Cert
     *            Base64格式签名证书
     * @param data
     *            原文
     * @param Base64sign
     *            Base64格式签名值
     */
    @Override
    public synchronized Result SMF_VerifyData(SMFCtx ctx, String b64Cert, byte[] data,
                                              byte[] Base64sign) {
        Args.notNull(b64Cert, "b64cert");
        Args.notNull(data, "plainText");
        Args.notNull(Base64sign, "signature");
        Result result = new Result();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        // The signature argument arrives Base64-encoded and is decoded here; the certificate is
        // parsed from its own Base64 string.
        byte[] sign = Base64.decodeBase64(Base64sign);
        JDeviceEnroll jdeviceEnroll = new JDeviceEnroll(ctx.jDevice);
        boolean ret = false;
        try {
            Certificate x509Cert = CertUtil.generateCertificate(b64Cert);
            PublicKey publicKey = x509Cert.getPublicKey();
            // The verification method is chosen from the certificate's algorithm identifier:
            // SHA256withRSA uses RSAUtils, SM3withSM2 uses SM2Engine, and anything else fails with
            // SMF_FAILED.
            SignMethod signMethod = SignMethod.valueTypeOf(SignAlgorithmUtil.getAlgorithmByOID(x509Cert
                                    .getAlgorithmIdentifier().getAlgorithm().toString()));
            switch (signMethod) {
                case SGD_SHA256_RSA:
                    ret = RSAUtils.verify(publicKey, data, sign,
                            "SHA256WITHRSA");
                    break;
                case SGD_SM3_SM2:
                    ret = new SM2Engine().verify(publicKey, data, sign);
                    break;
                default:
                    logErrStr("Unsupported SignMethod:" + signMethod.getDesc(),
                            result, SMF_FAILED.getId());
                    return result;
            }
        } catch (Exception e) {
            logErr(e, "SMF_VerifyData failed.", result);
            return result;
        }
        // A false verification and a thrown exception both end as a failure code; only a true
        // result gives SMF_OK.
        result.setErrorCode((ret ? SMF_OK : SMF_FAILED).getId());
        return result;
    }

    /**
     * 验证签名
     *
     * @param ctx
     *            SMF句柄
     * @param orignal
     *            原文
     * @param Base64sign
     *            P7签名值
     */
    @Override
    public synchronized Result SMF_VerifyMessage(SMFCtx ctx, byte[] orignal,
                                                 byte[] Base64sign) {
        Args.notNull(orignal, "plainText");
        Args.notNull(Base64sign, "signature");
        Result result = new Result();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        JDeviceEnroll jdeviceEnroll = new JDeviceEnroll(ctx.jDevice);
        boolean ret = false;
        boolean withOrignal = (orignal == null || orignal.length == 0) ? false : true;
        try {
            // The PKCS#7 structure is verified first, in mode 0 when no original is given and 1
            // otherwise.
            ret = JDeviceEnroll.P7Verify(Base64sign, orignal, orignal == null ? 0 : 1);
            // With a non-empty original, a second check runs: the content encapsulated in the
            // SignedData must equal the SHA-256 digest of the original. A signature over anything
            // else fails even if the PKCS#7 check passed.
            if (ret && withOrignal) {
                ContentInfo contentInfo = new ContentInfo();
                contentInfo.decode(Base64sign);
                ret = Arrays.equals((byte[]) ((OctetString) ((SignedData) contentInfo
                                .getContent().getActual()).getContentInfo()
                                .getContent().getActual()).getValue(), MessageDigest
                        .getInstance("SHA256").digest(orignal));
            }
        } catch (Exception e) {
            logErr(e, "SMF_VerifyMessage failed.", result);
        }
        result.setErrorCode((ret ? SMF_OK : SMF_FAILED).getId());
        return result;
    }

    /**
     * 验证签名
     *
     * @param ctx
     *            SMF句柄
     * @param orignal
     *            原文
     * @param Base64sign
     *            P7签名值
     * @param certChain
     *            证书链
     */
    @Override
    public synchronized Result SMF_VerifyMessage(SMFCtx ctx, byte[] orignal,
                                                 byte[] Base64sign, X509Certificate[] certChain) {
        Args.notNull(orignal, "plainText");
        Args.notNull(Base64sign, "signature");
        Result result = new Result();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        JDeviceEnroll jdeviceEnroll = new JDeviceEnroll(ctx.jDevice);
        boolean ret = false;
        boolean withOrignal = (orignal == null || orignal.length == 0) ? false : true;

        try {
            ret = JDeviceEnroll.P7Verify(Base64sign, orignal, orignal == null ? 0 : 1);
            if (ret) {
                // Adds a chain check between the two steps: after the PKCS#7 passes, the caller's
                // certificates must form a PKIX-valid chain to their own self-issued root (see
                // validate). Only then is the content digest compared.
                ret = validate(Arrays.asList(certChain));
            }
            if (ret && withOrignal) {
                ContentInfo contentInfo = new ContentInfo();
                contentInfo.decode(Base64sign);
                ret = Arrays.equals((byte[]) ((OctetString) ((SignedData) contentInfo
                                .getContent().getActual()).getContentInfo()
                                .getContent().getActual()).getValue(), MessageDigest
                        .getInstance("SHA256").digest(orignal));
            }
        } catch (Exception e) {
            logErr(e, "SMF_VerifyMessage failed.", result);
        }
        result.setErrorCode((ret ? SMF_OK : SMF_FAILED).getId());
        return result;
    }

    /**
     * 加密并签名数字信封
     *
     * @param ctx
     *            SMF句柄
     * @param b64Cert
     *            Base64格式对方证书
     * @param data
     *            待加密的数据
     */
    @Override
    public synchronized Result<Byte> SMF_EncryptMessage(SMFCtx ctx, String b64Cert, byte[] data) {
        Args.notNull(b64Cert, "b64encCert");
        Args.notNull(data, "plainText");
        Result result = new Result();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        JDeviceEnroll jdeviceEnroll = new JDeviceEnroll(ctx.jDevice);
        try {
            // The recipient's Base64 certificate seals the data in an enveloped message. The bytes
            // are returned boxed as a Byte[] object array.
            byte[] encryptedData = jdeviceEnroll.EnvelopedEncrypt(b64Cert, data);
            result.setObjectArray(StringKit.translateByteArray(encryptedData));
            result.setErrorCode(SMF_OK.getId());
            d("SMF_EncryptMessage.encryptedData length:" + ((Byte[]) result.getObjectArray()).length);
        } catch (Exception e) {
            logErr(e, "SMF_EncryptMessage failed.", result);
        }
        return result;
    }

    /**
     * 验证PIN码
     *
     * @param ctx
     *            SMF句柄
     * @param pin
     *            用户PIN码（6字节以上）
     */
    @Override
    public synchronized Result<Integer> SMF_VerifyPin(SMFCtx ctx, String pin) {
        Args.notNull(pin, "userPin");
        Result<Integer> result = new Result<>();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        try {

            // Order matters: the user PIN is verified first. Then the P7 engine is opened with the
            // same PIN, and the container is logged on by its "device/application/container" path,
            // so later P7 signing and decryption can use the key.
            JDeviceMgr.verifyPIN(ctx.jDevice, PINType.USER, pin);

            JDeviceMgr.OpenP7Engine(ctx.jDevice,pin,mContext.getApplicationInfo().dataDir +"/lib/" + "libSKFEngine.so");

            String containerName = ctx.jDevice.getDevName()+ "/" + ctx.jDevice.getAppName()
                    + "/" + ctx.jDevice.getConName();
            ProviderMgr.getP7Provider().LogonContainer(containerName, pin);

            result.setErrorCode(SMF_OK.getId());
        } catch (DeviceException e) {
            logErr(e, "SMF_VerifyPin failed.", result);
            // On a wrong PIN the result carries the message "WrongPINException" and the remaining
            // retry count, so the caller can warn before the PIN locks.
            if (e instanceof WrongPINException) {
                result.setMessage("WrongPINException");
                result.setObject(((WrongPINException) e).getRemainingRetryCount());
            }
        }
        return result;
    }

    /**
     * 修改PIN码
     *
     * @param ctx
     *            SMF句柄
     * @param oldPin
     *            旧PIN码
     * @param newPin
     *            新PIN码（6字节以上）
     */
    @Override
    public synchronized Result<Integer> SMF_ChangePin(SMFCtx ctx, String oldPin, String newPin) {
        Args.notNull(oldPin, "oldpin");
        Args.notNull(newPin, "newpin");
        Result<Integer> result = new Result<>();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        try {
            JDeviceMgr.changePIN(ctx.jDevice, PINType.USER, oldPin, newPin);
            result.setErrorCode(SMF_OK.getId());
        } catch (DeviceException e) {
            logErr(e, "SMF_ChangePin failed.", result);
            if (e instanceof WrongPINException) {
                result.setObject(((WrongPINException) e).getRemainingRetryCount());
            }
        }
        return result;
    }

    /**
     * 签名数据
     *
     * @param ctx
     *            SMF句柄
     * @param data
     *            待签名数据
     */
    @Override
    public synchronized Result<Byte> SMF_SignData(SMFCtx ctx, byte[] data) {
        Args.notNull(data, "plainText");
        Result result = new Result();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        if (!CertKit.localCertExist(this, ctx)) {
            result.setResult(result, SMF_NO_LOCAL_CERT_FOUND);
            return result;
        }
        if (!ctx.jDevice.isUserVerified()) {
            result.setResult(result, SMF_NOT_LOGIN);
            return result;
        }
        JDeviceEnroll jdeviceEnroll = new JDeviceEnroll(ctx.jDevice);
        byte[] encoded = null;
        try {
            // The algorithm comes from the local sign certificate. RSA signs with no extra key,
            // while SM2 also passes the exported sign public key to p1Sign.
            SignMethod signMethod = getLocalCertSignMethod(jdeviceEnroll);
            switch (signMethod) {
                case SGD_SHA256_RSA:
                    encoded = jdeviceEnroll
                            .p1Sign(signMethod.getSignType().toUpperCase(), data, null);
                    break;
                case SGD_SM3_SM2:
                    PublicKey publicKey = jdeviceEnroll.exportPublicKey(true);
                    encoded = jdeviceEnroll
                            .p1Sign(signMethod.getSignType().toUpperCase(), data, (KoalEcPublicKey) publicKey);
                    break;
                default:
                    logErrStr("Unsupported SignMethod:" + signMethod.getDesc(),
                            result, SMF_FAILED.getId());
                    return result;
            }
        } catch (DeviceException e) {
            logErr(e, "SMF_SignData", result);
            return result;
        }
        // Reached only after a successful sign, because every failure branch returns earlier. The
        // raw signature is Base64-encoded, then boxed.
        byte[] arrayByte = Base64.encodeBase64(encoded);
        result.setObjectArray(StringKit.translateByteArray(arrayByte));
        result.setErrorCode(SMF_OK.getId());
        d("SOF_SignData.out.signature.length:" + arrayByte.length);

        return result;
    }

    /**
     * 签名
     *
     * @param ctx
     *            SMF句柄
     * @param separated
     *            true-分离签名，false-不分离，即原文与签名在一起
     * @param data
     *            待签名数据
     */
    @Override
    public synchronized Result<Byte> SMF_SignMessage(SMFCtx ctx, boolean separated,
                                                     byte[] data) {
        Args.notNull(data, "plainText");
        Result result = new Result();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        if (!CertKit.localCertExist(this, ctx)) {
            result.setResult(result, SMF_NO_LOCAL_CERT_FOUND);
            return result;
        }
        if (!ctx.jDevice.isUserVerified()) {
            result.setResult(result, SMF_NOT_LOGIN);
            return result;
        }
        JDeviceEnroll jdeviceEnroll = new JDeviceEnroll(ctx.jDevice);
        // separated=true produces a detached PKCS#7 (flag 1) without the original content; false
        // embeds the data (flag 0).
        int detached = separated ? 1 : 0;
        try {
            byte[] signature = jdeviceEnroll.P7sign(detached, data);
            result.setErrorCode(SMF_OK.getId());
            result.setObjectArray(
                    StringKit.translateByteArray(signature));
            d("SMF_SignMessage out.signature.length:" + ((Byte[]) result.getObjectArray()).length);
        } catch (Exception e) {
            logErr(e, "SMF_SignMessage failed.", result);
        }
        return result;
    }

    /**
     * 解密数字信封
     *
     * @param ctx
     *            SMF句柄
     * @param keyX509
     *            数字信封内容
     */
    @Override
    public synchronized Result<Byte> SMF_DecryptMessage(SMFCtx ctx, byte[] keyX509) {
        Args.notNull(keyX509, "envelope");
        Result result = new Result();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        if (!CertKit.localCertExist(this, ctx)) {
            result.setResult(result, SMF_NO_LOCAL_CERT_FOUND);
            return result;
        }
        if (!ctx.jDevice.isUserVerified()) {
            result.setResult(result, SMF_NOT_LOGIN);
            return result;
        }
        JDeviceEnroll jdeviceEnroll = new JDeviceEnroll(ctx.jDevice);
        try {
            // false exports the encryption certificate. Its Base64 DER tells EnvelopedDecrypt
            // which key should open the envelope.
            Certificate certificate = jdeviceEnroll.exportCertificate(false);
            byte[] encoded = certificate.encode();
            byte[] base64Cert = Base64.encodeBase64(encoded);
            String b64cert = new String(base64Cert);
            byte[] b64plainData = jdeviceEnroll.EnvelopedDecrypt(keyX509, b64cert);
            result.setObjectArray(StringKit.translateByteArray(b64plainData));
            result.setErrorCode(SMF_OK.getId());
            d("SMF_DecryptMessage out.plainText.length:" + ((Byte[]) result.getObjectArray()).length);
        } catch (Exception e) {
            logErr(e, "SMF_DecryptMessage failed.", result);
        }
        return result;
    }

    @Override
    public synchronized Result<SMFSslCtx> SMF_SSLNew(SMFCtx ctx, int method, String cipherSuites) {
        Args.notNull(cipherSuites, "cipherSuite");
        Result<SMFSslCtx> result = new Result<>();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        if (!CertKit.localCertExist(this, ctx)) {
            result.setResult(result, SMF_NO_LOCAL_CERT_FOUND);
            return result;
        }
        String CIPHER = cipherSuites;
        String engine_path = mContext.getApplicationInfo().nativeLibraryDir+"/"+ "libSKFEngine.so";
        String file_store_path = mContext.getApplicationInfo().nativeLibraryDir+"/"+ "libSKFFileStore.so";
        String keySpec = String.format("%s://%s::/dev1/%s/%s/sig",
                ctx.certType.cert_type_key_asymm_algo.equals("RSA") ? "csp" : "skf",
                file_store_path,
                ctx.certDevice.application_name,ctx.certDevice.container_name);
        SMFSslCtx sslCtx = new SMFSslCtx();
        // The native side fills sslCtx in place. Any return other than SMF_OK is reported with the
        // native code and last native error.
        int rv = JNISSL_new(method, CIPHER, engine_path, file_store_path, keySpec, sslCtx);

        if (rv == SMF_OK.getId()) {
            result.setObject(sslCtx);
            result.setErrorCode(SMF_OK.getId());
        } else {
            logErrByJNI("JNISSL_new failed.", rv, result);
        }
        return result;
    }

    @Override
    public synchronized Result SMF_SSLConnect(SMFSslCtx sslCtx, String server, int port) {
        Args.notNull(server, "server");
        Result result = new Result();
        // Connect checks the SSL context with false, while send, receive, shutdown and free check
        // it with true.
        if (!CheckKit.validSMFSslCtx(sslCtx, false)) {
            result.setResult(result, SMF_INVALIED_SMFSSL_CTX);
            return result;
        }
        int rv = JNISSL_connect(sslCtx, server, port);
        if (rv == SMF_OK.getId()) {
            result.setErrorCode(SMF_OK.getId());
        } else {
            logErrByJNI("JNISSL_connect failed.", rv, result);
        }
        return result;
    }

    @Override
    public synchronized Result<Integer> SMF_SSLSend(SMFSslCtx sslCtx, byte[] dataToBeSent) {
        Args.notNull(dataToBeSent, "dataToBeSent");
        Result<Integer> result = new Result<>();
        if (!CheckKit.validSMFSslCtx(sslCtx, true)) {
            result.setResult(result, SMF_INVALIED_SMFSSL_CTX);
            return result;
        }
        int rv = JNISSL_write(sslCtx, dataToBeSent);
        // A positive return is the number of bytes written and becomes the result object. Zero or
        // a negative value is treated as a native error code.
        if (rv > 0) {
            result.setErrorCode(SMF_OK.getId());
            result.setObject(rv);
        } else {
            logErrByJNI("JNISSL_write failed.", rv, result);
        }
        return result;
    }

    @Override
    public synchronized Result<Byte> SMF_SSLRecv(SMFSslCtx sslCtx) {
        Result<Byte> result = new Result<>();
        if (!CheckKit.validSMFSslCtx(sslCtx, true)) {
            result.setResult(result, SMF_INVALIED_SMFSSL_CTX);
            return result;
        }
        ReturnBytes recBuffer = new ReturnBytes();
        // Asks for up to 1024 bytes per call, so larger responses need repeated calls. The
        // returned bytes come from recBuffer, not from the count.
        int BUFSIZZ = 1024;
        int rv = JNISSL_read(sslCtx, recBuffer, BUFSIZZ);
        if (rv > 0) {
            result.setErrorCode(SMF_OK.getId());
            byte[] dst = recBuffer.getValue();
            result.setObjectArray(StringKit.translateByteArray(dst));
        } else {
            logErrByJNI("JNISSL_read failed.", rv, result);
        }
        return result;
    }

    @Override
    public synchronized Result SMF_SSLShutdown(SMFSslCtx sslCtx) {
        Result result = new Result();
        if (!CheckKit.validSMFSslCtx(sslCtx, true)) {
            result.setResult(result, SMF_INVALIED_SMFSSL_CTX);
            return result;
        }
        // Shutdown ends the SSL session; SMF_SSLFree then releases the native context, so free
        // should come after shutdown.
        int rv = JNISSL_shutdown(sslCtx);
        if (rv == SMF_OK.getId()) {
            result.setErrorCode(SMF_OK.getId());
        } else {
            logErrByJNI("JNISSL_shutdown failed.", rv, result);
        }
        return result;
    }

    @Override
    public synchronized Result SMF_SSLFree(SMFSslCtx sslCtx) {
        Result result = new Result();
        if (!CheckKit.validSMFSslCtx(sslCtx, true)) {
            result.setResult(result, SMF_INVALIED_SMFSSL_CTX);
            return result;
        }
        int rv = JNISSL_free(sslCtx);
        if (rv == SMF_OK.getId()) {
            result.setErrorCode(SMF_OK.getId());
        } else {
            logErrByJNI("JNISSL_free failed.", rv, result);
        }
        return result;
    }

    /**
     * Installs the PIN callback globally, loads the provider named in the policy and enumerates
     * devices. If no device has the policy's application, it opens the first device, creates the
     * application with device PIN, SO PIN and the callback's initial PIN, then closes it. If the
     * container is missing it is created. The device matching application and container is
     * returned.
     */
    private JDevice initCertDevice(InputPINCallBack inputInitialPINCallBack,
                                   CertDevice certDevice)
            throws DeviceException, CdsApiException, SmfSdkException {
        ArgsUtils.notNull(inputInitialPINCallBack, "iuputInitialPINCallBack");

        JDeviceMgr.setInputPINCallBack(inputInitialPINCallBack);
        if (ProviderMgr.loadProvider(certDevice.certdevice_csp_name, mContext)) {
            List<JDevice> jDeviceList = JDeviceMgr.enumDevice();
            if (jDeviceList.isEmpty()) {
                throw new SmfSdkException("本地未检测到任何介质");
            }

            List<JDevice> jDeviceFilterList = JDeviceUtil.filterDevice(jDeviceList, null,
                    certDevice.application_name, null);
            if (jDeviceFilterList.isEmpty()) {
                // 创建应用
                JDevice jDevice = jDeviceList.get(0);
                JDeviceMgr.openDevice(jDevice);
                String oldpin = JDeviceMgr.getInputPINCallBack()
                        .inputInitialUserPIN(jDevice, certDevice.application_name,
                                JDeviceMgr.getDeviceInfo(jDevice));
                JDeviceMgr.createApplication(jDevice, certDevice.application_name,
                        certDevice.device_pin.getBytes(), certDevice.sopin, oldpin);
                JDeviceMgr.closeDevice(jDevice);
            }
            // Devices are enumerated again because the list from before application creation does
            // not reflect the new application.
            jDeviceList = JDeviceMgr.enumDevice();
            jDeviceFilterList = JDeviceUtil.filterDevice(jDeviceList, null,
                    certDevice.application_name, certDevice.container_name);
            if (jDeviceFilterList.isEmpty()) {
                // 创建容器
                JDevice jDevice = (JDevice) JDeviceUtil
                        .filterDevice(jDeviceList, null, certDevice.application_name, null)
                        .get(0);
                JDeviceMgr.createContainer(jDevice, certDevice.container_name);
                // The new container name is set on the object and the device is added to the empty
                // filter list, so the final filter below finds it.
                jDevice.setConName(certDevice.container_name);
                jDeviceFilterList.add(jDevice);
            }
            // 校验容器
            jDeviceFilterList = JDeviceUtil.filterDevice(jDeviceFilterList, null,
                    certDevice.application_name, certDevice.container_name);
            return jDeviceFilterList.get(0);
        } else {
            throw new SmfSdkException("ProviderMgr.loadProvider");
        }
    }

    /**
     * Sets the native return value as the result's error code and adds the native layer's last
     * error text as detail.
     */
    private void logErrByJNI(String txt, int rv, Result result) {
        result.setErrorCode(rv);
        result.setMessage(txt);
        String err = JNIGetLastError();
        result.setDetail(err);
        e(txt + " errorCode:" + rv + " reason:" + err);
    }

    /**
     * Exactly four local states count as having a certificate: single or dual, valid or expired.
     * An expired certificate is therefore still reported as present.
     */
    private boolean isCertExist(StatusLocalCert sts) {
        switch (sts) {
            case D_LOCAL_HASSIGNKEY_HASSIGNCERT_HASENCKEY_HASENCCERT:
            case S_LOCAL_HASSIGNKEY_HASSIGNCERT:
            case S_LOCAL_HASSIGNKEY_HASSIGNCERT_EXPIRED:
            case D_LOCAL_HASSIGNKEY_HASSIGNCERT_HASENCKEY_HASENCCERT_EXPIRED:
                return true;
            default:
                return false;
        }
    }

    /**
     * Reads the signature algorithm from the sign certificate (true) and maps it to SignMethod.
     */
    private SignMethod getLocalCertSignMethod(JDeviceEnroll jDeviceEnroll)
            throws DeviceException {
        Certificate certificate = jDeviceEnroll.exportCertificate(true);
        return SignMethod.valueTypeOf(SignAlgorithmUtil.getAlgorithmByOID(certificate
                .getAlgorithmIdentifier().getAlgorithm().toString()));
    }

    /**
     * Returns whole days from sDate1 to sDate2 plus one. Example: an end date 10 days after the
     * start gives 864000 s, so 10 + 1 = 11. Same day gives 1, one day past gives 0. A
     * daylight-saving change that shortens the span by an hour drops it to 9 + 1 = 10 through
     * integer division.
     */
    private int dateDiff(String sDate1, String sDate2, String pattern)
            throws ParseException {
        SimpleDateFormat df = new SimpleDateFormat(pattern, Locale.getDefault());
        Date d1 = df.parse(sDate2);
        Date d2 = df.parse(sDate1);
        long diff = d1.getTime() - d2.getTime();
        long s = diff / 1000;
        d("s=" + sDate1 + " e=" + sDate2 + " s=" + s);
        long day = (s / (60 * 60 * 24)) + 1;
        d("s=" + sDate1 + " e=" + sDate2 + " month=" + " day=" + day);
        return (int) day;
    }

    /**
     * 删除文件夹，excludes中的文件及其所在目录保留
     *
     **/
    private boolean deleteDir(File dir, String[] excludes) {
        boolean result = true;
        if (dir.isDirectory()) {
            String[] children = dir.list();
            // 递规的方式删除文件夹
            for (int i = 0; i < children.length; i++) {
                if (excludes == null
                        || !Arrays.asList(excludes).contains(children[i])) {
                    boolean success = deleteDir(new File(dir, children[i]), excludes);
                    if (!success) {
                        result = false;
                        return result;
                    }
                } else {
                    result = false;
                }
            }
        }
        // 目录此时为空，可以删除
        if (result) {
            return dir.delete();
        } else {
            // 保留了排除的文件，目录不删除也视为成功
            return true;
        }
    }

    /**
     * 将证书设备信息使用base64+json包装返回
     *
     * @param pfxpwd
     *            证书设备CSP名称
     * @param soPin
     *            SO PIN码
     * @param pfxpin
     *            设备PIN码
     */
    @Override
    public synchronized Result<String> SMF_CertBind(String pfxpwd,String soPin,String pfxpin){

        Result<String> result = new Result<>();

        Map params = new HashMap();
        Map initializeParam = new HashMap();
        Map certDeviceGson = new HashMap();
        Map certTypeGson = new HashMap();

        try {
            JDevice jDevice;
            long connect;
            String[] apps;


            // pfxpwd is used as the provider name to load. Only the first device found is
            // inspected; with no device, the output is Base64 of "{}".
            if (ProviderMgr.loadProvider(pfxpwd,mContext)) {
                List<JDevice> jDeviceList = JDeviceMgr.enumDevice();
                if (!jDeviceList.isEmpty()) {
                    jDevice = jDeviceList.get(0);

                    long handle = ProviderMgr.getProviders()[0].getHandle();
                    connect = ProviderLoader.connect(handle, jDevice.getDevName());
                    try {
                        apps = ProviderLoader.enumApplication(handle, connect);

                        // 加密证书在所有应用和容器之间沿用
                        Certificate theEncrypCert = null;
                        // Every container that has a sign certificate overwrites the same maps, so
                        // the last such container found across all applications decides the
                        // encoded application, container, key type and length.
                        for(String app :apps){
                            LogSdk.d(String.format(Locale.getDefault(),"enum current appName：%s",app));
                            String conName = null;
                            Certificate theSignCert = null;
                            long application = ProviderLoader.openApplication(handle, connect, app);
                            try {
                                String[] cons = ProviderLoader.enumContainer(handle, application);
                                LogSdk.d(String.format(Locale.getDefault(),"enum conNames：%s", Arrays.toString(cons)));
                                for(String con :cons){

                                    conName = con;
                                    LogSdk.d(String.format(Locale.getDefault(),"enum current conName：%s",con));
                                    String keyType = null;



                                    long container = ProviderLoader.openContainer(handle, application, conName);
                                    try {
                                        ContainerType type = ProviderLoader.getContainerType(handle, container);
                                        if(type.equals(ContainerType.RSA)){
                                            keyType = "RSA";
                                        }else {
                                            keyType = "SM2";
                                        }

                                        LogSdk.d(String.format(Locale.getDefault(),"enum conType：%s",keyType));

                                        theSignCert = ProviderLoader.exportCertificate(handle, container, true);
                                        if(theSignCert == null) {
                                            // Containers without a sign certificate are skipped;
                                            // the finally block still closes them.
                                            continue;
                                        }
                                        try {
                                            // A missing encryption certificate throws and leaves
                                            // the value from the previous container. A null return
                                            // clears it, so the dual-cert flag can reflect an
                                            // earlier container.
                                            theEncrypCert = ProviderLoader.exportCertificate(handle, container, false);
                                        } catch (DeviceException e) {
                                            // 没有加密证书
                                        }

                                        // PINs are stored Base64-encoded. The key names and
                                        // nesting match what SMF_InitializeOffline parses, so this
                                        // output can be passed to it directly.
                                        certDeviceGson.put("sopin", new String(Base64.encodeBase64(soPin.getBytes())));
                                        certDeviceGson.put("device_pin", new String(Base64.encodeBase64(pfxpin.getBytes())));
                                        certDeviceGson.put("cert_device_csp_name", pfxpwd);
                                        certDeviceGson.put("application_name", app);
                                        certDeviceGson.put("container_name", conName);

                                        certTypeGson.put("cert_type_is_dual_cert", theEncrypCert == null ? false : true);
                                        certTypeGson.put("cert_type_key_bit_length", getKeyLen(theSignCert, keyType));
                                        certTypeGson.put("cert_type_caption", keyType + (theEncrypCert == null ? "单证书" : "双证书"));
                                        certTypeGson.put("cert_type_key_asymm_algo", keyType);
                                        certTypeGson.put("cert_type_id", "type_id");


                                        initializeParam.put("cert_device", certDeviceGson);
                                        initializeParam.put("cert_type", certTypeGson);
                                        initializeParam.put("protocol_type", "PROTOCOL_OFFLINE");
                                        params.put("initiallize_param", initializeParam);
                                        params.put("hash_algo", "SHA1");
                                        params.put("hash_value", "");
                                    } finally {
                                        ProviderLoader.closeContainer(handle, container);
                                    }

                                }
                            } finally {
                                ProviderLoader.closeApplication(handle, application);
                            }

                        }
                    } finally {
                        ProviderLoader.disConnect(handle, connect);
                    }
                }
            } else {
                throw new SmfSdkException("本地未检测到任何有效储存设备");
            }

            // The whole map is serialized to JSON and Base64-encoded, which is the same form
            // SMF_Initialize gets from initTerm.
            String postBody = GsonUtils.toJson(params);
            String base64 = new String(Base64.encodeBase64(postBody.getBytes()));
            result.setObject(base64);

        } catch (DeviceException | SmfSdkException e) {
            logErr(e, "SMF_CertBind.failed", result);
        }

        return result;

    }

    /**
     * For RSA the length is the modulus bit length, for example 2048 for a 2048-bit key. Any other
     * algorithm reports a fixed 256.
     */
    private int getKeyLen(Certificate cert, String algo) {
        PublicKey pub = cert.getPublicKey();
        if (algo.equals("RSA")) {
            RSAPublicKey rsaPub = (RSAPublicKey) pub;
            BigInteger modulus = rsaPub.getModulus();
            return modulus.bitLength();
        } else {
            return 256;
        }
    }

    /**
     * 提交认证初始化信息
     *
     * @param authType
     *            认证类型
     * @param authInfo
     *            认证信息,短信认证时不能为null
     */
    @Override
    public synchronized Result<String> SMF_AuthApply(TypeAuth authType , String authInfo){
        Result<String> result = new Result<>();
        try {
            // SMS authentication needs non-null authInfo; other types may pass null. A null
            // authType throws inside the try and becomes an error result.
            if (authType.equals(TypeAuth.AUTH_SMS))
            {
                if(authInfo == null){
                    throw new SmfSdkException("Param can't be null while auth type is type_sms!");
                }
            }
            HashMap<String,String>authMap = new HashMap<>();
            authMap.put("auth_request",authInfo);
            sdk.authApply(authType,authMap);
            // The type is stored only after authApply succeeds. SMF_AuthFinal reuses it, so the
            // two calls must come in that order, and a failed apply keeps any earlier type.
            typeAuth = authType;
            // 认证initial成功 errorcode 标示为0
            result.setErrorCode(0);
        } catch (Exception e) {
            logErr(e, "SMF_AuthApply.failed", result);
        }
        return result;
    }

    /**
     * 提交认证数据
     *
     * @param data
     *            认证数据,包括认证请求以及验证码
     */
    @Override
    public synchronized Result<String> SMF_AuthFinal(AuthData data) {
        Result<String> result = new Result<>();
        try {
            // Without a prior successful SMF_AuthApply there is no type to pick the auth map with,
            // so the call fails.
            if (typeAuth == null){
                throw new SmfSdkException("Please call SMF_AuthApply first!");
            }
            sdk.auth(typeAuth,data.getAuthMap(typeAuth));
            // 认证验证成功 errorcode 标示为0
            result.setErrorCode(0);
        } catch (Exception e) {
            logErr(e, "SMF_AuthFinal.failed", result);
        }
        return result;
    }

    /**
     * SM2公钥加密数据
     *
     * @param ctx
     *            SMF句柄
     * @param certDN
     *            证书DN(空字符串表示根证书)
     * @param plainText
     *            待加密的数据
     */
    @Override
    public synchronized Result<Byte> SMF_ExECCEncrypt(SMFCtx ctx, String certDN, byte[] plainText){
        Result<Byte> result = new Result<>();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        // Plaintext longer than 128 bytes is rejected with SMF_WRONG_DATA; exactly 128 is
        // accepted.
        if (plainText.length > 128){
            result.setResult(result, SMF_WRONG_DATA);
            return result;
        }
        JDeviceEnroll jdeviceEnroll = new JDeviceEnroll(ctx.jDevice);
        try {
            // The cipher blob is Base64-encoded before boxing. SMF_ExECCDecrypt expects that same
            // Base64 form as input.
            byte[] encoded = jdeviceEnroll.EXECCEncrypt(plainText,certDN).getByte();
            result.setObjectArray(StringKit.translateByteArray(Base64.encodeBase64(encoded)));
            result.setErrorCode(SMF_OK.getId());
        } catch (DeviceException e) {
            e.printStackTrace();
            result.setErrorCode(-1);
            result.setMessage(e.getMessage());

            logErr(e, "SMF_ExECCEncrypt.failed", result);
        }
        return result;
    }

    /**
     * SM2私钥解密数据
     *
     * @param ctx
     *            SMF句柄
     * @param encData
     *            待解密的数据
     */
    @Override
    public synchronized Result<Byte> SMF_ExECCDecrypt(SMFCtx ctx, byte[] encData){
        Result<Byte> result = new Result<>();
        if (!CheckKit.validSmfCtx(ctx)) {
            result.setResult(result, SMF_INVALIED_SMF_CTX);
            return result;
        }
        if (!CertKit.localCertExist(this, ctx)) {
            result.setResult(result, SMF_NO_LOCAL_CERT_FOUND);
            return result;
        }
        if (!ctx.jDevice.isUserVerified()) {
            result.setResult(result, SMF_NOT_LOGIN);
            return result;
        }
        JDeviceEnroll jdeviceEnroll = new JDeviceEnroll(ctx.jDevice);
        try {
            // Undoes SMF_ExECCEncrypt's encoding: Base64-decodes and parses the ECC cipher blob,
            // then decrypts it with the device's private key.
            ECCCipherBlob eccData = ECCCipherBlob.valueOf(Base64.decodeBase64(encData));
            byte[] base64Data = jdeviceEnroll.EXEccDecrypt(eccData);
            result.setObjectArray(StringKit.translateByteArray(base64Data));
            result.setErrorCode(SMF_OK.getId());
        } catch (DeviceException e) {
            e.printStackTrace();
            result.setErrorCode(-1);
            result.setMessage(e.getMessage());
            logErr(e, "SMF_ExECCDecrypt.failed", result);
        }
        return result;
    }

    /**
     * 传入dfk相关参数到动态密钥库
     *
     * @param params
     *            dfk相关参数
     */
    @Override
    public  synchronized Result<Boolean> SMF_SetDFK(String params){
        Result<Boolean> result = new Result<>();
        // Passes the parameter string unchanged to the key-store device manager and always reports
        // success.
        DeviceManager.setDfkParam(params);
        result.setObject(true);
        result.setErrorCode(SMF_OK.getId());
        return result;
    }

    /**
     * 解析P7签名数据
     *
     * @param data
     *            用户证书或者p7签名的结构
     * @param flag
     *            解析类型
     */
    @Override
    public  synchronized Result<Byte> SMF_Parser_SignedMessge(byte[] data,int flag){
        Result<Byte> result = new Result<>();
        try {
            // The input bytes become a String in the platform's default charset. A null parse
            // result is returned as the bytes of the text "null", not as an empty result.
            String ret = PKCS7Utils.parserP7SignData(new String(data), flag);

            if(ret == null)
                ret = "null";

            result.setObjectArray(StringKit.translateByteArray(ret.getBytes()));
            result.setErrorCode(SMF_OK.getId());
        } catch (DeviceException e) {
            result.setObject(null);
            result.setErrorCode(-1);
            result.setMessage(e.getMessage());
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 复位handle中间件
     */
    @Override
    public Result<Boolean> SMF_clear() {
        Result result = new Result();
        boolean success = false;
        try {
            // Deletes every application in the file store and resets the SDK's stored ids, then
            // re-initializes the file store. A device error leaves SMF_FAILED with the exception
            // text.
            clearDev();
            IDHelper.reset(sdk.getUserInfoCfg());
            success = true;

        } catch (DeviceException e) {
            e.printStackTrace();
            result.setMessage("deleteDir failed." + e.toString());
        }
        if (success) {
            SkfProviderFileStore.init(mContext);
            result.setErrorCode(SMF_OK.getId());
        } else {
            result.setErrorCode(SMF_FAILED.getId());
        }
        return result;
    }

    /**
     * 清空存储的证书
     */
    private void clearDev() throws DeviceException {
        // Loads the file-store provider by name and then uses the first provider's handle on
        // device "dev1". Before each application is deleted, the device is authenticated with the
        // fixed literal key.
        ProviderMgr.loadProvider("KOAL File Store v1.0", mContext);

        long originalFileStoreHandle = ProviderMgr.getProviders()[0].getHandle();
        long connect = ProviderLoader.connect(originalFileStoreHandle, "dev1");
        try {
            String[] appNames = ProviderLoader.enumApplication(
                    originalFileStoreHandle, connect);

            for(String appName:appNames){
                ProviderLoader.authDevice(originalFileStoreHandle,connect,"1234567812345678".getBytes());
                ProviderLoader.deleteApplication(originalFileStoreHandle, connect, appName);
            }
        } finally {
            // Disconnect runs even when authentication or deletion throws; the exception still
            // reaches the caller.
            ProviderLoader.disConnect(originalFileStoreHandle, connect);
        }
    }

    @Override
    public Result SMF_AutoRegisterUser(Map<String,Object> params,String... url) {

        Result result = new Result();
        try{
            // url[0] must be "host:port". A missing port, null params or a failing registration
            // all end as error code -1 with the exception message. On success the server's reply
            // text is the message.
            String host_str = url[0].split(":")[0];
            String port_str = url[0].split(":")[1];
            apiClientCfg.setServiceHost(host_str);
            apiClientCfg.setServicePort(port_str);
            String ret = sdk.msgTunnelStub.registerUser(params);
            result.setErrorCode(0);
            result.setMessage(ret);
        }catch (Exception e){
            result.setErrorCode(-1);
            result.setMessage(e.getMessage());
        }

        return result;

    }

}
