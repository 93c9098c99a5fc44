/*
 * Key generator that returns RC2 secret keys made of random bytes from mRandom, with a length of
 * mKeySize bits.
 */
package kl.security.provider.symmetric;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class RC2KeyGenerator extends KeyGeneratorSpi {
    /**
     * With no size given, keys are 128 bits, which is 16 bytes.
     */
    private int mKeySize = 128; //size in bits
    private SecureRandom mRandom = new SecureRandom();

    public RC2KeyGenerator() {
    }

    @Override
    protected SecretKey engineGenerateKey() {
        byte[] key = new byte[mKeySize / 8];
        mRandom.nextBytes(key);
        return new SecretKeySpec(key, "RC2");
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
        if (params != null) {
            throw new InvalidAlgorithmParameterException("RC2 does not accept an AlgorithmParameterSpec");
        }
        mRandom = random;
    }

    @Override
    protected void engineInit(int keysize, SecureRandom random) throws InvalidParameterException {
        mRandom = random;
        if (keysize < 8 || keysize > 1024 || keysize % 8 != 0) {
            throw new InvalidParameterException("RC2 keys must be between 8 and 1024 bits in length, and a multiple of 8");
        }
        mKeySize = keysize;
    }

    @Override
    protected void engineInit(SecureRandom random) {
        mRandom = random;
    }
}
