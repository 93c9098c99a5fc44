/*
 * Models PKIStatusInfo as a SEQUENCE with its components added in ASN.1 order, and the two
 * trailing ones are marked optional so that a status alone can stand.
 */
package kl.security.pki.cmp;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.BitString;
import kl.security.asn1.Sequence;

/**
 * PKIStatusInfo ::= SEQUENCE {
 *    status        PKIStatus,
 *    statusString  PKIFreeText     OPTIONAL,
 *    failInfo      PKIFailureInfo  OPTIONAL }
 */
public class PKIStatusInfo extends Sequence {

    private AsnInteger mStatus = new AsnInteger("status");
    private PKIFreeText mStatusString = new PKIFreeText("statusString");
    private BitString mFailInfo = new BitString("failInfo");

    public PKIStatusInfo() {
        addComponent(mStatus);
        mStatusString.setOptional(true);
        addComponent(mStatusString);
        mFailInfo.setOptional(true);
        addComponent(mFailInfo);
    }

    public PKIStatusInfo(String identifier) {
        this();
        setIdentifier(identifier);
    }

    /**
     * Returns the component held in this sequence itself, so setting its value changes what this
     * sequence holds.
     */
    public AsnInteger getStatus() {
        return mStatus;
    }
}
