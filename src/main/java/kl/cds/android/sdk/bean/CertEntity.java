/*
 * Pairs a signing certificate with an encryption certificate. The constructor and setters accept
 * null for either one, which is why CertBindParams.isDoubleCert checks both before treating the
 * entry as a double certificate.
 */
package kl.cds.android.sdk.bean;

import kl.security.pki.x509.Certificate;

public class CertEntity {
    private Certificate signCert;
    private Certificate encCert;

    public CertEntity(Certificate signCert, Certificate encCert) {
        this.signCert = signCert;
        this.encCert = encCert;
    }

    public Certificate getSignCert() {
        return signCert;
    }

    public void setSignCert(Certificate signCert) {
        this.signCert = signCert;
    }

    public Certificate getEncCert() {
        return encCert;
    }

    public void setEncCert(Certificate encCert) {
        this.encCert = encCert;
    }
}
