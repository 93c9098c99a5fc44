/*
 * Key generator that returns Rijndael secret keys made of random bytes from mRandom, with a length
 * of mKeySize bits.
 */
package kl.security.provider.symmetric;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class RijndaelKeyGenerator extends KeyGeneratorSpi {
    /**
     * With no size given, keys are 128 bits, which is 16 bytes.
     */
    private int mKeySize = 128; //size in bits
    private SecureRandom mRandom = new SecureRandom();

    @Override
    protected SecretKey engineGenerateKey() {
        byte[] key = new byte[mKeySize / 8];
        mRandom.nextBytes(key);
        return new SecretKeySpec(key, "Rijndael");
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
        if (params != null) {
            throw new InvalidAlgorithmParameterException("Rijndael does not accept an AlgorithmParameterSpec");
        }
        mRandom = random;
    }

    @Override
    protected void engineInit(int keysize, SecureRandom random) throws InvalidParameterException {
        mRandom = random;
        if (keysize != 128 && keysize != 192 && keysize != 256) {
            throw new InvalidParameterException("Rijndael keys must be 128, 192, or 256 bits in length");
        }
        mKeySize = keysize;
    }

    @Override
    protected void engineInit(SecureRandom random) {
        mRandom = random;
    }
}
