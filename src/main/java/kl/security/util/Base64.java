package kl.security.util;

/**
 * Base64 (RFC 4648) of byte arrays; decoding skips white space. Hands on to Bouncy Castle's
 * encoder.
 */
public class Base64 {

    public static byte[] encode(byte[] data) {
        return org.bouncycastle.util.encoders.Base64.encode(data);
    }

    public static byte[] decode(byte[] data) {
        return org.bouncycastle.util.encoders.Base64.decode(data);
    }
}
