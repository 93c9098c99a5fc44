/*
 * Carries out the basic certificate operations on the current device held by cdsSdkEx.devStub,
 * each through a fresh JDeviceEnroll. Algorithm, key length and dual-certificate mode come from
 * the SDK's InitParams. Binary results such as PKCS#10 requests and PKCS#7 signatures are returned
 * Base64-encoded. importPfx may create the configured application and container and switch devStub
 * to the matching device, which changes the target of the later calls. enumCertWithSameCspName
 * works outside that device, going straight through a CSP provider with explicitly opened and
 * closed handles.
 */
package kl.cds.android.sdk.impl.certStub;

import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kl.cds.android.sdk.bean.CertBindParams;
import kl.cds.android.sdk.bean.CertEntity;
import kl.cds.android.sdk.bean.InitParams;
import kl.cds.android.sdk.bean.PinParams;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.exception.ImportPFXException;
import kl.cds.android.sdk.helper.LogSdk;
import kl.cds.android.sdk.impl.CdsSdkExImpl;
import kl.cds.android.sdk.utils.CdsApiUtil;
import kl.certdevice.JDevice;
import kl.certdevice.JDeviceEnroll;
import kl.certdevice.JDeviceMgr;
import kl.certdevice.bean.DeviceInfo;
import kl.certdevice.constant.AsymmAlgorithm;
import kl.certdevice.constant.ContainerType;
import kl.certdevice.exception.DeviceError;
import kl.certdevice.exception.DeviceException;
import kl.certdevice.loader.ProviderLoader;
import kl.certdevice.provider.ProviderMgr;
import kl.certdevice.util.JDeviceUtil;
import kl.certdevice.util.PFXUtils;
import kl.security.gb.Identifiers;
import kl.security.pki.x509.Certificate;

import org.apache.commons.codec.binary.Base64;

public class CertFunctionStub extends AbstractCert implements Cert.CertFunction {
    public CertFunctionStub(CdsSdkExImpl cdsSdkEx) {
        super(cdsSdkEx);
    }

    @Override
    public String genPKCS10Request() throws DeviceException, CdsSdkException {
        InitParams initParams = cdsSdkEx.getInitParams();
        // The SM4-ECB identifier is passed only in dual-certificate mode; single mode passes null.
        String cryptoAlg = initParams.cert_type_is_dual_cert ? Identifiers.id_cn_gmj_algo_sm4_ecb.toString() : null;
        JDeviceEnroll jDevEnroll = new JDeviceEnroll(cdsSdkEx.devStub.getJDevice());
        // The subject is fixed as "C=CN, CN=P10", and the true argument fills the position that
        // the other overload takes from isSign.
        byte[] p10 = jDevEnroll.genP10Req("C=CN, CN=P10",
                AsymmAlgorithm.valueOfByCommonName(initParams.cert_type_key_asymm_algo),
                initParams.cert_type_key_bit_length, true, cryptoAlg);
        String p10B64 = new String(Base64.encodeBase64(p10));
        return p10B64;
    }

    @Override
    public String genPKCS10Request(boolean isSign, String devicePin, String userPin) throws DeviceException, CdsSdkException {
        InitParams initParams = cdsSdkEx.getInitParams();
        String cryptoAlg = initParams.cert_type_is_dual_cert ? Identifiers.id_cn_gmj_algo_sm4_ecb.toString() : null;
        JDeviceEnroll jDevEnroll = new JDeviceEnroll(cdsSdkEx.devStub.getJDevice());
        // Same as the no-argument overload, except that the caller chooses the key role and
        // supplies the device and user PINs.
        byte[] p10 = jDevEnroll.genP10Req("C=CN, CN=P10",
                AsymmAlgorithm.valueOfByCommonName(initParams.cert_type_key_asymm_algo),
                initParams.cert_type_key_bit_length, isSign, cryptoAlg, devicePin, userPin);
        String p10B64 = new String(Base64.encodeBase64(p10));
        return p10B64;
    }

    @Override
    public PublicKey exportPublicKey(boolean isSign) throws CdsSdkException, DeviceException {
        // Uses cdsSdkEx.getJDevice() instead of devStub directly. isSign selects the signing
        // (true) or encryption (false) key.
        JDeviceEnroll jDevEnroll = new JDeviceEnroll(cdsSdkEx.getJDevice());
        return jDevEnroll.exportPublicKey(isSign);
    }

    @Override
    public String importPfx(boolean isSign, String pfxPath, String pfxPassword, PinParams pinParams, String expectCertType) throws DeviceException, CdsSdkException {
        String application = cdsSdkEx.getInitParams().cert_device_application_name;
        String container = cdsSdkEx.getInitParams().cert_device_container_name;
        List<JDevice> allDevices = JDeviceMgr.enumDevice();
        List<JDevice> validDevices = JDeviceUtil.filterDevice(allDevices, null, application, container);
        // 判断如果不存在，就重建
        if (validDevices.isEmpty() && !allDevices.isEmpty()) {
            JDevice _jDevice = allDevices.get(0);
            JDeviceMgr.createApplication(_jDevice, application, pinParams.devicePin.getBytes(),
                    pinParams.soPin, pinParams.userPin);
            // The container filter is null because the container does not exist yet at this point.
            JDevice jDevice = JDeviceUtil.filterDevice(JDeviceMgr.enumDevice(), null, application, null).get(0);
            JDeviceMgr.createContainer(jDevice, container);

            validDevices = JDeviceUtil.filterDevice(JDeviceMgr.enumDevice(), null, application, container);
            JDevice jDevice1 = validDevices.get(0);
            cdsSdkEx.devStub.setJDevice(jDevice1);
        }

        if (validDevices.isEmpty()) throw new DeviceException(0, "Don`t have validDevices. Can not import pfx!");
        String certType;
        byte[] pfxBytes;
        boolean isSignCert;
        // Any read or parse failure, such as a wrong password, is reported as a single
        // DeviceException, so the cause is not passed on.
        try {
            pfxBytes = PFXUtils.getPfxByte(pfxPath);
            isSignCert = PFXUtils.isSignCert(pfxBytes, pfxPassword);
            certType = PFXUtils.getCertType(pfxBytes, pfxPassword);
        } catch (Exception e) {
            throw new DeviceException(0, "Pfx type format failed!");
        }
        // Codes 0, 1 and 2 tell the failures apart. The algorithm type is compared with
        // expectCertType only when importing an encryption certificate; a signing import accepts
        // any type.
        if (isSign && !isSignCert) {
            throw new ImportPFXException("signCert type error", 0);
        } else if (!isSign && isSignCert) {
            throw new ImportPFXException("Can't use sign cert as encrypt cert.", 1);
        } else if (!isSign && !certType.equals(expectCertType)) {
            throw new ImportPFXException("Can't use cert of different algorithm .", 2);
        }

        JDeviceEnroll jdevEn = new JDeviceEnroll(cdsSdkEx.devStub.getJDevice());
        jdevEn.importPfx(pfxPassword, isSignCert, pfxBytes);

        return certType;
    }

    /**
     * 导入证书结果，先存入签名证书，再存入密钥对(双证时)，最后存入加密证书
     */
    @Override
    public void importCert(String b64SignCert, String b64EncCert, String b64EnvelopedKeyPair) throws CdsSdkException, DeviceException {
        // The signing certificate is always required; the other two inputs are checked only in
        // dual mode, before anything is written to the device.
        CdsApiUtil.notBlank(b64SignCert, "b64SignCert");
        InitParams initParams = cdsSdkEx.getInitParams();
        if (initParams.cert_type_is_dual_cert) {
            CdsApiUtil.notBlank(b64EncCert, "b64EncCert");
            CdsApiUtil.notBlank(b64EnvelopedKeyPair, "b64EnvelopedKeyPair");
        }
        // Dual-mode inputs have been validated before this first device write, so a missing
        // encryption input cannot leave only the signing cert imported.
        byte[] signP7 = Base64.decodeBase64(b64SignCert.getBytes());
        JDeviceEnroll jDevEnroll = new JDeviceEnroll(cdsSdkEx.devStub.getJDevice());
        jDevEnroll.importCertificate(true, signP7);
        if (initParams.cert_type_is_dual_cert) {
            AsymmAlgorithm algorithm = AsymmAlgorithm.valueOfByCommonName(initParams.cert_type_key_asymm_algo);
            // The key pair must be installed before the encryption certificate that belongs to it.
            // The algorithm comes from cert_type_key_asymm_algo.
            jDevEnroll.importKeyPair(algorithm, Base64.decodeBase64(b64EnvelopedKeyPair.getBytes()));
            byte[] encP7 = Base64.decodeBase64(b64EncCert.getBytes());
            jDevEnroll.importCertificate(false, encP7);
        }
    }

    @Override
    public String genB64PKCS7Sign(byte[] data) throws CdsSdkException, DeviceException {
        JDeviceEnroll jDevEnroll = new JDeviceEnroll(cdsSdkEx.devStub.getJDevice());
        // The PKCS#7 signature is made on the current device and returned as Base64 text.
        byte[] p7 = jDevEnroll.p7Sign(data);
        String p7B64 = new String(Base64.encodeBase64(p7));
        return p7B64;
    }

    @Override
    public CertEntity outputCert(boolean needEnc) throws CdsSdkException, DeviceException {
        Certificate signCert = null;
        Certificate encCert = null;
        JDeviceEnroll jDevEnroll = new JDeviceEnroll(cdsSdkEx.devStub.getJDevice());
        try {
            signCert = jDevEnroll.exportCertificate(true);
        } catch (DeviceException e) {
            // Only the certificate-not-found error is tolerated; it is logged and signCert stays
            // null. Any other device error propagates.
            if (e.getError() == DeviceError.SAR_CERTNOTFOUNDERR) {
                LogSdk.w("导出签名证书，出现证书不存在");
            }else {
                throw e;
            }
        }
        // When needEnc is false, no encryption-certificate read happens and encCert stays null.
        if(needEnc){
            try{
                encCert = jDevEnroll.exportCertificate(false);
            }catch (DeviceException e){
                if (e.getError() == DeviceError.SAR_CERTNOTFOUNDERR) {
                    LogSdk.w("导出加密证书，出现证书不存在");
                }else{
                    throw e;
                }
            }
        }
        return new CertEntity(signCert,encCert);
    }

    /**
     * 枚举CSP相同的证书
     */
    public List<CertBindParams> enumCertWithSameCspName(String cspName) throws DeviceException {
       LogSdk.d(String.format(Locale.getDefault(),"csp_name=%s",cspName));
        List<CertBindParams> params = new ArrayList<>();

        // A provider that fails to load yields an empty list, not an exception.
        boolean loadRet = ProviderMgr.loadProvider(cspName,cdsSdkEx.mContext);
        if(!loadRet){
            LogSdk.w("loadProvider failed");
            return params;
        }
        // The handle is taken from the first entry of ProviderMgr.getProviders().
        long providerHandle = ProviderMgr.getProviders()[0].getHandle();
        LogSdk.d(String.format(Locale.getDefault(),"provHandle=%d",providerHandle));
        String[] devNames = ProviderLoader.enumDevice(providerHandle);
        if (devNames == null || devNames.length == 0) {
            LogSdk.w(String.format(Locale.getDefault(),"enumDevice length=0，csp_name=%s,provHandle=%d",cspName,providerHandle));
            return params;
        }
        // 枚举到第一个设备
        String devName = devNames[0];
        LogSdk.d(String.format(Locale.getDefault(),"enum devName：%s",devName));
        // Handles are nested device, application, container. Each is released in a finally block
        // in reverse order of opening, even when a later call throws.
        long deviceHandle = ProviderLoader.connect(providerHandle, devName);
        try {
        LogSdk.d(String.format(Locale.getDefault(),"devHandle=%d",deviceHandle));
        String[] appNames = ProviderLoader.enumApplication(providerHandle, deviceHandle);
        LogSdk.d(String.format(Locale.getDefault(),"enum appNames：%s", Arrays.toString(appNames)));
        DeviceInfo deviceInfo = ProviderLoader.getDeviceInfo(providerHandle, deviceHandle);
        for (String appName : appNames) {
            LogSdk.d(String.format(Locale.getDefault(),"enum current appName：%s",appName));
            long appHandle = ProviderLoader.openApplication(providerHandle, deviceHandle, appName);
            try {
            String[] conNames = ProviderLoader.enumContainer(providerHandle, appHandle);
            LogSdk.d(String.format(Locale.getDefault(),"enum conNames：%s",Arrays.toString(conNames)));
            for (String conName : conNames) {
                LogSdk.d(String.format(Locale.getDefault(),"enum current conName：%s",conName));
                long conHandle = ProviderLoader.openContainer(providerHandle, appHandle, conName);
                try {
                // Any container type other than RSA is labelled "SM2".
                String _keyType = ProviderLoader.getContainerType(providerHandle, conHandle).equals(ContainerType.RSA) ? "RSA" : "SM2";
                LogSdk.d(String.format(Locale.getDefault(),"enum conType：%s",_keyType));
                Certificate signCert = null;
                try {
                    // A failed signing-certificate export is logged and treated like an absent
                    // one, so that container is skipped instead of aborting the enumeration.
                    signCert = ProviderLoader.exportCertificate(providerHandle, conHandle, true);
                } catch (DeviceException e) {
                    LogSdk.e("exportCertificate failed",e);
                }
                CertBindParams asymmParams = null;
                // Only containers holding a signing certificate produce an entry. The encryption
                // certificate is optional and is attached to the same CertEntity when present.
                if (signCert != null) {
                    CertEntity certEntity = new CertEntity(signCert, null);
                    asymmParams = new CertBindParams();
                    asymmParams.setCertEntity(certEntity);
                    asymmParams.setDeviceInfo(deviceInfo);
                    asymmParams.setCspName(cspName);
                    asymmParams.setCertType(_keyType);
                    asymmParams.setDevName(devName);
                    asymmParams.setAppName(appName);
                    asymmParams.setConName(conName);
                    Certificate enCert = null;
                    try {
                        // A failure here is only printed to the stack trace; the entry is still
                        // added without an encryption certificate.
                        enCert = ProviderLoader.exportCertificate(providerHandle, conHandle, false);
                    } catch (DeviceException e) {
                        e.printStackTrace();
                    }
                    if (enCert != null) {
                        certEntity.setEncCert(enCert);
                    }
                }
                if (asymmParams != null) {
                    LogSdk.d(asymmParams.toString());
                    params.add(asymmParams);
                }
                } finally {
                ProviderLoader.closeContainer(providerHandle, conHandle);
                }
            }
            } finally {
            ProviderLoader.closeApplication(providerHandle, appHandle);
            }
        }
        } finally {
        ProviderLoader.disConnect(providerHandle, deviceHandle);
        }
        // The list holds one entry per qualifying container in enumeration order, and it is empty
        // when no container qualifies.
        return params;
    }


}
