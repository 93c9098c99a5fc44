package kl.security.provider.pbe;

import java.security.Key;

import javax.crypto.spec.PBEParameterSpec;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.generators.PKCS12ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * The key derivation of PKCS#12 (RFC 7292, appendix B) with the given digest: ID 1 gives the
 * cipher key, ID 2 the IV and ID 3 a MAC key. The password key's encoding is the password as a
 * BMPString with two zero bytes at its end (what PBEPKCS12SecretKeyFactory makes). Hands on to
 * Bouncy Castle's PKCS12ParametersGenerator.
 */
public class PKCS12KeyConvertor implements PBEKeyConvertor {
    private final int mKeyLength;
    private final int mIVLength;

    /**
     * @param digest    the digest name; SHA1 is the one PKCS#12 uses
     * @param keyLength the cipher key length in bytes
     * @param ivLength  the IV length in bytes
     */
    public PKCS12KeyConvertor(String digest, int keyLength, int ivLength) {
        if (!digest.replace("-", "").equalsIgnoreCase("SHA1"))
            throw new IllegalArgumentException("Unsupported digest: " + digest);
        mKeyLength = keyLength;
        mIVLength = ivLength;
    }

    private PKCS12ParametersGenerator generator(Key passwordKey, PBEParameterSpec spec) {
        Digest digest = new SHA1Digest();
        PKCS12ParametersGenerator generator = new PKCS12ParametersGenerator(digest);
        generator.init(passwordKey.getEncoded(), spec.getSalt(), spec.getIterationCount());
        return generator;
    }

    public byte[] getKeyBytes(Key passwordKey, PBEParameterSpec spec) {
        return ((KeyParameter) generator(passwordKey, spec).generateDerivedParameters(mKeyLength * 8)).getKey();
    }

    public byte[] getIVBytes(Key passwordKey, PBEParameterSpec spec) {
        return ((ParametersWithIV) generator(passwordKey, spec).generateDerivedParameters(mKeyLength * 8, mIVLength * 8)).getIV();
    }

    /**
     * A MAC key of the given length in bytes.
     */
    public byte[] getMacKeyBytes(Key passwordKey, PBEParameterSpec spec, int length) {
        return ((KeyParameter) generator(passwordKey, spec).generateDerivedMacParameters(length * 8)).getKey();
    }
}
