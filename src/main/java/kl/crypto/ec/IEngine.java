/*
 * Declares a public-key engine: generating key pairs with or without a size, encrypting with a
 * public key and decrypting with the private key, and signing an already computed digest and
 * verifying that signature.
 */
package kl.crypto.ec;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

public interface IEngine {
    public KeyPair genKeyPair(int keySize) throws Exception;

    public KeyPair genKeyPair() throws Exception;

    public byte[] pubEnc(PublicKey publicKey, byte[] plain) throws Exception;

    public byte[] priDec(PrivateKey privateKey, byte[] cipher) throws Exception;

    public byte[] sign(PrivateKey privateKey, byte[] digest) throws Exception;

    public boolean verify(PublicKey publicKey,byte[] digest,byte[] sign) throws Exception;
}
