/*
 * Drives the certificate lifecycle against the server: state and info queries, issue, update,
 * revoke, unlock and key recovery. Each method fills a parameter map from the shared userInfoCfg,
 * the SDK init params and the device. It turns that map into a request through a matching body
 * helper, posts it as JSON with networkOperator to the matching ApisURI entry, and parses the
 * reply with the same helper. issueCert, updateCert and applyCertRecover then write the returned
 * certificates into the device. Most calls identify the current certificate by the hex serial from
 * getCertSn, and several add an op_signature made by certFunctionStub over the request type bytes.
 */
package kl.cds.android.sdk.impl.apiStub;

import android.text.TextUtils;

import java.math.BigInteger;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kl.cds.android.sdk.bean.policy.PersonalPolicyParams;
import kl.cds.android.sdk.constant.StatusRemoteCert;
import kl.cds.android.sdk.constant.TypePolicy;
import kl.cds.android.sdk.constant.TypeUpdate;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.helper.IDHelper;
import kl.cds.android.sdk.helper.LogSdk;
import kl.cds.android.sdk.httpBody.cert.CertApplyBody;
import kl.cds.android.sdk.httpBody.cert.CertIssueBody;
import kl.cds.android.sdk.httpBody.cert.CertQueryInfoBody;
import kl.cds.android.sdk.httpBody.cert.CertQueryStateBody;
import kl.cds.android.sdk.httpBody.cert.CertRecoverBody;
import kl.cds.android.sdk.httpBody.cert.CertRevokeApplyBody;
import kl.cds.android.sdk.httpBody.cert.CertRevokeBody;
import kl.cds.android.sdk.httpBody.cert.CertUnlockApplyBody;
import kl.cds.android.sdk.httpBody.cert.CertUnlockBody;
import kl.cds.android.sdk.httpBody.cert.CertUpdateApplyBody;
import kl.cds.android.sdk.httpBody.cert.CertUpdateBody;
import kl.cds.android.sdk.impl.CdsSdkExImpl;
import kl.cds.android.sdk.utils.CdsApiUtil;
import kl.cds.api.client.logic.constant.ApisURI;
import kl.cds.api.client.logic.exception.CdsApiException;
import kl.certdevice.JDevice;
import kl.certdevice.JDeviceEnroll;
import kl.certdevice.constant.AsymmAlgorithm;
import kl.certdevice.exception.DeviceException;

import org.apache.commons.codec.binary.Base64;

public class CertStub extends AbstractApi implements Api.ICert {


    public CertStub(CdsSdkExImpl cdsSdkEx) {
        super(cdsSdkEx);
    }

    @Override
    public StatusRemoteCert queryCertState() throws CdsApiException, DeviceException, CdsSdkException {
        CertQueryStateBody certQueryStateBody = new CertQueryStateBody(userInfoCfg);
        // No business parameters are added; the request type comes from the CERT_STATE_QUERY entry
        // itself.
        Map<String, Object> _reqMessage = certQueryStateBody.getReqMessages(new HashMap<String, Object>(), ApisURI.CERT_STATE_QUERY.getReqType());
        return certQueryStateBody.getRespMessages(networkOperator.requestWithJson(_reqMessage, ApisURI.CERT_STATE_QUERY));
    }

    @Override
    public Map<String, Object> queryCertInfo() throws CdsApiException, DeviceException, CdsSdkException {

        CertQueryInfoBody certQueryInfoBody = new CertQueryInfoBody(userInfoCfg);
        Map<String, Object> qryParams = new HashMap<>();
        // This needs a sign certificate on the device, because getCertSn reads the serial from the
        // exported certificate.
        qryParams.put("cert_sn", getCertSn());
        // Unlike the other calls, this body helper is given no request type argument.
        Map<String, Object> reqMessages = certQueryInfoBody.getReqMessages(qryParams);

        Map<String, Object> respMessages = (Map) certQueryInfoBody.getRespMessages(networkOperator.requestWithJson(reqMessages, ApisURI.CERT_INFO_QUERY));

        return respMessages;
    }

    @Override
    public StatusRemoteCert applyCert() throws CdsApiException, DeviceException, CdsSdkException {
        //下载证书类型策略
        cdsSdkEx.policyStub.downAndPrasePolicy(TypePolicy.P_CERT_TYPE, getPolicyParams());

        // Ensures userInfoCfg holds a cid, creating a device key pair if needed, before the
        // request below is built from userInfoCfg.
        checkAndSetCidBashPublickKey();
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("cert_type", cdsSdkEx.getInitParams().cert_type_id);
        reqParams.put("mid", userInfoCfg.getMid());
        CertApplyBody certApplyBody = new CertApplyBody(userInfoCfg);
        Map<String, Object> reqMessages = certApplyBody.getReqMessages(reqParams, ApisURI.CERT_APPLY_ISSUE.getReqType());
        return certApplyBody.getRespMessages(networkOperator.requestWithJson(reqMessages, ApisURI.CERT_APPLY_ISSUE));
    }

    @Override
    public StatusRemoteCert issueCert() throws DeviceException, CdsSdkException, CdsApiException {


        // The PKCS#10 request is generated before any network call, so a device failure stops the
        // issue without contacting the server.
        String base64Pkcs10 = cdsSdkEx.certFunctionStub.genPKCS10Request();
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("mid", userInfoCfg.getMid());
        reqParams.put("cert_request", base64Pkcs10);

        CertIssueBody body = new CertIssueBody(userInfoCfg);

        Map<String, Object> reqMessages = body.getReqMessages(reqParams, ApisURI.CERT_ISSUE.getReqType());

        Map<String, Object> respMessages = (Map<String, Object>) body.getRespMessages(networkOperator.requestWithJson(reqMessages, ApisURI.CERT_ISSUE));

        String cert_sign = (String) respMessages.get("cert_sign");
        String cert_enc = (String) respMessages.get("cert_enc");
        String cert_enc_key = (String) respMessages.get("cert_enc_key");
        // cert_status must be present and numeric. A missing value fails here with a runtime
        // exception, before any certificate is imported.
        Integer status = ((Number) respMessages.get("cert_status")).intValue();
        LogSdk.i("issueCert return cert_status :" + status);
        //KEY/CERT status
        StatusRemoteCert statusRemoteCert = StatusRemoteCert.valueOf(status.intValue());
        // Any status other than ISSUED throws before the import, so the device is not changed by a
        // rejected issue.
        if (statusRemoteCert != StatusRemoteCert.ISSUED)
            throw new CdsSdkException("签发证书状态异常：" + statusRemoteCert.toString());
        // The sign certificate, the encryption certificate and its key are handed over as
        // received. Any of them may be null if the reply lacks it.
        cdsSdkEx.certFunctionStub.importCert(cert_sign, cert_enc, cert_enc_key);
        // This can only return ISSUED, since every other status threw above.
        return StatusRemoteCert.valueOf(status.intValue());
    }


    /**
     * 证书更新申请
     *
     * @return
     */
    @Override
    public StatusRemoteCert applyUpdateCert(TypeUpdate typeUpdate) throws DeviceException, CdsApiException, CdsSdkException {

        // The op_signature covers only the bytes of the CERT_APPLY_UPDATE request type string, not
        // the parameters sent with it.
        String opSignature = cdsSdkEx.certFunctionStub.genB64PKCS7Sign(ApisURI.CERT_APPLY_UPDATE.getReqType().getBytes());
        JDeviceEnroll je = new JDeviceEnroll(cdsSdkEx.getJDevice());
        // The flag true is the same one used when importing the sign certificate in updateCert.
        PublicKey publicKey = je.exportPublicKey(true);
        Map<String, Object> reqBodyParams = new HashMap<>();
        reqBodyParams.put("mid", userInfoCfg.getMid());
        reqBodyParams.put("cert_sn", getCertSn());
        reqBodyParams.put("cert_type", cdsSdkEx.getInitParams().cert_type_id);
        // new_cid is derived from the encoded public key in the same way the stored cid is
        // derived. userInfoCfg's cid is not changed here.
        reqBodyParams.put("new_cid", IDHelper.generateCid(publicKey.getEncoded()));
        reqBodyParams.put("op_signature", opSignature);
        CertUpdateApplyBody certUpdateApplyBody = new CertUpdateApplyBody(userInfoCfg);
        // The second argument here is the TypeUpdate id as a string, not an ApisURI request type
        // as in most other calls.
        Map<String, Object> reqMessages = certUpdateApplyBody.getReqMessages(reqBodyParams, String.valueOf(typeUpdate.getId()));
        return certUpdateApplyBody.getRespMessages(networkOperator.requestWithJson(reqMessages, ApisURI.CERT_APPLY_UPDATE));
    }

    @Override
    public StatusRemoteCert updateCert(TypeUpdate typeUpdate) throws DeviceException, CdsSdkException, CdsApiException {
        //公钥,输出cid
        JDevice jDevice = cdsSdkEx.getJDevice();
        JDeviceEnroll je = new JDeviceEnroll(jDevice);
        // The public key is read before the PKCS#10 request is generated, so new_cid reflects the
        // key on the device at this point.
        PublicKey publicKey = je.exportPublicKey(true);
        //p7签名OP信息
        String opSignature = cdsSdkEx.certFunctionStub.genB64PKCS7Sign(ApisURI.CERT_UPDATE.getReqType().getBytes());


        //post 证书更新
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("mid", userInfoCfg.getMid());
        reqParams.put("cert_sn", getCertSn());
        reqParams.put("new_cid", IDHelper.generateCid(publicKey.getEncoded()));
        reqParams.put("op_signature", opSignature);
        //pkcs10
        String b64Pkcs10 = cdsSdkEx.certFunctionStub.genPKCS10Request();
        reqParams.put("cert_request", b64Pkcs10);
        CertUpdateBody certUpdateBody = new CertUpdateBody(userInfoCfg);
        Map<String, Object> reqMessages = certUpdateBody.getReqMessages(reqParams, String.valueOf(typeUpdate.getId()));
        // The parsed reply supplies cert_status, cert_sign and cert_enc. cert_enc_key is not read
        // in this method.
        Map<String, Object> headers = (Map) certUpdateBody.getRespMessages(networkOperator.requestWithJson(reqMessages, ApisURI.CERT_UPDATE));
        // The status is returned as reported. The certificates below are imported whatever its
        // value, unlike issueCert, which requires ISSUED.
        StatusRemoteCert statusRemoteCert = StatusRemoteCert.valueOf(((Number) headers.get("cert_status")).intValue());
        String cert_sign = (String) headers.get("cert_sign");
        String cert_enc = (String) headers.get("cert_enc");

        //证书导入
        CdsApiUtil.notBlank(cert_sign, "签名证书");
        // The sign certificate is mandatory: notBlank rejects it before it is Base64-decoded and
        // imported with the flag true.
        je.importCertificate(true, Base64.decodeBase64(cert_sign.getBytes()));

        // The encryption certificate is required and imported with the flag false only for
        // dual-certificate types. Otherwise cert_enc is ignored.
        if (cdsSdkEx.getInitParams().cert_type_is_dual_cert) {
            CdsApiUtil.notBlank(cert_enc, "加密证书");
            je.importCertificate(false, Base64.decodeBase64(cert_enc.getBytes()));
        }

        return statusRemoteCert;
    }

    /**
     * 证书吊销申请，携带证书序列号与操作签名
     *
     * @return
     */
    @Override
    public StatusRemoteCert applyRevokeCert() throws DeviceException, CdsApiException, CdsSdkException {

        // Only the serial and op_signature are sent, with no mid, unlike the update and unlock
        // requests.
        Map<String, Object> reqBodyParams = new HashMap<>();
        reqBodyParams.put("cert_sn", getCertSn());
        String opSignature = cdsSdkEx.certFunctionStub.genB64PKCS7Sign(ApisURI.CERT_APPLY_REVOKE.getReqType().getBytes());
        reqBodyParams.put("op_signature", opSignature);

        CertRevokeApplyBody certRevokeApplyBody = new CertRevokeApplyBody(userInfoCfg);
        Map<String, Object> reqMessages = certRevokeApplyBody.getReqMessages(reqBodyParams, ApisURI.CERT_APPLY_REVOKE.getReqType());
        return certRevokeApplyBody.getRespMessages(networkOperator.requestWithJson(reqMessages, ApisURI.CERT_APPLY_REVOKE));
    }


    @Override
    public StatusRemoteCert revokeCert(String pin) throws DeviceException, CdsApiException, CdsSdkException {
        // The PIN is checked before anything is sent, because the device application cannot be
        // deleted without it after the server revokes.
        CdsApiUtil.notBlank(pin,"devPin");

        // Server revocation comes first. If it throws, the container, application and local ids
        // are left untouched.
        StatusRemoteCert statusRemoteCert = revokeCertCore();
        // Local cleanup runs in order: container, then application with the PIN, then resetting
        // the ids in userInfoCfg. A failure midway leaves the later steps undone.
        cdsSdkEx.deleteContainer();
        cdsSdkEx.deleteApplication(pin);
        IDHelper.reset(userInfoCfg);
        return statusRemoteCert;
    }

    /**
     * Sends only the revocation request. Unlike revokeCert, it neither checks a PIN nor clears
     * device or local state.
     */
    public StatusRemoteCert revokeCertCore() throws DeviceException, CdsSdkException, CdsApiException {

        Map<String, Object> reqBodyParams = new HashMap<>();
        reqBodyParams.put("cert_sn", getCertSn());
        String opSignature = cdsSdkEx.certFunctionStub.genB64PKCS7Sign(ApisURI.CERT_REVOKE.getReqType().getBytes());
        reqBodyParams.put("op_signature", opSignature);

        CertRevokeBody certRevokeBody = new CertRevokeBody(userInfoCfg);
        Map<String, Object> reqMessages = certRevokeBody.getReqMessages(reqBodyParams, ApisURI.CERT_REVOKE.getReqType());
        return certRevokeBody.getRespMessages(networkOperator.requestWithJson(reqMessages, ApisURI.CERT_REVOKE));
    }

    /**
     * 证书解锁申请
     *
     * @return 远程证书状态
     */
    @Override
    public StatusRemoteCert applyUnlockCert() throws DeviceException, CdsApiException, CdsSdkException {
        // Unlock requests carry the serial and mid but no op_signature, unlike revoke and update.
        Map<String, Object> reqBodyParams = new HashMap<>();
        reqBodyParams.put("cert_sn", getCertSn());
        reqBodyParams.put("mid", userInfoCfg.getMid());

        CertUnlockApplyBody certUnlockApplyBody = new CertUnlockApplyBody(userInfoCfg);
        Map<String, Object> reqMessages = certUnlockApplyBody.getReqMessages(reqBodyParams, ApisURI.CERT_APPLY_UNLOCK.getReqType());
        return certUnlockApplyBody.getRespMessages(networkOperator.requestWithJson(reqMessages, ApisURI.CERT_APPLY_UNLOCK));

    }


    @Override
    public String unlockCert() throws DeviceException, CdsApiException, CdsSdkException {
        Map<String, Object> reqBodyParams = new HashMap<>();
        reqBodyParams.put("cert_sn", getCertSn());
        reqBodyParams.put("mid", userInfoCfg.getMid());
        // key_app_name names the configured device application.
        reqBodyParams.put("key_app_name", cdsSdkEx.getInitParams().cert_device_application_name);

        CertUnlockBody certUnlockBody = new CertUnlockBody(userInfoCfg);
        Map<String, Object> reqMessages = certUnlockBody.getReqMessages(reqBodyParams, ApisURI.CERT_UNLOCK.getReqType());
        // Returns whatever string the unlock body helper parses from the reply.
        return certUnlockBody.getRespMessages(networkOperator.requestWithJson(reqMessages, ApisURI.CERT_UNLOCK));
    }


    @Override
    public StatusRemoteCert applyCertRecover(String sigSerial, String encSerial) throws CdsSdkException, CdsApiException, DeviceException {
        //pkcs10
        String b64Pkcs10 = cdsSdkEx.certFunctionStub.genPKCS10Request();
        Map<String, Object> reqBodyParams = new HashMap<>();
        reqBodyParams.put("signCertSerial", sigSerial);
        reqBodyParams.put("encCertSerial", encSerial);
        reqBodyParams.put("cert_request", b64Pkcs10);
        CertRecoverBody certRecoverBody = new CertRecoverBody(userInfoCfg);
        Map<String, Object> reqMessages = certRecoverBody.getReqMessages(reqBodyParams, ApisURI.CERT_RECOVER.getReqType());
        Map<String, Object> respMessages = (Map<String, Object>) certRecoverBody.getRespMessages(networkOperator.requestWithJson(reqMessages, ApisURI.CERT_RECOVER));


        String cert_sign = (String) respMessages.get("cert_sign");
        String cert_enc = (String) respMessages.get("cert_enc");
        String cert_enc_key = (String) respMessages.get("cert_enc_key");
        //KEY/CERT status
        Integer status = ((Number) respMessages.get("cert_status")).intValue();
        LogSdk.i("certRecover return cert_status :" + status);
        StatusRemoteCert statusRemoteCert = StatusRemoteCert.valueOf(status.intValue());
        // As in issueCert, any status other than ISSUED throws before the import.
        if (statusRemoteCert != StatusRemoteCert.ISSUED)
            throw new CdsSdkException("恢复证书密钥返回证书状态异常：" + statusRemoteCert.toString());
        // The encryption key is passed along with both certificates, as in issueCert.
        cdsSdkEx.certFunctionStub.importCert(cert_sign, cert_enc, cert_enc_key);

        //证书导入后设置新的CID
        byte[] pubKey = this.cdsSdkEx.certFunctionStub.exportPublicKey(true).getEncoded();
        userInfoCfg.setCid(IDHelper.generateCid(pubKey));

        return StatusRemoteCert.valueOf(status.intValue());
    }

    /*私有方法*/

    private PersonalPolicyParams getPolicyParams()throws CdsSdkException{
        // Builds a tree of exactly one application holding one container, both named from init
        // params and also marked as selected. For example, app A and container C give
        // apps=[{app_name:A, cons:[{con_name:C}]}].
        PersonalPolicyParams policyParam = new PersonalPolicyParams();
        policyParam.mid = userInfoCfg.getMid();
        policyParam.selected_app = cdsSdkEx.getInitParams().cert_device_application_name;
        policyParam.selected_con = cdsSdkEx.getInitParams().cert_device_container_name;

        List<PersonalPolicyParams.DevContainer> cons = new ArrayList<>();
        PersonalPolicyParams.DevContainer devCons = new PersonalPolicyParams.DevContainer();
        devCons.con_name = policyParam.selected_con;
        cons.add(devCons);

        List<PersonalPolicyParams.DevApplication> apps = new ArrayList<>();
        PersonalPolicyParams.DevApplication devApplication = new PersonalPolicyParams.DevApplication();
        devApplication.app_name = policyParam.selected_app;
        devApplication.cons = cons;
        apps.add(devApplication);

        policyParam.apps = apps;
        return policyParam;
    }

    /**
     * An existing non-empty cid is kept. Otherwise the device public key is exported, a pair is
     * generated only when the export returns null, and the cid is derived from the key's encoding.
     */
    private void checkAndSetCidBashPublickKey() throws DeviceException, CdsSdkException {
        if (!TextUtils.isEmpty(this.userInfoCfg.getCid()))
            return;
        JDeviceEnroll je = new JDeviceEnroll(cdsSdkEx.getJDevice());
        PublicKey publicKey = je.exportPublicKey(true);
        if (publicKey == null) {
            // The algorithm is looked up by the common name in init params, and the key size comes
            // from cert_type_key_bit_length.
            AsymmAlgorithm asymmAlgorithm = AsymmAlgorithm.valueOfByCommonName(cdsSdkEx.getInitParams().cert_type_key_asymm_algo);
            je.genKeyPair(asymmAlgorithm, cdsSdkEx.getInitParams().cert_type_key_bit_length);
            publicKey = je.exportPublicKey(true);
        }
        String cid = IDHelper.generateCid(publicKey.getEncoded());
        this.userInfoCfg.setCid(cid);


    }


    /**
     * Returns the sign certificate serial as lowercase hex with no prefix or leading zeros. For
     * example, serial 255 gives "ff".
     */
    private String getCertSn() throws DeviceException, CdsSdkException {
        return ((BigInteger) cdsSdkEx.certFunctionStub.outputCert(false).getSignCert().getSerialNumber().getValue()).toString(16);
    }

}
