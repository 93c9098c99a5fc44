/*
 * RC2 cipher service built on the shared block cipher logic, with one extra init step.
 */
package kl.security.provider.symmetric;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

public class RC2Cipher extends SymmetricBlockCipher {

    public RC2Cipher() {
        super(new RC2());
    }

    /**
     * The spec is handed to the RC2 object first, so it is already in place when super.engineInit
     * sets the key.
     */
    protected void engineInit(int opmode, Key key, AlgorithmParameterSpec algParamSpec, SecureRandom random) throws InvalidAlgorithmParameterException, InvalidKeyException {
        ((RC2) mCipher).setAlgorithmParameterSpec(algParamSpec);
        super.engineInit(opmode, key, algParamSpec, random);
    }
}
