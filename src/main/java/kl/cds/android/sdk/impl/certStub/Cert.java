/*
 * Declares two certificate contracts: CertFunction for basic device work (importing and exporting
 * certificates and keys, PKCS#7 signing, PKCS#10 requests, enumerating by CSP name) and
 * CertBusiness for a status check built on top of it. CertBusinessStub implements the status check
 * by calling the CertFunction methods, so the basic functions are the foundation it depends on.
 */
package kl.cds.android.sdk.impl.certStub;

import java.security.PublicKey;
import java.util.List;

import kl.cds.android.sdk.bean.CertBindParams;
import kl.cds.android.sdk.bean.CertEntity;
import kl.cds.android.sdk.bean.PinParams;
import kl.cds.android.sdk.constant.StatusLocalCert;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.certdevice.exception.DeviceException;

public interface Cert{

    /**
     * 证书【基础】功能
     */
    interface CertFunction extends Cert {
        void importCert(String b64SignCert, String b64EncCert, String b64EnvelopedKeyPair) throws CdsSdkException, DeviceException;

        /**
         * dualCert decides whether the encryption certificate is read too. In the shown
         * implementation a certificate that is absent from the device comes back as null inside
         * the entity instead of as an exception.
         */
        CertEntity outputCert(boolean dualCert) throws DeviceException, CdsSdkException;

        String importPfx(boolean isSign, String pfxPath, String pfxPassword, PinParams params, String expectCertType) throws DeviceException, CdsSdkException;

        String genB64PKCS7Sign(byte[] data) throws CdsSdkException, DeviceException;

        String genPKCS10Request() throws DeviceException, CdsSdkException;

        String genPKCS10Request(boolean isSign, String devicePin, String userPin) throws DeviceException, CdsSdkException;

        PublicKey exportPublicKey(boolean isSign) throws CdsSdkException, DeviceException;

        List<CertBindParams> enumCertWithSameCspName(String barCspName) throws DeviceException;
    }

    /**
     * Its implementation builds its answer only from outputCert and exportPublicKey.
     */
    interface CertBusiness extends Cert {
        /**
         * 自动补齐【业务】功能
         */
        StatusLocalCert getLocalCertStatus(boolean needEnc) throws DeviceException, CdsSdkException;

    }

}
