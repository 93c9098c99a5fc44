/*
 * Pairs a password-based encryption algorithm with the encrypted octets of a PKCS#8 key. The
 * no-argument form serves decoding. The four-argument constructor builds the structure: it writes
 * the PKCS#12 parameters first, then runs a JCA key factory and cipher, and stores the ciphertext.
 * It wraps any failure in a PKIException.
 */
package kl.security.pki.pkcs8;

import java.security.PrivateKey;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;
import kl.security.pki.pkcs12.Identifiers;
import kl.security.pki.pkcs12.PKCS12PBEParams;
import kl.security.pki.pkcs12.PKIException;
import kl.security.pki.pkcs5.PBEAlgorithmIdentifier;

/**
 * EncryptedPrivateKeyInfo ::= SEQUENCE {
 *    encryptionAlgorithm  EncryptionAlgorithmIdentifier,
 *    encryptedData        EncryptedData }
 * The algorithm's parameters (PBES2, PBKDF2 or PKCS#12 PBE) are chosen from its OID on decode.
 */
public class EncryptedPrivateKeyInfo extends Sequence {

    /**
     * The PBEAlgorithmIdentifier type picks the parameter class from the decoded OID, as the class
     * comment states.
     */
    private PBEAlgorithmIdentifier mEncryptionAlgorithm = new PBEAlgorithmIdentifier("encryptionAlgorithm");
    private OctetString mEncryptedData = new OctetString("encryptedData");

    public EncryptedPrivateKeyInfo() {
        addComponent(mEncryptionAlgorithm);
        addComponent(mEncryptedData);
    }

    public EncryptedPrivateKeyInfo(String identifier) {
        this();
        setIdentifier(identifier);
    }

    /**
     * Encrypts the PKCS#8 encoding of the key with pbeWithSHAAnd3-KeyTripleDES-CBC (PKCS#12 PBE).
     */
    public EncryptedPrivateKeyInfo(PrivateKey privateKey, char[] password, byte[] salt, int iterations) throws PKIException {
        this("encryptedPrivateKeyInfo");
        try {
            // The same salt and iteration count are written into the ASN.1 parameters here and
            // passed to the cipher below, so a reader can derive the same key.
            PKCS12PBEParams params = new PKCS12PBEParams("pbeparam");
            params.getSalt().setValue(salt);
            // The int count is converted to the ASN.1 integer value form; a count of 2048 encodes
            // as INTEGER 2048.
            params.getIterations().setValue(AsnInteger.makeValue(iterations));
            mEncryptionAlgorithm.getAlgorithm().copy(Identifiers.pbeWithSHAAnd3_KeyTripleDES_CBC);
            mEncryptionAlgorithm.getParameters().setActual(params);

            // The OID's string form is the name passed to both JCA lookups, so an installed
            // provider must know the algorithm by that name.
            String algorithm = Identifiers.pbeWithSHAAnd3_KeyTripleDES_CBC.toString();
            // The key spec carries only the password; salt and iteration count reach the cipher
            // through the parameter spec on the next lines.
            SecretKey key = SecretKeyFactory.getInstance(algorithm).generateSecret(new PBEKeySpec(password));
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.ENCRYPT_MODE, key, new PBEParameterSpec(salt, iterations));
            // getEncoded on a PrivateKey gives its PKCS#8 encoding, so the ciphertext decrypts to
            // a PrivateKeyInfo.
            mEncryptedData.setValue(cipher.doFinal(privateKey.getEncoded()));
        } catch (Exception e) {
            // Any exception from the lookup, init or encryption ends construction, so no
            // half-filled object reaches the caller.
            throw new PKIException("Unable to encrypt the private key", e);
        }
    }

    public PBEAlgorithmIdentifier getEncryptionAlgorithm() {
        return mEncryptionAlgorithm;
    }

    public OctetString getEncryptedData() {
        return mEncryptedData;
    }
}
