/*
 * Wraps one key with another under the transformation given at construction, returning Base64 text
 * without line breaks, and unwraps it again. Both methods create a fresh Cipher on each call, and
 * both print the error and return null when the JCA rejects the transformation, key or data.
 */
package kl.cds.tools.dfk;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.Key;

import javax.crypto.Cipher;

/**
 * 用非对称密钥包装（加密）与解包对称密钥，包装结果为Base64文本
 */
public class CipherWrapper {
    private final String transformation;

    public CipherWrapper(String transformation) {
        this.transformation = transformation;
    }

    public String wrapKey(Key keyToBeWrapped, Key keyToWrapWith) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.WRAP_MODE, keyToWrapWith);
            return Base64.encodeToString(cipher.wrap(keyToBeWrapped), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Key unWrapKey(String wrappedKeyData, String algorithm, int wrappedKeyType, Key keyToUnWrapWith) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.UNWRAP_MODE, keyToUnWrapWith);
            // wrappedKeyType is one of Cipher's key-type constants, such as Cipher.SECRET_KEY, and
            // algorithm names the key to rebuild, for example "AES".
            return cipher.unwrap(Base64.decode(wrappedKeyData, Base64.NO_WRAP), algorithm, wrappedKeyType);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
}
