package kl.crypto.ec.KeyDerivationFunction;

import org.bouncycastle.crypto.generators.BaseKDFBytesGenerator;

import kl.crypto.ec.Digest.Digest;

/**
 * KDF2 of ISO 18033-2 / IEEE P1363a: digest(Z ∥ counter ∥ iv) for counter = counterStart, ...
 * Hands on to Bouncy Castle's generator; the digest must be one of Bouncy Castle (SHA1Digest is).
 */
public class KDF2BytesGenerator extends BaseKDFBytesGenerator {

    public KDF2BytesGenerator(int counterStart, Digest digest) {
        super(counterStart, (org.bouncycastle.crypto.Digest) digest);
    }
}
