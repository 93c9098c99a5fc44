/*
 * Wraps two Bouncy Castle RC2 engines, one set for encryption and one for decryption, so both
 * directions work after a single setKey without re-initialising. setAlgorithmParameterSpec has to
 * come before setKey, because setKey reads the effective key bits when it builds the engine
 * parameters.
 */
package kl.security.provider.symmetric;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.RC2ParameterSpec;

import org.bouncycastle.crypto.engines.RC2Engine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.RC2Parameters;

/**
 * The RC2 block cipher (RFC 2268), 8-byte blocks; the effective key bits come from an
 * RC2ParameterSpec (default: 8 x the key length). Hands on to Bouncy Castle's RC2 engine.
 */
public class RC2 implements BlockCipherAlgorithm {
    private byte[] mKey;
    private int mEffectiveKeyBits;
    private final RC2Engine mEncryptor = new RC2Engine();
    private final RC2Engine mDecryptor = new RC2Engine();

    public void setAlgorithmParameterSpec(AlgorithmParameterSpec spec) {
        // Any spec that isn't an RC2ParameterSpec, null included, resets the bits to 0.
        mEffectiveKeyBits = spec instanceof RC2ParameterSpec ? ((RC2ParameterSpec) spec).getEffectiveKeyBits() : 0;
    }

    public String getAlgorithm() {
        return "RC2";
    }

    public int getBlockSize() {
        return 8;
    }

    public void setKey(byte[] key) {
        mKey = key.clone();
        // With 0 effective bits a plain KeyParameter is passed, and the engine uses its own
        // default.
        KeyParameter params = mEffectiveKeyBits > 0 ? new RC2Parameters(mKey, mEffectiveKeyBits) : new KeyParameter(mKey);
        mEncryptor.init(true, params);
        mDecryptor.init(false, params);
    }

    public byte[] encrypt(byte[] block) {
        byte[] out = new byte[8];
        // Reads 8 bytes from the start of the block into a new 8-byte array; the input is left as
        // it is.
        mEncryptor.processBlock(block, 0, out, 0);
        return out;
    }

    public byte[] decrypt(byte[] block) {
        byte[] out = new byte[8];
        mDecryptor.processBlock(block, 0, out, 0);
        return out;
    }
}
