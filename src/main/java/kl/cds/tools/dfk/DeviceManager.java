/*
 * Manages one AES key under the alias DFKAES128, plus device-identifier helpers. The constructor
 * reaches the current Application by reflection and lazily fills static KeyStoreWrapper, Storage
 * and CipherWrapper instances shared by every instance; one construction must succeed before
 * hasCreated, createDFK or encode works. From API 23 createDFK keeps the key inside
 * AndroidKeyStore. Below that it wraps an in-memory AES key with an AndroidKeyStore RSA public key
 * through CipherWrapper and saves the string in Storage, and encode recovers it by the matching
 * path.
 */
package kl.cds.tools.dfk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.net.SocketException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;
import java.util.Properties;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * 密钥相关的成员为静态，所有DeviceManager实例共享
 * </p>
 */
public class DeviceManager {

    private static final String ALGORITHM_AES = "AES";

    /**
     * The same alias names three things: the AES key from API 23, the RSA pair below API 23, and
     * the SharedPreferences file that caches the IMEI.
     */
    static final String KEY_ALIAS = "DFKAES128";                                           //密钥别名
    static final String CACHE_KEY_IMEI = "IMEI";                                           //缓存imei

    /**
     * Static, so the first successful constructor sets these for the whole process and later
     * constructors keep them.
     */
    private static KeyStoreWrapper mKeyStoreWrapper = null;
    private static CipherWrapper mCipherWrapper = null;
    private static Storage mStorage = null;
    private static SharedPreferences mSharedPreferences = null;

    /**
     * Static: setDfkParam changes the value every instance returns from getDfkParam.
     */
    private static String dfkParam = "default_dfkParam";

    /**
     * 默认构造函数
     */
    public DeviceManager() {
        try {
            // Reached by reflection because no Context is passed in. If the lookup fails, the
            // exception is only printed and the statics stay null. If it returns null, the
            // NullPointerException from app is not caught here.
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke((Object[]) null);
            if (mKeyStoreWrapper == null) {
                mKeyStoreWrapper = new KeyStoreWrapper(app.getApplicationContext());
            }
            if (mStorage == null) {
                mStorage = new Storage(app.getApplicationContext());
            }
            if (mCipherWrapper == null) {
                mCipherWrapper = new CipherWrapper("RSA/ECB/PKCS1Padding");
            }
            mSharedPreferences = app.getSharedPreferences(KEY_ALIAS, Context.MODE_PRIVATE);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断， DFK 是否已经创建
     */
    boolean hasCreated() {
        // containsAlias matches any entry type, so below API 23 the RSA pair stored under
        // KEY_ALIAS counts as created.
        return mKeyStoreWrapper.isCraeteSymmetricKey(KEY_ALIAS);
    }

    /**
     * 创建DFK密钥
     *
     * @return 新建返回1，已存在返回0
     */
    public int createDFK() {
        // This API check must match the one in encode, since each side reads the key only from
        // where its own branch put it.
        if (!hasCreated()) {
            // 1. 优先使用Android内置的AndroidKeyStore组件创建密钥
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 创建密钥的时候就使用AndroidKeyStore的接口来生成并保存，对于app来说加解密都在KeyStore里完成，且app进程拿不到密钥。
                mKeyStoreWrapper.createAndroidKeyStoreSymmetricKey(KEY_ALIAS);
            } else {
                // 2. 使用AndroidKeyStore保存非对称秘钥对，创建一个aes秘钥，使用RSA公钥加密后保存到本地存储
                SecretKey aesKey = mKeyStoreWrapper.generateDefaultSymmetricKey();
                // Storing the RSA pair under KEY_ALIAS is what makes hasCreated true on later
                // calls, so the AES key is wrapped and saved only once.
                KeyPair keyPair = mKeyStoreWrapper.createAndroidKeyStoreAsymmetricKey(KEY_ALIAS);
                String encryptedKeyB64 = mCipherWrapper.wrapKey(aesKey, keyPair.getPublic());
                mStorage.saveEncryptionKey(encryptedKeyB64);
            }
            // The wrapper calls report their failures by printing, not through anything checked
            // here, so 1 means only that the key was absent on entry.
            return 1;
        }
        return 0;
    }

    /**
     * 加密
     *
     * @param src 原数据
     * @return 加密结果，失败返回null
     */
    public byte[] encode(byte[] src) {
        byte[] ret = null;
        byte[] orgRaw = src;                    // 原始数据
        String encryptedKeyB64 = "";
        SecretKey secretKey = null;

        // From API 23 a missing key makes getKey return null; cipher.init then throws
        // InvalidKeyException, which is caught, and null is returned. The IV is 16 zero bytes, so
        // the same key and input always give the same output. Its length is the input rounded up
        // past the next multiple of 16, e.g. 20 bytes give 32.
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //如果系统提供keystore就直接使用
                secretKey = mKeyStoreWrapper.getAndroidKeyStoreSymmetricKey(KEY_ALIAS);
            } else {
                // 加载非对称秘钥对
                KeyPair keyPair = mKeyStoreWrapper.getAndroidKeyStoreAsymmetricKeyPair(KEY_ALIAS);
                // 加载被加密的AES秘钥
                encryptedKeyB64 = mStorage.getEncryptionKey();
                // 使用私钥解密，获取原始AES秘钥
                secretKey = (SecretKey) mCipherWrapper.unWrapKey(encryptedKeyB64, ALGORITHM_AES, Cipher.SECRET_KEY,
                        keyPair.getPrivate());
            }
            // 加密算法AES
            // 加密模式CBC
            // 填充模式PKCS7
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // 全零IV
            byte[] iv = new byte[0x10];
            // 初始化生成加密策略
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
            // 加密
            ret = cipher.doFinal(orgRaw);
        } catch (IllegalBlockSizeException | BadPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | NoSuchPaddingException | NoSuchAlgorithmException e) {
            // Only these exceptions are caught and leave ret null; unchecked ones such as
            // NullPointerException propagate to the caller.
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取密钥
     *
     * @param pwdLeng 密钥长度
     */
    public byte[] getDFK(int pwdLeng) {
        // DFKSupervisor.generator creates the key if it is missing, encrypts the IMEIGenerator
        // bytes and trims them to pwdLeng. It returns null when the generator does.
        DFKSupervisor DFKSupervisor = new DFKSupervisor();
        IMEIGenerator imeiGenerator = new IMEIGenerator();
        return DFKSupervisor.generator(imeiGenerator, pwdLeng);
    }

    /**
     * Formats bytes as uppercase two-digit hex joined by colons: {0x0A, (byte) 0xFF} gives
     * "0A:FF", and an empty array gives "".
     */
    private String bytesToString(byte[] data) {
        Objects.requireNonNull(data);
        StringBuilder buf = new StringBuilder();

        for (byte b : data) {
            buf.append(String.format("%02X:", b));
        }

        if (buf.length() > 0) {
            buf.deleteCharAt(buf.length() - 1);
        }

        return buf.toString();
    }

    /**
     * 获取设备序列号作为设备标识
     */
    public String getMac() throws SocketException {
        // Despite the name this returns the build serial: Build.SERIAL on API 9 to 25, and
        // Build.getSerial() from API 26, which throws SecurityException without phone-state
        // permission. Below API 9 it returns a fixed string.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return android.os.Build.SERIAL;
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return android.os.Build.getSerial();
        } else {
            return "02:00:00:00:00:00";
        }
    }

    @Deprecated
    public String getMac_old() {
        String macString = "";
        //读取wlan0的mac地址
        try {
            String macWlan0Path = "cat /sys/class/net/wlan0" + "/address ";
            String result = "";
            Process process = Runtime.getRuntime().exec(macWlan0Path);
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            // Stops after the first readLine, so result is the first output line, or null when
            // there is none, which also ends the loop.
            for (; null != result; ) {
                result = input.readLine();
                if (result != null) {
                    break;
                }
            }
            input.close();
            process.destroy();
            if (result != null) {
                macString = result.trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //读不到读wlan0的，试着读eth0的
        if (macString == null || "".equals(macString)) {
            try {
                String macEth0Path = "/sys/class/net/eth0/address";
                String content = loadFileAsString(macEth0Path);
                // Keeps the first 17 characters, uppercased. Shorter content throws
                // StringIndexOutOfBoundsException, which is caught, so the method returns "" when
                // both reads fail.
                macString = content.toUpperCase().substring(0, 17);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return macString;
    }

    /**
     * 获取IMEI
     */
    public String getIMEI() {
        // Lookup order is the cache, then TelephonyManager.getDeviceId, then a fixed string, and
        // whichever wins is cached. Once the fixed string is saved, later calls return it. Any
        // exception, such as SecurityException without phone-state permission, returns null.
        String imei = null;
        try {
            //1、从缓存读取IMEI，读取成功返回imei,读取失败往下走,缓存中没有
            imei = getCacheImei();
            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }
            //2、用TelephonyManager的getDeviceId()获取
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke((Object[]) null);

            TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

            imei = tm.getDeviceId();
            //3、读取失败，使用固定的默认值
            if (TextUtils.isEmpty(imei)) {
                imei = "2C-56-DC-7A-26-46";
            }
            //保存到缓存中
            saveIMEI(imei);
            System.out.println(" IMEI:" + imei);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("getIMEI:" + e.getMessage());
            return null;
        }
        return imei;
    }

    public static void setDfkParam(String dfk_param) {
        dfkParam = dfk_param;
    }

    public String getDfkParam() {
        return dfkParam;
    }

    public static String loadFileAsString(String filePath) throws Exception {
        FileReader reader = new FileReader(filePath);
        String text = loadReaderAsString(reader);
        reader.close();
        return text;
    }

    public static String loadReaderAsString(Reader reader) throws Exception {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[64 - 1];
        int readLength = reader.read(buffer);
        while (readLength >= 0) {
            builder.append(buffer, 0, readLength);
            readLength = reader.read(buffer);
        }
        return builder.toString();
    }

    public static void setSn(String sn) {
        Log.d("[ FS ]", "current sn param is:" + sn);
        try {
            checkEncDataProperties("sn", sn);
        } catch (Exception e) {
            Log.e("[FS]", "java exception,save encData failed.StackTrace=" + e.getMessage());
            e.printStackTrace();
        }
    }

    // dfk参数Base64编码后保存
    public static void setDfk(String dfk) {
        // getBytes uses the platform default charset. Base64.DEFAULT ends the text with a newline,
        // which Properties.store escapes and load restores, so the stored value keeps it.
        String dfkBase64 = Base64.encodeToString(dfk.getBytes(), Base64.DEFAULT);
        Log.d("[ FS ]", "current dfk param(Base64 encoded) is set");
        try {
            checkEncDataProperties("dfk", dfkBase64);
        } catch (Exception e) {
            Log.e("[FS]", "java exception,save encData failed.StackTrace=" + e.getMessage());
            e.printStackTrace();
        }
    }

    // 写入EncData.ini，已有值时不覆盖
    private static void checkEncDataProperties(String keyname, String syncValue) throws Exception {
        Application app = (Application) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication")
                .invoke((Object[]) null);
        // The assets folder under dataDir is not created here. If it is missing, createNewFile
        // throws IOException, which setSn and setDfk catch and log.
        String filePath = app.getApplicationInfo().dataDir + "/assets/EncData.ini";
        File f = new File(filePath);
        String iniPath = filePath;
        if (!(new File(iniPath)).exists()) {
            Log.w("[FS]", "Create ini file at path=" + iniPath);
            f.createNewFile();
        }
        Properties properties = new Properties();
        try (FileInputStream inputStream = new FileInputStream(f)) {
            properties.load(inputStream);
        }
        // An existing non-empty value wins: setSn("A") then setSn("B") leaves sn=A. A write makes
        // store rewrite the whole file, keeping other keys but replacing earlier comments with a
        // date header.
        if (StringUtils.isEmpty(properties.getProperty(keyname))) {
            properties.setProperty(keyname, syncValue);
            OutputStream outputStream = new FileOutputStream(f);
            properties.store(outputStream, null);
            outputStream.close();
        } else {
            Log.w("[FS]", keyname + " exist,used existing " + keyname);
        }
    }

    /**
     * 保存imei到缓存
     */
    private static boolean saveIMEI(String imei) {
        // commit writes synchronously, but its result is ignored. True means only that nothing
        // threw, and a null mSharedPreferences is caught here as an exception.
        try {
            SharedPreferences.Editor sharedataEditor = mSharedPreferences.edit();
            sharedataEditor.remove(CACHE_KEY_IMEI);
            sharedataEditor.putString(CACHE_KEY_IMEI, imei);
            sharedataEditor.commit();
            Log.d("[FS]", "save cached imei:" + imei);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 读取缓存的imei
     */
    private static String getCacheImei() {
        try {
            String value = mSharedPreferences.getString(CACHE_KEY_IMEI, "");
            Log.d("[FS]", "get cached imei:" + value);
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
