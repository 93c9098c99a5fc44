/*
 * Models the CRMF EncryptedValue as five optional, context-tagged fields followed by the mandatory
 * encValue, all added in ASN.1 order. The symmetric algorithm, the encrypted symmetric key, the
 * key algorithm and the encrypted value are reached through getters that return the components
 * held here, while intendedAlg and valueHint have no getter.
 */
package kl.security.pki.crmf;

import kl.security.asn1.BitString;
import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;
import kl.security.pki.x509.AlgorithmIdentifier;
import kl.security.pki.x509.AsymmetricKeyAlgorithmIdentifier;
import kl.security.pki.x509.SymmetricKeyAlgorithmIdentifier;

/**
 * EncryptedValue ::= SEQUENCE {
 *    intendedAlg   [0] AlgorithmIdentifier  OPTIONAL,
 *    symmAlg       [1] AlgorithmIdentifier  OPTIONAL,
 *    encSymmKey    [2] BIT STRING           OPTIONAL,
 *    keyAlg        [3] AlgorithmIdentifier  OPTIONAL,
 *    valueHint     [4] OCTET STRING         OPTIONAL,
 *    encValue       BIT STRING }
 */
public class EncryptedValue extends Sequence {

    private AlgorithmIdentifier mIntendedAlg = new AlgorithmIdentifier("intendedAlg");
    private SymmetricKeyAlgorithmIdentifier mSymmAlg = new SymmetricKeyAlgorithmIdentifier("symmAlg");
    private BitString mEncSymmKey = new BitString("encSymmKey");
    private AsymmetricKeyAlgorithmIdentifier mKeyAlg = new AsymmetricKeyAlgorithmIdentifier("keyAlg");
    private OctetString mValueHint = new OctetString("valueHint");
    private BitString mEncValue = new BitString("encValue");

    public EncryptedValue() {
        // The IMPLICIT context tags 0 to 4 let a decoder tell which optional fields are present.
        // This matters because three of them share the AlgorithmIdentifier form and encSymmKey has
        // the same type as encValue.
        mIntendedAlg.setTag(CONTEXT, 0, IMPLICIT, true);
        addComponent(mIntendedAlg);
        mSymmAlg.setTag(CONTEXT, 1, IMPLICIT, true);
        addComponent(mSymmAlg);
        mEncSymmKey.setTag(CONTEXT, 2, IMPLICIT, true);
        addComponent(mEncSymmKey);
        mKeyAlg.setTag(CONTEXT, 3, IMPLICIT, true);
        addComponent(mKeyAlg);
        mValueHint.setTag(CONTEXT, 4, IMPLICIT, true);
        addComponent(mValueHint);
        // encValue stays untagged and is not marked optional, so it is always expected last.
        addComponent(mEncValue);
    }

    public EncryptedValue(String identifier) {
        this();
        setIdentifier(identifier);
    }

    /**
     * Set when it holds an encrypted value (the only field that is not optional).
     */
    @Override
    public boolean isValueSetted() {
        // The optional fields are ignored here, so a value with only its algorithms set still
        // counts as unset.
        return !mEncValue.isDefaultValue();
    }

    public SymmetricKeyAlgorithmIdentifier getSymmAlg() {
        return mSymmAlg;
    }

    public BitString getEncSymmKey() {
        return mEncSymmKey;
    }

    public AsymmetricKeyAlgorithmIdentifier getKeyAlg() {
        return mKeyAlg;
    }

    public BitString getEncValue() {
        return mEncValue;
    }
}
