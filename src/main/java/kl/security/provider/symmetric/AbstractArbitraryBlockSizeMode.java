package kl.security.provider.symmetric;

import java.io.ByteArrayOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * A feedback mode that works in chunks of mChunkingSize bytes (CFB-n, OFB-n): the cipher runs
 * over a feedback register of one block, and a final partial chunk is allowed.
 */
public abstract class AbstractArbitraryBlockSizeMode extends Mode {
    protected int mChunkingSize;

    public AbstractArbitraryBlockSizeMode(int operation, BlockCipherAlgorithm cipher, int chunkingSize, byte[] IV) {
        super(operation, cipher);
        mChunkingSize = chunkingSize;
        mIV = IV.clone();
        mFeedbackRegister = IV.clone();
        mBuffer = new byte[chunkingSize];
    }

    /**
     * Shifts the register left by the chunk's length and puts the chunk in at the right.
     */
    protected void shiftFeedbackRegister(byte[] chunk) {
        int keep = mFeedbackRegister.length - chunk.length;
        System.arraycopy(mFeedbackRegister, chunk.length, mFeedbackRegister, 0, keep);
        System.arraycopy(chunk, 0, mFeedbackRegister, keep, chunk.length);
    }

    @Override
    public byte[] doFinal(byte[] in) throws BadPaddingException, IllegalBlockSizeException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] updated = update(in);
        if (updated != null)
            out.write(updated, 0, updated.length);
        int rest = mBufferIndex;
        if (rest > 0) {
            for (int i = rest; i < mBuffer.length; i++)
                mBuffer[i] = 0;
            out.write(processBuffer(), 0, rest);
            mBufferIndex = 0;
        }
        return out.toByteArray();
    }

    @Override
    public int getUpdateOutputSize(int inputLength) {
        return (mBufferIndex + inputLength) / mChunkingSize * mChunkingSize;
    }

    @Override
    public int getOutputSize(int inputLength) {
        return mBufferIndex + inputLength;
    }
}
