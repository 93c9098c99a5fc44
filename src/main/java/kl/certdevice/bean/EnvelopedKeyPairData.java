/*
 * Defines an ASN.1 SEQUENCE of three OCTET STRING components: an optional encrypted symmetric key,
 * the required encrypted key pair, and an optional cipher identifier carried as an octet string.
 */
package kl.certdevice.bean;

import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;

public class EnvelopedKeyPairData extends Sequence {
    private OctetString encryptedSymmKeyData;
    private OctetString encryptedKeyPairData;
    private OctetString symmetricCipherOID;

    public EnvelopedKeyPairData() {
        encryptedSymmKeyData = new OctetString("encryptedSymmKeyData");
        encryptedSymmKeyData.setOptional(true);
        // Components are added in sequence order, so reordering these calls changes the structure.
        addComponent(encryptedSymmKeyData);
        encryptedKeyPairData = new OctetString("encryptedKeyPairData");
        addComponent(encryptedKeyPairData);
        // OID
        symmetricCipherOID = new OctetString("symmetricCipherOID");
        symmetricCipherOID.setOptional(true);
        addComponent(symmetricCipherOID);
    }

    public EnvelopedKeyPairData(String identifier) {
        this();
        setIdentifier(identifier);
    }

    /**
     * The getters return the live component objects, so values are set and read through them.
     */
    public OctetString getEncryptedSymmKeyData() {
        return encryptedSymmKeyData;
    }

    public OctetString getEncryptedKeyPairData() {
        return encryptedKeyPairData;
    }

    public OctetString getSymmetricCipherOID() {
        return symmetricCipherOID;
    }
}
