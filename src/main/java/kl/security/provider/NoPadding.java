/*
 * Padding that adds nothing: encode passes only an empty block through and throws for any other,
 * whatever blockSize is, while decode returns its input as is.
 */
package kl.security.provider;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * Implements no padding on encodes.
 */
public class NoPadding implements Padding {


    public byte[] encode(byte[] block, int blockSize) throws IllegalBlockSizeException {
        if (block.length == 0) {
            return (block);
        }
        throw new IllegalBlockSizeException("NoPadding requires data to be in multiples of the block size");
    }

    public byte[] decode(byte[] block) throws BadPaddingException {
        return (block);
    }
}
