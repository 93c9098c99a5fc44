package kl.crypto.ec.MAC;

import kl.crypto.ec.Digest.Digest;

/**
 * HMAC (RFC 2104) over the given digest. Hands on to Bouncy Castle's HMac; the digest must be one
 * of Bouncy Castle (SHA1Digest is).
 */
public class HMac extends org.bouncycastle.crypto.macs.HMac {

    public HMac(Digest digest) {
        super((org.bouncycastle.crypto.Digest) digest);
    }
}
