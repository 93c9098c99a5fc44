/*
 * Chains blocks on top of ECBMode's buffering and padding, overriding only the per-block cipher
 * step. The feedback register starts as the IV and afterwards holds the last cipher text block.
 */
package kl.security.provider.symmetric;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import kl.security.provider.Padding;
import kl.security.provider.Util;

/**
 * Cipher block chaining: each plain block is XORed with the previous cipher block (the IV first).
 */
public class CBCMode extends ECBMode {

    public CBCMode(int operation, BlockCipherAlgorithm cipher, Padding padding, byte[] iv) {
        super(operation, cipher, padding, iv);
    }

    @Override
    protected byte[] cipherBlock(byte[] block) throws IllegalBlockSizeException {
        if (mOperation == Cipher.ENCRYPT_MODE) {
            byte[] c = mCipher.encrypt(Util.xor(block, mFeedbackRegister));
            mFeedbackRegister = c.clone();
            return c;
        }
        byte[] p = Util.xor(mCipher.decrypt(block), mFeedbackRegister);
        // While decrypting, the register takes the incoming cipher block, copied so later changes
        // to the passed array don't reach it.
        mFeedbackRegister = block.clone();
        return p;
    }
}
