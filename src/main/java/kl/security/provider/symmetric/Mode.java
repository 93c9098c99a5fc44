/*
 * Base for block cipher modes: update copies input bytes into mBuffer and, whenever it fills,
 * passes it to the subclass's processBuffer and collects the output. doFinal and the size queries
 * are left to subclasses. Subclasses share mBuffer and mFeedbackRegister with this class and must
 * allocate them before update or reset is called.
 */
package kl.security.provider.symmetric;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public abstract class Mode {
    protected int mOperation;
    protected byte[] mIV;
    protected byte[] mFeedbackRegister;
    protected byte[] mBuffer;
    protected int mBufferIndex;
    protected BlockCipherAlgorithm mCipher;

    public Mode(int operation, BlockCipherAlgorithm cipher) {
        if (operation != Cipher.ENCRYPT_MODE && operation != Cipher.DECRYPT_MODE) {
            throw new IllegalArgumentException("Operation must be Cipher.ENCRYPT_MODE, or Cipher.DECRYPT_MODE");
        }
        this.mOperation = operation;
        this.mCipher = cipher;
    }

    public int getBlockSize() {
        return mCipher.getBlockSize();
    }

    public byte[] getIV() {
        byte[] copy = new byte[this.mIV.length];
        System.arraycopy(this.mIV, 0, copy, 0, this.mIV.length);
        return copy;
    }

    /**
     * Bytes left in mBuffer after the loop wait for the next call. With a 16-byte buffer, 20 input
     * bytes give 16 output bytes and keep 4; an input too short to fill the buffer gives null
     * rather than an empty array.
     */
    public byte[] update(byte in[]) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream(in.length);
            for (int x = 0; x < in.length; x++) {
                mBuffer[mBufferIndex++] = in[x];
                if (mBufferIndex == mBuffer.length) {
                    baos.write(processBuffer());
                    mBufferIndex = 0;
                }
            }
            byte[] results = baos.toByteArray();
            return results.length == 0 ? null : results;
        } catch (IOException e) {
            throw new InternalError("You've got a really messed up ByteArrayOutputStream.");
        }
    }

    /**
     * Returns to the starting state, so the next message reuses the same IV: buffered bytes are
     * dropped and mIV is copied back into the feedback register.
     */
    public void reset() {
        mBufferIndex = 0;
        System.arraycopy(mIV, 0, mFeedbackRegister, 0, mIV.length);
    }

    protected abstract byte[] processBuffer();

    public abstract int getUpdateOutputSize(int inputLength);

    public abstract byte[] doFinal(byte in[]) throws BadPaddingException, IllegalBlockSizeException;

    public abstract int getOutputSize(int inputLength);
}
