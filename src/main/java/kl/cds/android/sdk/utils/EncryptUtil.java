/*
 * Offers hashing, random-string and symmetric encryption helpers: SM3 through a lazily created
 * BouncyCastle provider, SHA-1 through the default providers, and encrypt/decrypt through
 * AESCryptUtils with a key generated from SEED.
 */
package kl.cds.android.sdk.utils;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

import kl.cds.api.client.logic.utils.AESCryptUtils;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

public class EncryptUtil {

    /**
     * Regenerated each time the class loads, so B64_SM4Encrypt and B64_SM4Decrypt share a key
     * source only within one loaded copy of the class.
     */
    public static final String SEED = getRandomString(16);
    private static BouncyCastleProvider bouncyCastleProvider = null;

    /**
     * Synchronized so that concurrent first calls cannot create two providers. The instance is
     * passed straight to getInstance without being registered.
     */
    public static synchronized BouncyCastleProvider getbpInstance() {
        if (bouncyCastleProvider == null)
            bouncyCastleProvider = new BouncyCastleProvider();
        return bouncyCastleProvider;
    }

    public static String Base64_SM3(byte[] in) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SM3", getbpInstance());
        byte[] out = md.digest(in);
        return new String(Base64.encode(out));
    }

    public static String SHA1_PubKey(byte[] in) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA1");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        byte[] digest = md.digest(in);
        // Returns lowercase hex, so a 20-byte SHA-1 digest gives 40 characters.
        return Hex.toHexString(digest);
    }

    public static String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // 62 is the alphabet length, so every index from 0 to 61 is valid. Length 16 yields 16
            // characters, and length 0 yields an empty string.
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    public static String B64_SM4Encrypt(byte[] iv, byte[] inStr) {
        try {
            return AESCryptUtils.encryptReturnB64(AESCryptUtils.generateKey(SEED), iv, inStr);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            // Checked crypto and encoding failures surface as an unchecked IllegalStateException,
            // so callers need no throws clause.
            throw new IllegalStateException("SM4 encrypt failed", e);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new IllegalStateException("SM4 encrypt failed", e);
        }
    }

    public static String B64_SM4Decrypt(byte[] iv, byte[] enStr) {
        try {
            // The input bytes are read as Base64 text, and the decrypted bytes are turned into a
            // String, both with the platform default charset.
            return new String(AESCryptUtils.decryptB64(AESCryptUtils.generateKey(SEED), iv, new String(enStr)));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            throw new IllegalStateException("SM4 decrypt failed", e);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new IllegalStateException("SM4 decrypt failed", e);
        }
    }
}
