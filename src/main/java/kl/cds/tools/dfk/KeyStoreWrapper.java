/*
 * Holds one AndroidKeyStore, loaded in the constructor, and looks up or creates keys in it by
 * alias. It makes AES-128 CBC/PKCS7 keys inside the keystore, RSA pairs whose generator spec
 * depends on the API level, and plain AES-128 keys in memory outside it. Checked exceptions are
 * printed and turned into null or false rather than thrown. If loading fails, mKeyStore stays null
 * and every lookup method throws NullPointerException.
 */
package kl.cds.tools.dfk;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Calendar;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.security.auth.x500.X500Principal;

public class KeyStoreWrapper {

    private Context mContext;
    private KeyStore mKeyStore;

    /**
     * 构造函数
     */
    public KeyStoreWrapper(Context ctx) {
        mContext = ctx;
        mKeyStore = createAndoridKeyStore();
    }

    /**
     * （AndroidKeyStore外部接口）
     * 根据别名判断密钥是否存在
     *
     * @return 存在返回true
     */
    public boolean isCraeteSymmetricKey(String alias) {
        // containsAlias is true for any entry type, secret key or key pair alike.
        try {
            return mKeyStore.containsAlias(alias);
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * （AndroidKeyStore外部接口）
     * 根据别名获取对称密钥
     */
    public SecretKey getAndroidKeyStoreSymmetricKey(String alias) {
        try {
            // AndroidKeyStore keys take no password, hence null, and a missing alias yields null.
            // An alias holding an RSA private key makes this cast throw ClassCastException, which
            // is not caught.
            return (SecretKey) mKeyStore.getKey(alias, null);
        } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * （AndroidKeyStore外部接口）
     * 根据别名获取非对称密钥
     */
    public KeyPair getAndroidKeyStoreAsymmetricKeyPair(String alias) {
        try {
            // The cast fails the other way too: an alias holding a secret key throws
            // ClassCastException here.
            PrivateKey privateKey = (PrivateKey) mKeyStore.getKey(alias, null);
            // An unknown alias has no certificate, so the public key stays null and the method
            // returns null.
            Certificate certificate = mKeyStore.getCertificate(alias);
            PublicKey publicKey = certificate != null ? certificate.getPublicKey() : null;

            // Both halves must be present; a private key without a certificate also gives null.
            if (privateKey != null && publicKey != null) {
                return new KeyPair(publicKey, privateKey);
            }
        } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * （AndroidKeyStore外部接口）
     * 根据别名创建AndroidKeyStore包含的对称密钥
     */
    public SecretKey createAndroidKeyStoreSymmetricKey(String alias) {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // setRandomizedEncryptionRequired(false) lets DeviceManager.encode pass its own fixed
            // IV, which AndroidKeyStore otherwise rejects for encryption. CBC and PKCS7 must match
            // encode's "AES/CBC/PKCS7Padding" transformation, or cipher.init throws.
            keyGenerator.init(new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setKeySize(128)
                    .setRandomizedEncryptionRequired(false)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            // The keystore persists the key under the alias. createDFK ignores this return value,
            // and encode reads the key back by alias.
            return keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * （AndroidKeyStore外部接口）
     * 根据别名创建AndroidKeyStore包含的非对称密钥对
     */
    public KeyPair createAndroidKeyStoreAsymmetricKey(String alias) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            // Either spec adds the pair to AndroidKeyStore under the alias, where
            // getAndroidKeyStoreAsymmetricKeyPair later finds the private key and certificate.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                initGeneratorWithKeyGenParameterSpec(generator, alias);
            } else {
                initGeneratorWithKeyPairGeneratorSpec(generator, alias);
            }
            return generator.generateKeyPair();
        } catch (NoSuchProviderException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * （AndroidKeyStore外部接口）
     * 创建默认的128位AES对称密钥
     */
    public SecretKey generateDefaultSymmetricKey() {
        try {
            // Uses the default provider, so the key is generated in process memory and this method
            // stores it nowhere.
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES);
            keyGenerator.init(128);
            return keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * API Level 23以前，适配
     * API Level 23已经不再使用
     * 根据AndroidKeyStore生成的非对称密钥参数
     */
    private void initGeneratorWithKeyPairGeneratorSpec(KeyPairGenerator generator, String alias) {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // The self-signed certificate this spec creates runs from now for 20 years with serial 1.
        // KeyPairGeneratorSpec requires a subject, a serial and both dates.
        end.add(Calendar.YEAR, 20);
        KeyPairGeneratorSpec.Builder builder = new KeyPairGeneratorSpec.Builder(mContext)
                .setAlias(alias)
                .setSerialNumber(BigInteger.ONE)
                .setSubject(new X500Principal("CN=Android CA Certificate"))
                .setStartDate(start.getTime())
                .setEndDate(end.getTime());
        try {
            generator.initialize(builder.build());
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
    }

    /**
     * API Level 23以上
     * 根据AndroidKeyStore生成的非对称密钥参数
     */
    private void initGeneratorWithKeyGenParameterSpec(KeyPairGenerator generator, String alias) {
        // ECB and PKCS1 padding match the transformation string DeviceManager passes to
        // CipherWrapper. No key size is set, so the provider default applies.
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1);
        try {
            generator.initialize(builder.build());
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建AndroidKeyStore
     */
    private KeyStore createAndoridKeyStore() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // load(null) is required before any lookup; AndroidKeyStore takes no input stream or
            // password.
            keyStore.load(null);
            return keyStore;
        } catch (IOException | NoSuchAlgorithmException | CertificateException | KeyStoreException e) {
            e.printStackTrace();
        }
        return null;
    }

}
