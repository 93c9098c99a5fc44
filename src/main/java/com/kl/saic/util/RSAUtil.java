package com.kl.saic.util;

import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;

/**
 * RSA算法的各种操作，包括签名和验签的方法；
 *
 */
public final class RSAUtil {

    /**
     * 生成指定大小性的RSA密钥对
     *
     * @param size int
     * @return KeyPair
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     */
    public static KeyPair genKeyPair(int size)
            throws NoSuchAlgorithmException {
        // size is the modulus length in bits. An unsupported size makes initialize throw
        // InvalidParameterException.
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");
        keyPairGen.initialize(size, new SecureRandom());
        return keyPairGen.generateKeyPair();
    }

    /**
     * 使用指定的私钥对指定的数据进行签名
     *
     * @param privKey 私钥
     * @param data    要签名的数据
     * @param algo    签名算法
     * @return 签名结果
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws InvalidKeyException      InvalidKeyException
     * @throws SignatureException       SignatureException
     */
    public static byte[] sign(PrivateKey privKey, byte[] data,
                              String algo) throws NoSuchAlgorithmException,
            InvalidKeyException, SignatureException {
        // algo is a JCA signature name such as "SHA1WithRSA". An unknown name throws
        // NoSuchAlgorithmException. A new instance per call means no Signature state is shared
        // between calls.
        Signature sig = Signature.getInstance(algo);
        sig.initSign(privKey);
        sig.update(data);
        return sig.sign();
    }

    /**
     * 使用指定的公钥，对data以及它的签名进行验签
     *
     * @param pubKey PublicKey
     * @param data   byte[]
     * @param sig    签名值
     * @param algo   签名算法
     * @return boolean
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws InvalidKeyException      InvalidKeyException
     * @throws SignatureException       SignatureException
     */
    public static boolean verify(PublicKey pubKey, byte[] data,
                                 byte[] sig, String algo) throws NoSuchAlgorithmException,
            InvalidKeyException, SignatureException {
        Signature signature = Signature.getInstance(algo);
        signature.initVerify(pubKey);
        signature.update(data);
        // A non-matching signature returns false, while a malformed one can instead throw
        // SignatureException.
        return signature.verify(sig);
    }
}
