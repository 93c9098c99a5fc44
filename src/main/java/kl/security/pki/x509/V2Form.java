/*
 * Models the issuer form of an attribute certificate. All three fields are optional: the first is
 * untagged, and the other two carry context tags [0] and [1] so that any mix of them can be
 * decoded.
 */
package kl.security.pki.x509;

import kl.security.asn1.Sequence;

/**
 * V2Form ::= SEQUENCE {
 *    issuerName            GeneralNames  OPTIONAL,
 *    baseCertificateID     [0] IssuerSerial  OPTIONAL,
 *    objectDigestInfo      [1] ObjectDigestInfo  OPTIONAL }
 */
public class V2Form extends Sequence {

    private GeneralNames mIssuerName = new GeneralNames("issuerName");
    private IssuerSerial mBaseCertificateID = new IssuerSerial("baseCertificateID");
    private ObjectDigestInfo mObjectDigestInfo = new ObjectDigestInfo("objectDigestInfo");

    public V2Form() {
        mIssuerName.setOptional(true);
        addComponent(mIssuerName);
        // IMPLICIT [0] replaces IssuerSerial's own SEQUENCE tag, which would otherwise clash with
        // the GeneralNames SEQUENCE before it.
        mBaseCertificateID.setTag(CONTEXT, 0, IMPLICIT, true);
        addComponent(mBaseCertificateID);
        // The [1] tag keeps this field apart from the [0] one when only one of them is present.
        mObjectDigestInfo.setTag(CONTEXT, 1, IMPLICIT, true);
        addComponent(mObjectDigestInfo);
    }

    public V2Form(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public GeneralNames getIssuerName() {
        return mIssuerName;
    }
}
