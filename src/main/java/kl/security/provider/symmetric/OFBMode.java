/*
 * Output feedback mode over an arbitrary chunk size. Each full buffer of mChunkingSize bytes is
 * XORed with the first mChunkingSize bytes of the cipher's encryption of the feedback register,
 * and that truncated output is shifted into the register for the next chunk. Encryption and
 * decryption take identical steps, because OFB only uses the cipher's encrypt direction.
 */
package kl.security.provider.symmetric;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import kl.security.provider.Util;

public class OFBMode extends AbstractArbitraryBlockSizeMode {
    public OFBMode(int operation, BlockCipherAlgorithm cipher, int chunkingSize, byte[] IV) {
        super(operation, cipher, chunkingSize, IV);
    }

    @Override
    protected byte[] processBuffer() {
        try {
            byte[] cipherText;
            if (mOperation == Cipher.ENCRYPT_MODE) {
                byte[] encryptedRegister = mCipher.encrypt(mFeedbackRegister);
                byte[] encryptedRegisterTruncated = new byte[mChunkingSize];
                System.arraycopy(encryptedRegister, 0, encryptedRegisterTruncated, 0, mChunkingSize);

                // The register advances from the keystream and never from the data, so the
                // keystream depends only on the key and IV.
                shiftFeedbackRegister(encryptedRegisterTruncated);

                cipherText = Util.xor(encryptedRegisterTruncated, mBuffer);
            } else {

                byte[] encryptedRegister = mCipher.encrypt(mFeedbackRegister);
                byte[] encryptedRegisterTruncated = new byte[mChunkingSize];
                System.arraycopy(encryptedRegister, 0, encryptedRegisterTruncated, 0, mChunkingSize);

                shiftFeedbackRegister(encryptedRegisterTruncated);

                cipherText = Util.xor(encryptedRegisterTruncated, mBuffer);
            }

            return cipherText;
        } catch (IllegalBlockSizeException e) {
            throw new IllegalStateException("Problem with AbstractArbitraryBlockSizeMode, not blocking data into appropriate block sizes");
        }
    }
}
