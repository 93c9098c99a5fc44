/*
 * Models one revoked-certificate entry as a sequence of the certificate's serial number followed
 * by its revocation time. Both components are created in the constructor and exposed through
 * getters for filling or reading.
 */
package kl.security.pki.pem2;

import kl.security.asn1.Sequence;
import kl.security.asn1.UTCTime;
import kl.security.pki.x509.CertificateSerialNumber;

public class CRLEntry extends Sequence
{
    private CertificateSerialNumber mUserCertificate = new CertificateSerialNumber("userCertificate");
    private UTCTime mRevocationDate;

    public CRLEntry()
    {
        // The serial number is added first because the order of the components is the order of the
        // sequence.
        addComponent(mUserCertificate);

        mRevocationDate = new UTCTime("revocationDate");
        addComponent(mRevocationDate);
    }

    public CRLEntry(String inIdentifier)
    {
        this();

        setIdentifier(inIdentifier);
    }

    public CertificateSerialNumber getUserCertificate()
    {
        return mUserCertificate;
    }

    public UTCTime getRevocationDate()
    {
        return mRevocationDate;
    }
}
