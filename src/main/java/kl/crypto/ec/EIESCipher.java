package kl.crypto.ec;

import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.IESEngine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.IESParameters;
import org.bouncycastle.jcajce.provider.asymmetric.util.EC5Util;
import org.bouncycastle.math.ec.ECCurve;

import kl.crypto.ec.KeyDerivationFunction.KDF2BytesGenerator;
import kl.crypto.ec.MAC.HMac;
import kl.crypto.ec.ParameterSpec.IESParameterSpec;
import kl.crypto.ec.agreement.ECDHBasicAgreement;

/**
 * Elliptic-curve IES: the ECDH value of one party's private key and the other's public key keys
 * a KDF2 stream (XORed with the data) and an HMAC over the cipher text. Output: cipher text ∥
 * MAC. Hands on to Bouncy Castle's IESEngine.
 */
public class EIESCipher {
    private final IESEngine mEngine;

    public EIESCipher(ECDHBasicAgreement agreement, KDF2BytesGenerator kdf, HMac mac) {
        mEngine = new IESEngine(agreement, kdf, mac);
    }

    public void init(boolean forEncryption, ECPrivateKeySpec privateKey, ECPublicKeySpec publicKey, IESParameterSpec spec) {
        ECCurve curve = EC5Util.convertCurve(privateKey.getParams().getCurve());
        ECDomainParameters domain = new ECDomainParameters(curve,
                EC5Util.convertPoint(curve, privateKey.getParams().getGenerator()),
                privateKey.getParams().getOrder(), java.math.BigInteger.valueOf(privateKey.getParams().getCofactor()));
        mEngine.init(forEncryption,
                new ECPrivateKeyParameters(privateKey.getS(), domain),
                new ECPublicKeyParameters(EC5Util.convertPoint(curve, publicKey.getW()), domain),
                new IESParameters(spec.getDerivationV(), spec.getEncodingV(), spec.getMacKeySize()));
    }

    /**
     * Encrypts, or checks the MAC and decrypts; a wrong MAC throws IllegalStateException.
     */
    public byte[] processBlock(byte[] in, int offset, int length) {
        try {
            return mEngine.processBlock(in, offset, length);
        } catch (InvalidCipherTextException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
