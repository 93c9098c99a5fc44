package kl.security.pki.pkcs7;

import kl.security.asn1.Choice;
import kl.security.asn1.SequenceOf;
import kl.security.asn1.SetOf;

/**
 * RecipientInfos ::= CHOICE { SET OF RecipientInfo, SEQUENCE OF RecipientInfo }: PKCS#7 uses the
 * SET; some GM/T 0010 producers write a SEQUENCE, which is read as well.
 */
public class RecipientInfos extends Choice {

    private SetOf mSetofRecipientInfos = new SetOf("recipientInfos");
    private SequenceOf mSeqenceofRecipientInfos = new SequenceOf("recipientInfos");

    public RecipientInfos() {
        mSetofRecipientInfos.setComponentClass(RecipientInfo.class);
        addComponent(mSetofRecipientInfos);
        mSeqenceofRecipientInfos.setComponentClass(RecipientInfo.class);
        addComponent(mSeqenceofRecipientInfos);
    }

    public SetOf getSetofRecipientInfos() {
        return mSetofRecipientInfos;
    }

    public SequenceOf getSeqenceofRecipientInfos() {
        return mSeqenceofRecipientInfos;
    }
}
