/*
 * Builds and initializes JCE AES ciphers from a device algorithm code, a padding flag and an
 * optional IV, and offers a one-shot operation. getCipher picks the transformation string and
 * initCipher supplies the key and, for CBC, an IV; AESCipher and AESEncrypt both call them in that
 * order.
 */
package kl.certdevice.util.Sym;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kl.certdevice.constant.SymmAlgorithm;
import kl.certdevice.exception.DeviceException;

public class SymUtil {
    /**
     * Sixteen bytes, the AES block length, used as the CBC IV when the caller passes none.
     */
    private static final byte[] DEFAULT_IV = "0000000000000000".getBytes();


    private static final String AES_KEY_ALGORITHM = "AES";

    public static boolean isAES(SymmAlgorithm algorithm) {
        return algorithm == SymmAlgorithm.SGD_AES_CBC || algorithm == SymmAlgorithm.SGD_AES_ECB;
    }


    /**
     * The direction comes from opmode, so passing Cipher.DECRYPT_MODE decrypts; all data goes
     * through one doFinal and any failure becomes DeviceException code 1.
     */
    public static byte[] AESEncrypt(SymmAlgorithm algorithm, byte[] key, byte[] data, byte[] iv, int paddingType, int opmode) throws DeviceException {
        try {
            Cipher cipher = getCipher(algorithm,paddingType);
            initCipher(cipher,algorithm,key,iv,opmode);
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new DeviceException(1,e);
        }
    }

    /***
     * @param algorithm 算法标识
     */
    public static Cipher getCipher(SymmAlgorithm algorithm, int paddingType) throws NoSuchPaddingException, NoSuchAlgorithmException {
        String transformation;
        // Every algorithm other than SGD_AES_CBC gets ECB mode. Padding flag 0 means none and any
        // other value PKCS5, so SGD_AES_CBC with 1 gives AES/CBC/PKCS5Padding.
        if (algorithm == SymmAlgorithm.SGD_AES_CBC) {
            transformation = "AES/CBC";
        } else {
            transformation = "AES/ECB";
        }
        transformation += paddingType == 0 ? "/NoPadding" : "/PKCS5Padding";
        return Cipher.getInstance(transformation);
    }

    /**
     * 初始化Cipher
     */
    public static void initCipher(Cipher cipher, SymmAlgorithm algorithm, byte[] key, byte[] iv, int opmode) throws InvalidAlgorithmParameterException, InvalidKeyException {
        // The key length selects AES-128, -192 or -256; ECB is initialized without an IV.
        SecretKeySpec keySpec = new SecretKeySpec(key, AES_KEY_ALGORITHM);
        if (algorithm == SymmAlgorithm.SGD_AES_CBC) {
            if (iv == null) {
                iv = DEFAULT_IV;
            }
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            cipher.init(opmode, keySpec, ivParameterSpec);
        } else {
            cipher.init(opmode, keySpec);
        }
    }

}
