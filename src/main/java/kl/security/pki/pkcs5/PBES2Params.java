/*
 * Models the PKCS#5 PBES2 parameters, a key-derivation AlgorithmIdentifier followed by an
 * encryption-scheme AlgorithmIdentifier, and uses them to encrypt or decrypt. enc reads the PBKDF2
 * parameters held by the key-derivation identifier and derives key bytes from the password. It
 * then cuts an AES key from those bytes, takes the IV from the encryption scheme's parameters and
 * runs AES-CBC with PKCS5 padding. Both components must be decoded or filled in before enc is
 * called.
 */
package kl.security.pki.pkcs5;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kl.security.asn1.Sequence;
import kl.security.pki.cms.IV;
import kl.security.pki.x509.AlgorithmIdentifier;
import kl.security.pki.x509.SymmetricKeyAlgorithmIdentifier;

/**
 *  [PKCS5]
 *  PBES2-params ::= SEQUENCE {
 *   keyDerivationFunc KeyDerivationFunc,
 *   encryptionScheme  EncryptionScheme }
 *
 *  KeyDerivationFunc ::= AlgorithmIdentifier
 *  EncryptionScheme ::= AlgorithmIdentifier
 */
public class PBES2Params extends Sequence
{
    /**
     * Its decode listener picks the parameter type from the algorithm OID; enc expects it to hold
     * PBKDF2Params.
     */
    private PBEAlgorithmIdentifier mKeyDerivationFunc;
    private SymmetricKeyAlgorithmIdentifier mEncryptionScheme;

    public PBES2Params ( )
    {   
        mKeyDerivationFunc = new PBEAlgorithmIdentifier("keyDerivationFunc");
        // Components are added in ASN.1 field order, which fixes the order of encoding and
        // decoding.
        addComponent (mKeyDerivationFunc);
        mEncryptionScheme = new SymmetricKeyAlgorithmIdentifier("encryptionScheme");
        addComponent (mEncryptionScheme);
    }
    
    public PBES2Params (String id)
    {
        this();
        setIdentifier(id);
    }

    public AlgorithmIdentifier getKeyDerivationFunc() { return mKeyDerivationFunc; }
    public AlgorithmIdentifier getEncryptionScheme() { return mEncryptionScheme; }
    
    /**
     * mode is a javax.crypto.Cipher mode such as Cipher.ENCRYPT_MODE or DECRYPT_MODE, and the
     * whole cipher output is returned. A ClassCastException comes from the cast if the KDF
     * parameters are not PBKDF2Params. Any scheme other than AES-128-CBC or AES-256-CBC gives
     * NoSuchAlgorithmException.
     */
    public byte [] enc (byte [] password, byte [] data, int mode) throws Exception
    {
        PBKDF2Params kdf = (PBKDF2Params)mKeyDerivationFunc.getParameters().getActual();
        byte b[] = kdf.derive(password);
        
        byte key[] = null;
        // The key is a prefix of the 64-byte derived output: 16 bytes for AES-128 and 32 bytes for
        // AES-256.
        if ( mEncryptionScheme.getAlgorithm().equals(kl.security.pki.cms.Identifiers.id_aes_128_cbc)) {
            key = new byte[16];
            System.arraycopy(b, 0, key, 0, 16);
        }
        else if ( mEncryptionScheme.getAlgorithm().equals(kl.security.pki.cms.Identifiers.id_aes_256_cbc)) {
            key = new byte[32];
            System.arraycopy(b, 0, key, 0, 32);
        }
        // The IV is the scheme's parameter, read as the raw bytes held by an IV object.
        byte iv[] = (byte [])((IV)mEncryptionScheme.getParameters().getActual()).getValue();
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        Cipher cipher = null;
        SecretKeySpec keySpec = null;
        if ( mEncryptionScheme.getAlgorithm().equals(kl.security.pki.cms.Identifiers.id_aes_128_cbc) ||
            mEncryptionScheme.getAlgorithm().equals(kl.security.pki.cms.Identifiers.id_aes_256_cbc)) {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            keySpec = new SecretKeySpec(key, "AES");
        }
        else {
            throw new NoSuchAlgorithmException("Unsupported encryption scheme: " + mEncryptionScheme.getAlgorithm());
        }
        cipher.init(mode, keySpec, ivSpec);
        return cipher.doFinal(data);
    }
}
