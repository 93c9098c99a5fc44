package kl.security.provider;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * Interface providing standard block padding functions.
 */
public interface Padding {


    /**
     * Pads block of data.  The blocksize is used instead of 
     * the block's length for the basis of padding.
     *
     * @param block     block to pad
     * @param blockSize size of block
     * @return padded block
     * @exception javax.crypto.IllegalBlockSizeException should the data not fit the padding scheme
     */
    public byte[] encode(byte[] block, int blockSize) throws IllegalBlockSizeException;

    /**
     * Unpads block of data. 
     *
     * @param block block to unpad
     * @return unpadded block
     * @exception BadPaddingException should the input block be recognized as improperly padded
     */
    public byte[] decode(byte[] block) throws BadPaddingException;
}
