/*
 * Encrypts the feedback register with the block cipher, keeps its first mChunkingSize bytes as key
 * stream and XORs them with the buffered chunk; that chunk's cipher text is then shifted into the
 * register. Both directions use the cipher's encrypt.
 */
package kl.security.provider.symmetric;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import kl.security.provider.Util;

/**
 * Cipher feedback of mChunkingSize bytes: the cipher text chunk is shifted into the register.
 */
public class CFBMode extends AbstractArbitraryBlockSizeMode {

    public CFBMode(int operation, BlockCipherAlgorithm cipher, int chunkingSize, byte[] IV) {
        super(operation, cipher, chunkingSize, IV);
    }

    @Override
    protected byte[] processBuffer() {
        try {
            byte[] stream = new byte[mChunkingSize];
            System.arraycopy(mCipher.encrypt(mFeedbackRegister), 0, stream, 0, mChunkingSize);
            byte[] out = Util.xor(stream, mBuffer);
            // The cipher text is out when encrypting and the input chunk when decrypting; the
            // buffer is copied because it is refilled for the next chunk. E.g. with 8-byte blocks
            // and 1-byte chunks, the register drops its first byte and gains the new cipher byte
            // at each step.
            shiftFeedbackRegister(mOperation == Cipher.ENCRYPT_MODE ? out : mBuffer.clone());
            return out;
        } catch (IllegalBlockSizeException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }
}
