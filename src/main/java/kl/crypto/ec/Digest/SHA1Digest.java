package kl.crypto.ec.Digest;

/**
 * SHA-1 (20-byte digest). Bouncy Castle's SHA1Digest, which has this interface's methods.
 */
public class SHA1Digest extends org.bouncycastle.crypto.digests.SHA1Digest implements Digest {
}
