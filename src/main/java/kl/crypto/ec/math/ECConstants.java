package kl.crypto.ec.math;

import java.math.BigInteger;

/**
 * Small BigInteger constants of the elliptic-curve arithmetic.
 */
public interface ECConstants {
    BigInteger ZERO = BigInteger.valueOf(0);
    BigInteger ONE = BigInteger.valueOf(1);
    BigInteger TWO = BigInteger.valueOf(2);
    BigInteger THREE = BigInteger.valueOf(3);
}
