/*
 * Models one recipient of PKCS#7 enveloped data as a four-field SEQUENCE: version, the recipient
 * certificate's issuer and serial number, the key-encryption algorithm, and the encrypted key.
 * RecipientInfos uses this class as the element type of both its SET OF and its SEQUENCE OF forms,
 * so either encoding yields these objects.
 */
package kl.security.pki.pkcs7;

import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;
import kl.security.pki.x509.AsymmetricKeyAlgorithmIdentifier;

/**
 * RecipientInfo ::= SEQUENCE {
 *    version                        Version,
 *    issuerAndSerialNumber          IssuerAndSerialNumber,
 *    keyEncryptionAlgorithm         KeyEncryptionAlgorithmIdentifier,
 *    encryptedKey                   EncryptedKey }
 */
public class RecipientInfo extends Sequence {

    private Version mVersion = new Version("version");
    private IssuerAndSerialNumber mIssuerAndSerialNumber = new IssuerAndSerialNumber("issuerAndSerialNumber");
    /**
     * Uses the asymmetric identifier type, because the content key is encrypted with the
     * recipient's public key.
     */
    private AsymmetricKeyAlgorithmIdentifier mKeyEncryptionAlgorithmIdentifier = new AsymmetricKeyAlgorithmIdentifier("keyEncryptionAlgorithm");
    /**
     * Raw octets of the encrypted content-encryption key, which only this recipient's private key
     * can recover.
     */
    private OctetString mEncryptedKey = new OctetString("encryptedKey");

    public RecipientInfo() {
        // The order of these calls is the encoding order; reordering them would break decoding of
        // standard input.
        addComponent(mVersion);
        addComponent(mIssuerAndSerialNumber);
        addComponent(mKeyEncryptionAlgorithmIdentifier);
        addComponent(mEncryptedKey);
    }

    public RecipientInfo(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public Version getVersion() {
        return mVersion;
    }

    public IssuerAndSerialNumber getIssuerAndSerialNumber() {
        return mIssuerAndSerialNumber;
    }

    public AsymmetricKeyAlgorithmIdentifier getKeyEncryptionAlgorithmIdentifier() {
        return mKeyEncryptionAlgorithmIdentifier;
    }

    public OctetString getEncryptedKey() {
        return mEncryptedKey;
    }
}
