/*
 * Static AES-CBC helpers with PKCS7 padding. generateKey hashes a passphrase into a key. encrypt
 * and decrypt build a new Cipher on each call with the caller's IV, and the B64 variants add
 * NO_WRAP Base64 on output and on input. Nothing is shared between calls.
 */
package kl.cds.api.client.logic.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密算法工具类
 * <p>
 * AES 加密模式： CBC （密码块链接） AES 位数：指加密字节长度，有128 位（16 字节），192 位（24 字节）和256 位（32 字节）
 * 三种情况，位数越大，算法的安全性能越高，同时加解密的速度也越慢 填充模式：指不够密钥长度的部分应该如何填充模式
 * AES算法工作模式有: CBC模式、OFB模式、CFB模式、PCBC模式、CTR模式、CTS模式
 * </p>
 */
public final class AESCryptUtils {

    private AESCryptUtils() {
    }

    /**
     * 加密解密算法执行模式
     * PKCS7Padding，按16字节分组填充
     */
    private static final String AES_MODE = "AES/CBC/PKCS7Padding";
    /**
     * hash计算的编码方式
     */
    public static final String CHARSET = "UTF-8";
    /**
     * hash算法，SHA-256，256加密等级
     */
    private static final String HASH_ALGORITHM = "SHA-256";

    /**
     * 生成密钥：对字符串做SHA-256得到AES密钥
     */
    public static SecretKeySpec generateKey(String key) throws NoSuchAlgorithmException,
            UnsupportedEncodingException {
        // SHA-256 always gives 32 bytes, so any passphrase, whether "abc" or a hundred characters,
        // becomes a 256-bit AES key.
        MessageDigest digest = MessageDigest.getInstance(HASH_ALGORITHM);
        byte[] bytes = key.getBytes(CHARSET);
        digest.update(bytes, 0, bytes.length);
        byte[] hash = digest.digest();
        return new SecretKeySpec(hash, "AES");
    }

    /**
     * 加密数据
     */
    public static byte[] encrypt(SecretKeySpec key, byte[] iv, byte[] data) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance(AES_MODE);
        // The IV must be 16 bytes or init throws InvalidAlgorithmParameterException. PKCS7 rounds
        // the output up to the next multiple of 16 with at least one pad byte, so 10 bytes give 16
        // and 16 bytes give 32.
        c.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        return c.doFinal(data);
    }

    /**
     * AES 加密操作
     *
     * @param key     加密密码
     * @param content 待加密内容
     * @return 返回Base64转码后的加密数据
     */
    public static String encryptReturnB64(SecretKeySpec key, byte[] iv, byte[] content) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(AES_MODE);// 创建密码器
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));// 初始化
        byte[] result = cipher.doFinal(content);
        // 加密
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    /**
     * 解密数据
     */
    public static byte[] decrypt(SecretKeySpec key, byte[] iv, byte[] data) throws GeneralSecurityException,
            UnsupportedEncodingException {
        Cipher decrypt = Cipher.getInstance(AES_MODE);
        decrypt.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));// 初始化
        // Input must be a multiple of 16 bytes; a wrong key or IV, or damaged data, usually shows
        // up here as BadPaddingException.
        return decrypt.doFinal(data);
    }

    /**
     * AES 解密操作
     */
    public static byte[] decryptB64(SecretKeySpec key, byte[] vitBytes, String content) throws GeneralSecurityException,
            UnsupportedEncodingException {
        // vitBytes is the IV; malformed Base64 throws IllegalArgumentException before decryption
        // starts.
        return decrypt(key, vitBytes, Base64.decode(content, Base64.NO_WRAP));
    }

}
