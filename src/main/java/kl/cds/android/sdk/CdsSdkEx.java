/*
 * Declares everything the SDK offers to callers. That covers its configuration and network
 * objects, certificate-device setup and PIN handling, and terminal registration and state. It also
 * covers remote certificate issue, update, unlock and revocation, reading the local certificate,
 * PKCS#7 signing, policy queries and downloads, service, push and upgrade data, two-stage
 * authentication and deleting device applications or containers. CdsSdkFactory.genSDKEx builds a
 * CdsSdkExImpl and returns it as this type. Each throws clause tells the caller which of three
 * exceptions to handle: CdsSdkException, CdsApiException from the API client, or DeviceException
 * from the cert-device library.
 */
package kl.cds.android.sdk;

import java.util.List;
import java.util.Map;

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
import kl.cds.api.client.logic.config.IApiClientCfg;
import kl.cds.api.client.logic.exception.CdsApiException;
import kl.cds.api.client.logic.net.NetworkOperator;
import kl.certdevice.JDevice;
import kl.certdevice.bean.PINInfo;
import kl.certdevice.callback.InputPINCallBack;
import kl.certdevice.constant.PINType;
import kl.certdevice.exception.DeviceException;

public interface CdsSdkEx {
    JDevice getJDevice() throws CdsSdkException;

    void setInitParams(InitParams initParams);

    InitParams getInitParams() throws CdsSdkException;

    UserInfoCfg getUserInfoCfg();

    IApiClientCfg getApiClientCfg();

    NetworkOperator getNetworkOperator();

    void initCertDevice() throws CdsSdkException, DeviceException;

    /**
     * Interactive registration: PIN entry goes through the supplied InputPINCallBack and a
     * StatusDevice is returned. Unlike the quiet variant below, it also declares CdsApiException.
     */
    StatusDevice registerCertDevice(InputPINCallBack inputPinCallBack) throws CdsSdkException, CdsApiException, DeviceException;

    /**
     * Registers with PINs given up front in PinParams instead of through a callback, and returns
     * no status.
     */
    void registerCertDeviceQuietly(PinParams pinParams) throws DeviceException, CdsSdkException;

    void verifyPIN(String userPin) throws CdsSdkException, DeviceException;

    void verifyPIN(InitParams initParams, String userPin) throws DeviceException, CdsSdkException;

    void changePin(String oldPin, String newPin) throws CdsSdkException, DeviceException;

    /**
     * Resets with soPin and, unlike changePin, also declares CdsApiException.
     */
    void resetPin(String soPin, String newPin) throws DeviceException, CdsSdkException, CdsApiException;

    StatusLocalCert getLocalCertStatus() throws CdsSdkException, DeviceException;

    StatusTerminal registerTerm() throws CdsSdkException, CdsApiException;

    void updateTermState(Map<String, Object> local_devices) throws CdsSdkException, CdsApiException;

    StatusTerminal queryTermState() throws CdsSdkException, CdsApiException;

    /**
     * queryCertState and the apply* calls below all report a StatusRemoteCert; applyUpdateCert
     * takes its operation as a TypeUpdate.
     */
    StatusRemoteCert queryCertState() throws CdsSdkException, CdsApiException, DeviceException;

    StatusRemoteCert applyCert() throws CdsSdkException, CdsApiException, DeviceException;

    StatusRemoteCert applyUnlockCert() throws CdsSdkException, CdsApiException, DeviceException;

    StatusRemoteCert applyRevokeCert() throws CdsSdkException, CdsApiException, DeviceException;

    StatusRemoteCert applyUpdateCert(TypeUpdate op_type) throws CdsSdkException, CdsApiException, DeviceException;

    String registerUser(UserInfo userInfo) throws CdsApiException, CdsSdkException;

    String queryOrgMsg() throws CdsApiException, CdsSdkException;

    /**
     * issueCert, recoverCert, updateCert and revokeCert also return StatusRemoteCert, but
     * revokeCert takes op_type as a plain String while updateCert takes a TypeUpdate.
     */
    StatusRemoteCert issueCert() throws CdsSdkException, CdsApiException, DeviceException;

    StatusRemoteCert recoverCert(String code, String password) throws CdsSdkException, CdsApiException, DeviceException;

    StatusRemoteCert updateCert(TypeUpdate op_type) throws CdsSdkException, CdsApiException, DeviceException;

    StatusRemoteCert revokeCert(String op_type) throws CdsSdkException, CdsApiException, DeviceException;

    Map<String, Object> queryCertInfo() throws CdsSdkException, CdsApiException, DeviceException;

    String unlockCert() throws CdsSdkException, CdsApiException, DeviceException;

    CertEntity getCertInLocal() throws CdsSdkException, DeviceException;

    /**
     * Signs the given bytes and returns the PKCS#7 result as a String; only SDK and device
     * failures are declared, not CdsApiException.
     */
    String genPKCS7Sign(byte[] content) throws CdsSdkException, DeviceException;

    List<TestUserInfo> queryTestUsers(int count) throws CdsApiException, CdsSdkException;

    void feedback(TypeFeedback type, boolean isSyncDebugInfo, String failCommitBase64Content) throws CdsApiException, CdsSdkException;

    void uploadLog(byte[] logfileContent) throws CdsApiException, CdsSdkException;

    /**
     * Takes a PFX path and password, device PINs in pinParams and an already formatted cert-bind
     * string, and returns a String; no CdsApiException is declared.
     */
    String importPfx(boolean zeroizePfx, String pfxpath, String pfxPassword, PinParams pinParams, String formattedCertBindInfo) throws DeviceException, CdsSdkException;

    /**
     * The varargs choose which policy types to check, and the answer is keyed by TypePolicy with
     * String values.
     */
    Map<TypePolicy, String> queryPolicyUpdate(TypePolicy... typePolicies) throws CdsSdkException, CdsApiException;

    /**
     * Uses the same varargs policy selection as queryPolicyUpdate plus PersonalPolicyParams, and
     * returns a String-keyed map.
     */
    Map<String, Object> downloadPolicy(PersonalPolicyParams policyParams, TypePolicy... typePolicies) throws CdsSdkException, CdsApiException;

    boolean uploadGWPolicyVPN(List<UploadPolicyVPN> siteVPNPolicies) throws CdsApiException, CdsSdkException;

    boolean uploadGWPolicySSL(List<UploadPolicySSL> siteSSLPolicies) throws CdsApiException, CdsSdkException;

    ServiceAddress getServiceAddressInfo() throws CdsApiException, CdsSdkException;

    PushInfo getInfoPushed(TypePush... typePushes) throws CdsSdkException, CdsApiException;

    UpgradeInfo getSoftwarePackageInfo() throws CdsApiException, CdsSdkException;

    List<UpgradeInfo> getSoftwareSkinPackageInfoList() throws CdsApiException, CdsSdkException;

    /**
     * authApply gives AuthInitResults (a response string and captcha bytes) and auth gives
     * AuthFinalResults (uid, token, validity). Both take a TypeAuth and a map, which holds Strings
     * here and Objects in auth.
     */
    AuthInitResults authApply(TypeAuth type, Map<String, String> params) throws CdsSdkException, CdsApiException;

    AuthFinalResults auth(TypeAuth authTypes, Map<String, Object> authParams) throws CdsSdkException, CdsApiException;

    /**
     * deleteApplication and deleteContainer declare only DeviceException, and only
     * deleteApplication takes a PIN.
     */
    void deleteApplication(String pin) throws DeviceException;

    void deleteContainer() throws DeviceException;

    /**
     * Each returned CertBindParams supports getCertUri and isDoubleCert, and its cspName can be
     * checked with CertDevicePolicy.isSoftDev or isSksDev.
     */
    List<CertBindParams> enumCertWithSameCspName(String CspName) throws DeviceException;

    @Deprecated
    PINInfo getPINInfo(PINType pinType) throws DeviceException;
}
