/*
 * Reuses ECDSASigner and changes only how e is derived: every message byte is read as one unsigned
 * integer.
 */
package kl.crypto.ec;

import java.math.BigInteger;

public class WAPISigner extends ECDSASigner {

    @Override
    protected BigInteger calculateE(BigInteger n, byte[] message) {
        return new BigInteger(1, message);
    }

}
