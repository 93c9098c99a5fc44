package kl.security.provider;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * Implements PKCS 5 padding.
 */

public class PKCS5Padding implements Padding {

    /**
     * Pads block according to PKCS#5.
     *
     * @param block     block to pad
     * @param blockSize size of block
     * @return padded block
     */
    public byte[] encode(byte[] block, int blockSize) throws IllegalBlockSizeException {
        // diff is always 1..blockSize, never 0. With blockSize 8, a 5-byte input gets three 0x03
        // bytes, and an 8-byte input gets a full extra block of eight 0x08. blockSize must be
        // positive and at most 255 for the count to fit in one pad byte.
        int diff = blockSize - (block.length % blockSize);
        byte[] out = new byte[block.length + diff];

        System.arraycopy(block, 0, out, 0, block.length);
        for (int i = block.length; i < out.length; i++) {
            out[i] = (byte) diff;
        }

        return (out);
    }

    /**
     * Unpads block per PKCS#5
     *
     * @param block block to unpad
     * @return unpadded block
     */
    public byte[] decode(byte[] block) throws BadPaddingException {
        if (block.length == 0) {
            throw new BadPaddingException("Message not PKCS5 padded");
        }
        // The last byte is read unsigned as the pad count, 0..255.
        int numpad = Util.fixByte(block[block.length - 1]);

        if (numpad > block.length) {
            throw new BadPaddingException("Trying to decode improperly padded block - padding larger than block");
        }

        // Every one of the last numpad bytes must equal numpad, e.g. ...05 05 05 05 05 strips five
        // bytes.
        for (int i = 0; i < numpad; i++) {
            if (Util.fixByte(block[block.length - 1 - i]) != numpad) {
                throw new BadPaddingException("Trying to decode improperly padded block - last "
                        + numpad + " bytes should all be " + numpad);
            }
        }

        // Returns a new, shorter array and leaves the input untouched.
        byte[] out = new byte[block.length - numpad];

        System.arraycopy(block, 0, out, 0, out.length);
        return (out);
    }

}
