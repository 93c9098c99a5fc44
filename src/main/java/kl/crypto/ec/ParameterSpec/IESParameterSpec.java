package kl.crypto.ec.ParameterSpec;

/**
 * The IES parameters: the derivation vector for the KDF, the encoding vector for the MAC and the
 * MAC key size in bits.
 */
public class IESParameterSpec extends org.bouncycastle.jce.spec.IESParameterSpec {

    public IESParameterSpec(byte[] derivation, byte[] encoding, int macKeySize) {
        super(derivation, encoding, macKeySize);
    }
}
