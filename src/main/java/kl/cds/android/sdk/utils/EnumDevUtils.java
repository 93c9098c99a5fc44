/*
 * Builds the PersonalPolicyParams description of applications, containers, public keys and
 * certificates held on certificate devices, in two ways. enumAppAndCons_new walks the first
 * provider's first device through raw handles: it connects, opens each application and container
 * in nesting order, and closes them in finally blocks in reverse order. enumAppAndCons instead
 * groups already enumerated JDevice objects by application name and reads keys and certificates
 * through JDeviceEnroll. Export failures are swallowed field by field, so a CertInfo may be only
 * partly filled.
 */
package kl.cds.android.sdk.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.norroro.sdk.helper.log.LogLite;

import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;

import kl.cds.android.sdk.bean.policy.PersonalPolicyParams;
import kl.certdevice.JDevice;
import kl.certdevice.JDeviceEnroll;
import kl.certdevice.constant.ContainerType;
import kl.certdevice.exception.DeviceException;
import kl.certdevice.loader.ProviderLoader;
import kl.certdevice.provider.ProviderMgr;
import kl.security.pki.x509.Certificate;

public class EnumDevUtils {
    public static List<PersonalPolicyParams.DevApplication> enumAppAndCons_new() {
        List<PersonalPolicyParams.DevApplication> apps = new ArrayList<>();
        try {
            // With no loaded provider, a DeviceException is thrown only to reach the catch below,
            // which logs it and returns the empty list.
            if (ProviderMgr.getProviders().length > 0) {
                long providerHandle = ProviderMgr.getProviders()[0].getHandle();
                String[] enumDevice = ProviderLoader.enumDevice(providerHandle);
                // Only the first device is inspected; with no devices the empty list is returned.
                if (enumDevice.length > 0) {
                    long deviceHandle = ProviderLoader.connect(providerHandle, enumDevice[0]);
                    try {
                    String[] appNames = ProviderLoader.enumApplication(providerHandle, deviceHandle);
                    // Returning here still runs the finally that disconnects the device.
                    if (appNames.length <= 0) {
                        return apps;
                    }
                    for (String appName : appNames) {
                        PersonalPolicyParams.DevApplication app = new PersonalPolicyParams.DevApplication();
                        app.app_name = appName;
                        long appHandle = ProviderLoader.openApplication(providerHandle, deviceHandle, appName);
                        try {
                        String[] containerNames = ProviderLoader.enumContainer(providerHandle, appHandle);
                        // An application without containers keeps cons null, unlike in
                        // enumAppAndCons, which always sets an empty list.
                        if (containerNames.length > 0) {
                            app.cons = new ArrayList<>();
                            for (String containerName : containerNames) {
                                PersonalPolicyParams.DevContainer container = new PersonalPolicyParams.DevContainer();
                                container.con_name = containerName;
                                long containerHandle = ProviderLoader.openContainer(providerHandle, appHandle, containerName);
                                // The finally closes the container even when an export throws. The
                                // helpers themselves swallow DeviceException, and for certificates
                                // any Exception.
                                try {
                                PersonalPolicyParams.CertInfo certInfo = new PersonalPolicyParams.CertInfo();
                                //导出证书公钥
                                TryExportPublickey(certInfo, providerHandle, containerHandle);
                                //导出证书
                                TryExportCert(certInfo, providerHandle, containerHandle);
                                container.con_cert_info = certInfo;
                                app.cons.add(container);
                                } finally {
                                ProviderLoader.closeContainer(providerHandle, containerHandle);
                                }
                            }
                        }
                        // The application is added only after all its containers are read. A later
                        // DeviceException still leaves earlier applications in the returned list.
                        apps.add(app);
                        } finally {
                        ProviderLoader.closeApplication(providerHandle, appHandle);
                        }
                    }
                    } finally {
                    ProviderLoader.disConnect(providerHandle, deviceHandle);
                    }
                }
            } else {
                throw new DeviceException(-1, "初始化");
            }
        } catch (
                DeviceException e) {
            LogLite.e("enum dev for cds policy failed" + e.getMessage());
            e.printStackTrace();
        }
        return apps;

    }

    /**
     * Each certificate is exported in its own try, so a missing signing certificate does not
     * prevent the encryption one. NO_WRAP gives single-line Base64, unlike the public keys.
     */
    private static void TryExportCert(PersonalPolicyParams.CertInfo certInfo, long providerHandle, long containerHandle) {
        //导出证书
        try {
            Certificate sign_cert = ProviderLoader.exportCertificate(providerHandle, containerHandle, true);
            if (sign_cert != null) {
                certInfo.sign_cert = Base64.encodeToString(sign_cert.getEncoded(), Base64.NO_WRAP);
            }
        } catch (Exception exception) {
            // ignore
        }
        try {
            Certificate enc_cert = ProviderLoader.exportCertificate(providerHandle, containerHandle, false);
            if (enc_cert != null) {
                certInfo.enc_cert = Base64.encodeToString(enc_cert.getEncoded(), Base64.NO_WRAP);
            }
        } catch (Exception exception) {
            // ignore
        }
    }

    /**
     * If the container type cannot be read, neither key is set. Otherwise each key succeeds or
     * fails on its own, because getPublicKey returns null on failure. Base64.DEFAULT inserts line
     * breaks into long output.
     */
    private static void TryExportPublickey(PersonalPolicyParams.CertInfo certInfo, long providerHandle, long containerHandle) {
        try {
            //获取容器类型
            ContainerType containerType = ProviderLoader.getContainerType(providerHandle, containerHandle);

            PublicKey signPublicKey = getPublicKey(containerType, providerHandle, containerHandle, true);
            if (signPublicKey != null) {
                certInfo.sign_cert_public_key = Base64.encodeToString(signPublicKey.getEncoded(), Base64.DEFAULT);
            }
            PublicKey encPublicKey = getPublicKey(containerType, providerHandle, containerHandle, false);
            if (encPublicKey != null) {
                certInfo.enc_cert_public_key = Base64.encodeToString(encPublicKey.getEncoded(), Base64.DEFAULT);
            }
        } catch (DeviceException e) {
            // ignore
        }
    }

    /***
     * 按容器类型导出签名或加密公钥，失败时返回 null
     */
    private static PublicKey getPublicKey(ContainerType containerType,
                                          long providerHandle, long containerHandle, boolean isSign) {
        // RSA and ECC are the only handled types; any other type yields null, just like a failed
        // export.
        try {
            switch (containerType) {
                case RSA:
                    return ProviderLoader.exportRsaPublicKey(providerHandle, containerHandle, isSign);
                case ECC:
                    return ProviderLoader.exportEccPublicKey(providerHandle, containerHandle, isSign);
                default:
                    return null;
            }
        } catch (DeviceException e) {
            return null;
        }
    }

    /**
     * 枚举应用、容器及证书
     */
    public static List<PersonalPolicyParams.DevApplication> enumAppAndCons(List<JDevice> jDevices) {
        // Example: devices (A, c1), (A, c2) and (B, no container) give A with containers c1 and
        // c2, and B with an empty container list. Devices with no application name are skipped.
        List<PersonalPolicyParams.DevApplication> apps = new ArrayList<>();
        for (JDevice device : jDevices) {
            if (TextUtils.isEmpty(device.getAppName())) {
                continue;
            }

            PersonalPolicyParams.DevApplication app = null;
            // Reuses the entry already collected for this application name. The name list is
            // rebuilt for every device, so the cost grows with devices times applications.
            if (GetAllAppNames(apps).contains(device.getAppName())) {
                for (PersonalPolicyParams.DevApplication _app : apps) {
                    if (_app.app_name.equals(device.getAppName())) {
                        app = _app;
                    }
                }
            }
            boolean isNewApp = false;
            if (app == null) {
                app = new PersonalPolicyParams.DevApplication();
                isNewApp = true;
            }
            app.app_name = device.getAppName();
            if (app.cons == null) {
                app.cons = new ArrayList<>();
            }
            if (!TextUtils.isEmpty(device.getConName())) {
                PersonalPolicyParams.DevContainer con = new PersonalPolicyParams.DevContainer();
                con.con_name = device.getConName();
                con.con_cert_info = enumCertInfo(device);
                app.cons.add(con);
            }
            // Only new entries are appended; a reused one is already in apps and is changed in
            // place.
            if (isNewApp) {
                apps.add(app);
            }
        }
        return apps;
    }

    public static List<String> GetAllAppNames(List<PersonalPolicyParams.DevApplication> docApps) {
        List<String> appNames = new ArrayList<>();
        for (PersonalPolicyParams.DevApplication app : docApps) {
            appNames.add(app.app_name);
        }
        return appNames;
    }

    /**
     * 枚举证书
     */
    public static PersonalPolicyParams.CertInfo enumCertInfo(JDevice jDevice) {
        PersonalPolicyParams.CertInfo certInfo = new PersonalPolicyParams.CertInfo();

        // Both keys share one try, so if the signing key export throws, the encryption key is not
        // attempted. The two certificates below each have their own try.
        JDeviceEnroll enroll = new JDeviceEnroll(jDevice);
        //导出签名及加密公钥
        try {

            PublicKey sign_pub_key = enroll.exportPublicKey(true);
            if (sign_pub_key != null) {
                certInfo.sign_cert_public_key = Base64.encodeToString(sign_pub_key.getEncoded(), Base64.DEFAULT);
            }

            PublicKey enc_pub_key = enroll.exportPublicKey(false);
            if (enc_pub_key != null) {
                certInfo.enc_cert_public_key = Base64.encodeToString(enc_pub_key.getEncoded(), Base64.DEFAULT);
            }

        } catch (Exception exception) {
            // ignore
        }

        //导出证书
        try {
            Certificate sign_cert = enroll.exportCertificate(true);
            if (sign_cert != null) {
                // Unlike TryExportCert, certificates here use Base64.DEFAULT, which wraps long
                // output with line breaks.
                certInfo.sign_cert = Base64.encodeToString(sign_cert.getEncoded(), Base64.DEFAULT);
            }
        } catch (Exception exception) {
            // ignore
        }
        try {
            Certificate enc_cert = enroll.exportCertificate(false);
            if (enc_cert != null) {
                certInfo.enc_cert = Base64.encodeToString(enc_cert.getEncoded(), Base64.DEFAULT);
            }
        } catch (Exception exception) {
            // ignore
        }

        // Fields whose export failed or returned null are left unassigned.
        return certInfo;
    }
}
