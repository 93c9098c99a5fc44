/*
 * Implements the CdsSdkEx facade by routing each operation to one of eleven stub objects, each
 * built with a reference back to this instance. The constructor derives a UserInfoCfg and a
 * NetworkOperator from the same IConfigStore. It then builds the eight request stubs, the two
 * certificate stubs and finally the device stub. Every operation declared to throw CdsApiException
 * goes to a request stub. Local certificate work goes to certBusinessStub or certFunctionStub, and
 * device and PIN work goes to devStub. The stored InitParams is shared state, read at call time by
 * getLocalCertStatus and getCertInLocal.
 */
package kl.cds.android.sdk.impl;

import android.content.Context;

import java.util.List;
import java.util.Map;

import kl.cds.android.sdk.CdsSdkEx;
import kl.cds.android.sdk.bean.AuthFinalResults;
import kl.cds.android.sdk.bean.AuthInitResults;
import kl.cds.android.sdk.bean.CertBindParams;
import kl.cds.android.sdk.bean.CertEntity;
import kl.cds.android.sdk.bean.InitParams;
import kl.cds.android.sdk.bean.PinParams;
import kl.cds.android.sdk.bean.PushInfo;
import kl.cds.android.sdk.bean.ServiceAddress;
import kl.cds.android.sdk.bean.TestUserInfo;
import kl.cds.android.sdk.bean.UpgradeInfo;
import kl.cds.android.sdk.bean.UploadPolicySSL;
import kl.cds.android.sdk.bean.UploadPolicyVPN;
import kl.cds.android.sdk.bean.UserInfo;
import kl.cds.android.sdk.bean.policy.PersonalPolicyParams;
import kl.cds.android.sdk.config.ApiClientCfg;
import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.constant.StatusDevice;
import kl.cds.android.sdk.constant.StatusLocalCert;
import kl.cds.android.sdk.constant.StatusRemoteCert;
import kl.cds.android.sdk.constant.StatusTerminal;
import kl.cds.android.sdk.constant.TypeAuth;
import kl.cds.android.sdk.constant.TypeFeedback;
import kl.cds.android.sdk.constant.TypePolicy;
import kl.cds.android.sdk.constant.TypePush;
import kl.cds.android.sdk.constant.TypeUpdate;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.impl.apiStub.AuthStub;
import kl.cds.android.sdk.impl.apiStub.CertStub;
import kl.cds.android.sdk.impl.apiStub.HelpStub;
import kl.cds.android.sdk.impl.apiStub.MsgPushStub;
import kl.cds.android.sdk.impl.apiStub.MsgTunnelStub;
import kl.cds.android.sdk.impl.apiStub.PolicyStub;
import kl.cds.android.sdk.impl.apiStub.PublicApiStub;
import kl.cds.android.sdk.impl.apiStub.TermStub;
import kl.cds.android.sdk.impl.certStub.CertBusinessStub;
import kl.cds.android.sdk.impl.certStub.CertFunctionStub;
import kl.cds.android.sdk.impl.deviceStub.DevStub;
import kl.cds.api.client.logic.CdsApiClientFactory;
import kl.cds.api.client.logic.config.IApiClientCfg;
import kl.cds.api.client.logic.exception.CdsApiException;
import kl.cds.api.client.logic.net.NetworkOperator;
import kl.certdevice.JDevice;
import kl.certdevice.bean.PINInfo;
import kl.certdevice.callback.InputPINCallBack;
import kl.certdevice.constant.PINType;
import kl.certdevice.exception.DeviceException;
import kl.common.config.store.IConfigStore;

public class CdsSdkExImpl implements CdsSdkEx {

    /**
     * Android Context supplied at construction, stored as given and exposed as a public final
     * field.
     */
    public final Context mContext;

    /**
     * Built in the constructor from the same IConfigStore as the network client, and returned by
     * getUserInfoCfg.
     */
    private final UserInfoCfg userInfoCfg;
    /**
     * API client created by CdsApiClientFactory from an ApiClientCfg wrapping the config store;
     * getApiClientCfg reads its configuration back from this object.
     */
    private final NetworkOperator networkOperator;

    // 请求stub
    // 终端接口stub
    public TermStub termStub;
    // 证书接口stub
    public CertStub certStub;
    // 认证stub
    public AuthStub authStub;
    // 业务请求接口stub
    public PolicyStub policyStub;
    /**
     * Serves the organisation query, the test user query, the gateway SSL and VPN policy uploads
     * and user registration.
     */
    public MsgTunnelStub msgTunnelStub;
    /**
     * Serves getInfoPushed; this stub and the next two are private, unlike the other eight stubs.
     */
    private MsgPushStub msgPushStub;
    private HelpStub helpStub;
    /**
     * Serves the software package, skin package list and service address queries.
     */
    private PublicApiStub publicApiStub;
    // 证书业务stub
    public CertBusinessStub certBusinessStub;
    // 证书功能stub
    public CertFunctionStub certFunctionStub;
    // 证书设备接口stub
    public DevStub devStub;

    /**
     * Starts as a default InitParams and is replaced whole by setInitParams. getLocalCertStatus
     * and getCertInLocal read its cert_type_is_dual_cert on each call, so a later setInitParams
     * changes what they do, and setting null makes both throw NullPointerException.
     */
    private InitParams initParams = new InitParams();

    /**
     * Both config objects are assigned before any stub exists, so each stub constructor, which
     * receives this, finds userInfoCfg and networkOperator already set. The stubs follow in the
     * order API, certificate, device. A stub that read another stub field while being constructed
     * would see null for any stub built after it; for example, devStub is still null while
     * certStub is constructed.
     */
    public CdsSdkExImpl(Context context, IConfigStore configStore) {
        mContext = context;
        userInfoCfg = new UserInfoCfg(configStore);
        networkOperator = CdsApiClientFactory.genClient(new ApiClientCfg(configStore));
        initAPIOperation();
        initCertOperation();
        initDevOperation();
    }

    private void initDevOperation() {
        devStub = new DevStub(this);
    }

    private void initCertOperation() {
        certBusinessStub = new CertBusinessStub(this);
        certFunctionStub = new CertFunctionStub(this);
    }

    private void initAPIOperation() {
        policyStub = new PolicyStub(this);
        authStub = new AuthStub(this);
        termStub = new TermStub(this);
        certStub = new CertStub(this);
        msgTunnelStub = new MsgTunnelStub(this);
        msgPushStub = new MsgPushStub(this);
        helpStub = new HelpStub(this);
        publicApiStub = new PublicApiStub(this);
    }

    @Override
    public NetworkOperator getNetworkOperator() {
        return networkOperator;
    }

    /**
     * The config is read through the network client rather than kept as a separate field, so it is
     * whatever that client holds.
     */
    @Override
    public IApiClientCfg getApiClientCfg() {
        return networkOperator.getApiClientCfg();
    }

    @Override
    public UserInfoCfg getUserInfoCfg() {
        return userInfoCfg;
    }

    /**
     * Declares CdsSdkException but never throws it here; returns the current instance, which stays
     * the default one until setInitParams runs.
     */
    @Override
    public InitParams getInitParams() throws CdsSdkException {
        return initParams;
    }

    @Override
    public void setInitParams(InitParams initParams) {
        this.initParams = initParams;
    }

    @Override
    public AuthInitResults authApply(TypeAuth typeAuth, Map<String, String> params) throws CdsApiException, CdsSdkException {
        return authStub.authApply(typeAuth, params);
    }

    @Override
    public AuthFinalResults auth(TypeAuth typeAuth, Map<String, Object> params) throws CdsApiException, CdsSdkException {
        return authStub.auth(typeAuth, params);
    }

    /***
     *  终端注册
     */
    @Override
    public StatusTerminal registerTerm() throws CdsApiException, CdsSdkException {
        return termStub.registerTerm();
    }

    @Override
    public StatusTerminal queryTermState() throws CdsApiException, CdsSdkException {
        return termStub.queryTermState();
    }

    @Override
    public void updateTermState(Map<String, Object> params) throws CdsApiException, CdsSdkException {
        termStub.updateTermState(params);
    }

    /****
     *  证书设备注册
     */
    @Override
    public StatusDevice registerCertDevice(InputPINCallBack inputPINCallBack) throws DeviceException, CdsSdkException, CdsApiException {
        return termStub.registerCertDevice(inputPINCallBack);
    }

    @Override
    public StatusRemoteCert queryCertState() throws CdsApiException, DeviceException, CdsSdkException {
        return certStub.queryCertState();
    }

    @Override
    public Map<String, Object> queryCertInfo() throws CdsApiException, DeviceException, CdsSdkException {
        return certStub.queryCertInfo();
    }

    @Override
    public StatusRemoteCert applyCert() throws CdsApiException, DeviceException, CdsSdkException {
        return certStub.applyCert();
    }

    @Override
    public StatusRemoteCert issueCert() throws CdsSdkException, DeviceException, CdsApiException {
        return certStub.issueCert();
    }

    @Override
    public StatusRemoteCert applyUpdateCert(TypeUpdate type) throws CdsSdkException, DeviceException, CdsApiException {
        return certStub.applyUpdateCert(type);
    }

    @Override
    public StatusRemoteCert updateCert(TypeUpdate type) throws CdsSdkException, DeviceException, CdsApiException {
        return certStub.updateCert(type);
    }

    @Override
    public StatusRemoteCert recoverCert(String pin, String puk) throws CdsSdkException, CdsApiException, DeviceException {
        return certStub.applyCertRecover(pin, puk);
    }

    @Override
    public StatusRemoteCert applyRevokeCert() throws CdsSdkException, DeviceException, CdsApiException {
        return certStub.applyRevokeCert();
    }

    @Override
    public StatusRemoteCert revokeCert(String tac) throws CdsSdkException, DeviceException, CdsApiException {
        return certStub.revokeCert(tac);
    }

    @Override
    public StatusRemoteCert applyUnlockCert() throws CdsApiException, DeviceException, CdsSdkException {
        return certStub.applyUnlockCert();
    }

    @Override
    public String unlockCert() throws CdsApiException, DeviceException, CdsSdkException {
        return certStub.unlockCert();
    }


    // 请求查询策略更新信息
    @Override
    public Map<TypePolicy, String> queryPolicyUpdate(TypePolicy... types) throws CdsApiException, CdsSdkException {
        return policyStub.queryPolicyUpdate(types);
    }

    @Override
    public Map<String, Object> downloadPolicy(PersonalPolicyParams personalPolicyParams, TypePolicy... types) throws CdsApiException, CdsSdkException {
        return policyStub.downloadPolicy(personalPolicyParams, types);
    }

    @Override
    public String queryOrgMsg() throws CdsApiException, CdsSdkException {
        return msgTunnelStub.queryOrgMsg();
    }

    @Override
    public List<TestUserInfo> queryTestUsers(int recCount) throws CdsApiException, CdsSdkException {
        return msgTunnelStub.queryTestUsers(recCount);
    }

    @Override
    public boolean uploadGWPolicySSL(List<UploadPolicySSL> list) throws CdsApiException, CdsSdkException {
        return msgTunnelStub.uploadGWPolicySSL(list);
    }

    @Override
    public boolean uploadGWPolicyVPN(List<UploadPolicyVPN> list) throws CdsApiException, CdsSdkException {
        return msgTunnelStub.uploadGWPolicyVPN(list);
    }

    @Override
    public String registerUser(UserInfo userInfo) throws CdsApiException, CdsSdkException {
        return msgTunnelStub.registerUser(userInfo);
    }

    @Override
    public PushInfo getInfoPushed(TypePush... types) throws CdsApiException, CdsSdkException {
        return msgPushStub.getInfoPushed(types);
    }

    @Override
    public void uploadLog(byte[] zipFile) throws CdsApiException, CdsSdkException {
        helpStub.uploadLog(zipFile);
    }

    @Override
    public void feedback(TypeFeedback typeFeedback, boolean is_anon, String information) throws CdsApiException, CdsSdkException {
        helpStub.feedback(typeFeedback, is_anon, information);
    }

    @Override
    public UpgradeInfo getSoftwarePackageInfo() throws CdsApiException, CdsSdkException {
        return publicApiStub.getSoftwarePackageInfo();
    }

    @Override
    public List<UpgradeInfo> getSoftwareSkinPackageInfoList() throws CdsApiException, CdsSdkException {
        return publicApiStub.getSoftwareSkinPackageInfoList();
    }

    @Override
    public ServiceAddress getServiceAddressInfo() throws CdsApiException, CdsSdkException {
        return publicApiStub.getServiceAddressInfo();
    }

    @Override
    public List<CertBindParams> enumCertWithSameCspName(String cspName) throws DeviceException {
        return certFunctionStub.enumCertWithSameCspName(cspName);
    }

    @Override
    public StatusLocalCert getLocalCertStatus() throws CdsSdkException, DeviceException {
        return certBusinessStub.getLocalCertStatus(initParams.cert_type_is_dual_cert);
    }

    @Override
    public CertEntity getCertInLocal() throws CdsSdkException, DeviceException {
        return certFunctionStub.outputCert(initParams.cert_type_is_dual_cert);
    }

    @Override
    public String importPfx(boolean useCFCA, String pfxPath, String pin, PinParams pinParams, String cspName) throws DeviceException, CdsSdkException {
        return certFunctionStub.importPfx(useCFCA, pfxPath, pin, pinParams, cspName);
    }

    /***
     *  初始化证书设备
     */
    @Override
    public void initCertDevice() throws CdsSdkException, DeviceException {
         // Device setup and PIN operations from here on, except genPKCS7Sign, are handled by
         // devStub.
         devStub.initCertDevice();
    }

    @Override
    public void registerCertDeviceQuietly(PinParams pinParams) throws DeviceException, CdsSdkException {
        devStub.registerCertDeviceQuietly(pinParams);
    }

    @Override
    public JDevice getJDevice() throws CdsSdkException {
        return devStub.getJDevice();
    }

    @Override
    public void verifyPIN(String userPin) throws CdsSdkException, DeviceException {
        devStub.verifyPIN(userPin);
    }

    @Override
    public void verifyPIN(InitParams initParams, String userPin) throws DeviceException, CdsSdkException {
        devStub.verifyPIN(initParams, userPin);
    }

    @Override
    public void changePin(String oldPin, String newPin) throws CdsSdkException, DeviceException {
        devStub.changePin(oldPin, newPin);
    }

    @Override
    public void deleteContainer() throws DeviceException {
        devStub.deleteContainer();
    }

    @Override
    public void deleteApplication(String pin) throws DeviceException {
        devStub.deleteApplication(pin);
    }

    @Override
    public void resetPin(String soPin, String newPin) throws CdsSdkException, DeviceException {
        devStub.resetPin(soPin, newPin);
    }

    @Override
    public PINInfo getPINInfo(PINType type) throws DeviceException {
        return devStub.getPINInfo(type);
    }

    @Override
    public String genPKCS7Sign(byte[] content) throws CdsSdkException, DeviceException {
        return certFunctionStub.genB64PKCS7Sign(content);
    }
}
