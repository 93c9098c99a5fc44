/*
 * Classifies what the local certificate device holds into one StatusLocalCert value. It reads the
 * certificates and public keys through the shared CertFunction stub on cdsSdkEx. It then walks a
 * fixed ladder of checks: signing key, signing certificate, then encryption key and encryption
 * certificate in dual mode, and finally validity dates.
 */
package kl.cds.android.sdk.impl.certStub;

import java.security.PublicKey;
import java.util.Date;

import kl.cds.android.sdk.bean.CertEntity;
import kl.cds.android.sdk.constant.StatusLocalCert;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.impl.CdsSdkExImpl;
import kl.certdevice.exception.DeviceException;
import kl.security.pki.x509.Certificate;

public class CertBusinessStub extends AbstractCert implements Cert.CertBusiness {
    public CertBusinessStub(CdsSdkExImpl cdsSdkEx) {
        super(cdsSdkEx);
    }
    /**
     * Counts a certificate as expired whenever now is not strictly between its start and end
     * dates. A certificate that is not yet valid, or whose bound equals the current instant,
     * therefore also yields true.
     */
    public static boolean isExpired(Certificate cert) {
        boolean expired = false;
        Date currDate = new Date();
        Date signStartDate = cert.getValidFromValue();
        Date signEndDate = cert.getValidToValue();
        if (signStartDate.before(currDate) && signEndDate.after(currDate)) {
        } else {
            expired = true;
        }
        return expired;
    }

    @Override
    public StatusLocalCert getLocalCertStatus(boolean needEnc) throws DeviceException, CdsSdkException {
        // needEnc is passed through, so encCert stays null in single mode and is only read when
        // the dual branch needs it.
        CertEntity certEntity = cdsSdkEx.certFunctionStub.outputCert(needEnc);
        Certificate signCert = certEntity.getSignCert();
        Certificate encCert = certEntity.getEncCert();
        // The signing key is probed in both modes because every status path starts from whether it
        // exists.
        PublicKey signPublicKey = cdsSdkEx.certFunctionStub.exportPublicKey(true);
        if (!needEnc) {
            if(signPublicKey==null){
               return StatusLocalCert.S_LOCAL_NOSIGNKEY_NOSIGNCERT;
            }
            if(signCert==null){
                return StatusLocalCert.S_LOCAL_HASSIGNKEY_NOSIGNCERT;
            }
            if(isExpired(signCert)){
                return StatusLocalCert.S_LOCAL_HASSIGNKEY_HASSIGNCERT_EXPIRED;
            }else {
                return StatusLocalCert.S_LOCAL_HASSIGNKEY_HASSIGNCERT;
            }
        }else{
            // Checks run key before certificate and signing before encryption. For example, a
            // signing key, a valid signing cert and a null encryption key give
            // D_LOCAL_HASSIGNKEY_HASSIGNCERT_NOENCKEY_NOENCCERT, whether or not encCert exists.
            PublicKey encPublicKey = cdsSdkEx.certFunctionStub.exportPublicKey(false);
            if(signPublicKey==null){
                return StatusLocalCert.D_LOCAL_NOSIGNKEY_NOSIGNCERT_NOENCKEY_NOENCCERT;
            }
            if(signCert==null){
                return StatusLocalCert.D_LOCAL_HASSIGNKEY_NOSIGNCERT_NOENCKEY_NOENCCERT;
            }
            if(encPublicKey==null){
                if(isExpired(signCert)){
                    return StatusLocalCert.D_LOCAL_HASSIGNKEY_HASSIGNCERT_NOENCKEY_NOENCCERT_EXPIRED;
                }else {
                    return StatusLocalCert.D_LOCAL_HASSIGNKEY_HASSIGNCERT_NOENCKEY_NOENCCERT;
                }
            }
            if(encCert==null){
                if(isExpired(signCert)){
                    return StatusLocalCert.D_LOCAL_HASSIGNKEY_HASSIGNCERT_HASENCKEY_NOENCCERT_EXPIRED;
                }else {
                    return StatusLocalCert.D_LOCAL_HASSIGNKEY_HASSIGNCERT_HASENCKEY_NOENCCERT;
                }
            }
            // Reached only when all four items exist. The status is the expired one if either
            // certificate fails the date check.
            if(isExpired(signCert)||isExpired(encCert)){
                return StatusLocalCert.D_LOCAL_HASSIGNKEY_HASSIGNCERT_HASENCKEY_HASENCCERT_EXPIRED;
            }else {
                return StatusLocalCert.D_LOCAL_HASSIGNKEY_HASSIGNCERT_HASENCKEY_HASENCCERT;
            }
        }
    }
}
