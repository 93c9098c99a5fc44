package kl.security.provider.symmetric;

import java.security.InvalidKeyException;

import javax.crypto.IllegalBlockSizeException;

/**
 * A block cipher primitive: one block in, one block out, under the key set last.
 */
public interface BlockCipherAlgorithm {
    String getAlgorithm();

    int getBlockSize();

    void setKey(byte[] key) throws InvalidKeyException;

    byte[] encrypt(byte[] block) throws IllegalBlockSizeException;

    byte[] decrypt(byte[] block) throws IllegalBlockSizeException;
}
