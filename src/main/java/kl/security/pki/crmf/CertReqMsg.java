package kl.security.pki.crmf;

import kl.security.asn1.Any;
import kl.security.asn1.Sequence;
import kl.security.asn1.SequenceOf;

/**
 * CertReqMsg ::= SEQUENCE {
 *    certReq   CertRequest,
 *    popo       ProofOfPossession  OPTIONAL,
 *    regInfo   SEQUENCE SIZE(1..MAX) OF AttributeTypeAndValue OPTIONAL }
 * The certificate request is kept as its encoding.
 */
public class CertReqMsg extends Sequence {

    private Any mCertReq = new Any("certReq");
    private ProofOfPossession mPopo = new ProofOfPossession("popo");
    private SequenceOf mRegInfo = new SequenceOf("regInfo");

    public CertReqMsg() {
        addComponent(mCertReq);
        mPopo.setOptional(true);
        addComponent(mPopo);
        mRegInfo.setComponentClass(Any.class);
        mRegInfo.setOptional(true);
        addComponent(mRegInfo);
    }

    public CertReqMsg(String identifier) {
        this();
        setIdentifier(identifier);
    }
}
