package kl.security.provider.rsa;

import java.security.SignatureException;

/**
 * PKCS#1 v1.5 encryption-block formatting: EB = 00 || BT || PS || 00 || D, where PS is k - 3 -
 * |D| bytes of FF (block type 1, signatures) or 00 (block type 0).
 */
public class PKCS1SignaturePadding {

    private final byte mBlockType;

    public PKCS1SignaturePadding(byte blockType) {
        mBlockType = blockType;
    }

    /**
     * Pads the data to a block of k bytes (the modulus length).
     */
    public byte[] pad(byte[] data, int k) throws SignatureException {
        if (data.length > k - 11)
            throw new SignatureException("Data too long for a " + k + "-byte RSA block");
        byte[] block = new byte[k];
        block[1] = mBlockType;
        for (int i = 2; i < k - data.length - 1; i++)
            block[i] = mBlockType == 1 ? (byte) 0xFF : 0;
        System.arraycopy(data, 0, block, k - data.length, data.length);
        return block;
    }
}
