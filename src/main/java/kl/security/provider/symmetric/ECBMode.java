/*
 * Buffers input one block at a time and ciphers each full block; CBCMode reuses all of it and
 * changes only cipherBlock. Encryption writes blocks out at once and pads in doFinal. Decryption
 * returns each block one call late, so the block that carries the padding is still held when
 * doFinal removes it.
 */
package kl.security.provider.symmetric;

import java.io.ByteArrayOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import kl.security.provider.Padding;

/**
 * Electronic codebook: each block on its own. While decrypting, the last block is held back
 * until doFinal, where the padding is taken off it.
 */
public class ECBMode extends Mode {
    protected Padding mPadding;
    protected byte[] mHeld;

    public ECBMode(int operation, BlockCipherAlgorithm cipher, Padding padding) {
        // ECB takes no IV, so an empty one is passed.
        this(operation, cipher, padding, new byte[0]);
    }

    protected ECBMode(int operation, BlockCipherAlgorithm cipher, Padding padding, byte[] iv) {
        super(operation, cipher);
        mPadding = padding;
        mIV = iv.clone();
        // The register is its own copy, so chaining never changes mIV or the caller's array.
        mFeedbackRegister = iv.clone();
        mBuffer = new byte[cipher.getBlockSize()];
    }

    protected byte[] cipherBlock(byte[] block) throws IllegalBlockSizeException {
        return mOperation == Cipher.ENCRYPT_MODE ? mCipher.encrypt(block) : mCipher.decrypt(block);
    }

    @Override
    protected byte[] processBuffer() {
        try {
            // The buffer is copied before ciphering, so the result never shares the array that is
            // refilled with the next block.
            byte[] out = cipherBlock(mBuffer.clone());
            if (mOperation == Cipher.ENCRYPT_MODE)
                return out;
            // The first decrypted block returns nothing and each later one returns the block
            // before it; e.g. three 8-byte cipher blocks give outputs of 0, 8 and 8 bytes, and the
            // third stays in mHeld.
            byte[] previous = mHeld == null ? new byte[0] : mHeld;
            mHeld = out;
            return previous;
        } catch (IllegalBlockSizeException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    @Override
    public byte[] doFinal(byte[] in) throws BadPaddingException, IllegalBlockSizeException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] updated = update(in);
        if (updated != null)
            out.write(updated, 0, updated.length);
        byte[] rest = new byte[mBufferIndex];
        System.arraycopy(mBuffer, 0, rest, 0, mBufferIndex);
        // The buffer is emptied now so the padded blocks below can be loaded into it.
        mBufferIndex = 0;
        if (mOperation == Cipher.ENCRYPT_MODE) {
            // The padded rest is taken as a whole number of blocks; each is loaded into the buffer
            // and ciphered in turn.
            byte[] padded = mPadding.encode(rest, mBuffer.length);
            for (int i = 0; i < padded.length; i += mBuffer.length) {
                System.arraycopy(padded, i, mBuffer, 0, mBuffer.length);
                byte[] block = processBuffer();
                out.write(block, 0, block.length);
            }
        } else {
            // Decryption needs whole blocks, so any leftover bytes mean the input is refused.
            if (rest.length != 0)
                throw new IllegalBlockSizeException("Cipher text is not a multiple of the block size");
            // With no block held, as for empty cipher text, the padding is asked to decode an
            // empty array.
            byte[] last = mPadding.decode(mHeld == null ? new byte[0] : mHeld);
            out.write(last, 0, last.length);
        }
        return out.toByteArray();
    }

    @Override
    public void reset() {
        super.reset();
        // Clearing the held block keeps a finished or stopped message from carrying into the next
        // one.
        mHeld = null;
    }

    @Override
    public int getUpdateOutputSize(int inputLength) {
        return (mBufferIndex + inputLength) / mBuffer.length * mBuffer.length;
    }

    @Override
    public int getOutputSize(int inputLength) {
        int n = mBufferIndex + inputLength;
        if (mOperation == Cipher.ENCRYPT_MODE)
            return (n / mBuffer.length + 1) * mBuffer.length;
        // When decrypting, the held block may come out too, so its length is counted.
        return n + (mHeld == null ? 0 : mHeld.length);
    }
}
