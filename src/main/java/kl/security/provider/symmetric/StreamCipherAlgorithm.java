/*
 * Contract for a byte-oriented stream cipher: set a key with or without an IV, choose the
 * operation mode, transform single bytes or arrays, and reset.
 */
package kl.security.provider.symmetric;

import java.security.InvalidKeyException;

public interface StreamCipherAlgorithm {
    public String getAlgorithm();
    public byte update( byte in );
    public byte[] update( byte in[] );
    public void setKey( byte[] key, byte[] IV ) throws InvalidKeyException;
    public void setKey( byte[] key ) throws InvalidKeyException;
    public void setOpMode(int opmode);
    public int getOpMode();
    public void reset();
}
