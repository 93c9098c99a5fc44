/*
 * Turns a PBEKeySpec's password into a SecretKeySpec of algorithm "PKCS12PBE" whose bytes a
 * PKCS12KeyConvertor can take as its password input. Salt and iteration count in the spec are not
 * read here; they reach derivation through the PBEParameterSpec. Keys made here are checked only
 * by algorithm name on translation and give no key spec back.
 */
package kl.security.provider.pbe;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactorySpi;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.PBEParametersGenerator;

/**
 * Makes a PKCS#12 password key from a PBEKeySpec: its encoding is the password as a BMPString
 * with two zero bytes at its end.
 */
public class PBEPKCS12SecretKeyFactory extends SecretKeyFactorySpi {

    @Override
    public SecretKey engineGenerateSecret(KeySpec keySpec) throws InvalidKeySpecException {
        // Any other KeySpec type, a plain SecretKeySpec included, is refused.
        if (!(keySpec instanceof PBEKeySpec))
            throw new InvalidKeySpecException("Not a PBEKeySpec");
        char[] password = ((PBEKeySpec) keySpec).getPassword();
        // Bouncy Castle's converter gives an empty array for an empty password, so that case is
        // built by hand as the two-byte terminator alone; e.g. "" becomes 00 00, while "ab"
        // becomes 00 61 00 62 00 00.
        byte[] encoded = password.length == 0 ? new byte[2] : PBEParametersGenerator.PKCS12PasswordToBytes(password);
        return new SecretKeySpec(encoded, "PKCS12PBE");
    }

    @Override
    protected KeySpec engineGetKeySpec(SecretKey key, Class keySpec) throws InvalidKeySpecException {
        // Always throws, so a key from this factory can never be turned back into a PBEKeySpec.
        throw new InvalidKeySpecException("PKCS#12 password keys give no key spec");
    }

    @Override
    protected SecretKey engineTranslateKey(SecretKey key) throws InvalidKeyException {
        // Only the algorithm name is checked; a matching key comes back as the same object,
        // unchanged.
        if (!"PKCS12PBE".equals(key.getAlgorithm()))
            throw new InvalidKeyException("Not a PKCS#12 password key");
        return key;
    }
}
