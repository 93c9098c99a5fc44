/*
 * Encrypts text with AES-GCM under a random 128-bit key kept in private preferences, and stores
 * each value as a file named by its key in a "secure" directory of internal or external app
 * storage. write and read share one layout: a 12-byte random IV followed by the ciphertext with
 * its 16-byte tag. read splits the file on that boundary. The key is created on first use, so
 * files written under an earlier key cannot be decrypted once the preferences holding it are
 * cleared.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Text files kept encrypted (AES-GCM with the app's own key) under files/secure (or the external
 * files dir when external), by key. Reading a file that is missing or was altered throws.
 */
public final class SecureFileStore {
    private SecureFileStore() {
    }

    public static void write(Context context, String data, String key, boolean external) throws IOException, GeneralSecurityException {
        byte[] iv = new byte[12];
        // GCM needs a new IV for every encryption under the same key, so each write draws fresh
        // random bytes.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, appKey(context), new GCMParameterSpec(128, iv));
        // doFinal appends the 16-byte tag, so "abc" seals to 19 bytes and makes a 31-byte file
        // with the IV.
        byte[] sealed = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        try (FileOutputStream out = new FileOutputStream(file(context, key, external))) {
            out.write(iv);
            out.write(sealed);
        }
    }

    public static String read(Context context, String key, boolean external) throws IOException, GeneralSecurityException {
        File file = file(context, key, external);
        // The whole file is read into memory, and its length is taken as an int.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < bytes.length) {
                off += in.read(bytes, off, bytes.length - off);
            }
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The IV is the first 12 bytes. doFinal checks the tag and throws a
        // GeneralSecurityException when the file was altered.
        cipher.init(Cipher.DECRYPT_MODE, appKey(context), new GCMParameterSpec(128, bytes, 0, 12));
        return new String(cipher.doFinal(bytes, 12, bytes.length - 12), StandardCharsets.UTF_8);
    }

    private static File file(Context context, String key, boolean external) {
        File dir = new File(external ? context.getExternalFilesDir(null) : context.getFilesDir(), "secure");
        // The directory is created on reads as well as writes, before the file is opened.
        dir.mkdirs();
        return new File(dir, key);
    }

    /**
     * Synchronized so that two first calls do not each create and store a different key.
     */
    private static synchronized SecretKeySpec appKey(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("secure_file_store", Context.MODE_PRIVATE);
        String key = prefs.getString("key", null);
        if (key == null) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            key = Base64.encodeToString(bytes, Base64.NO_WRAP);
            // commit writes synchronously, so the key is stored before any file is encrypted with
            // it.
            prefs.edit().putString("key", key).commit();
        }
        return new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES");
    }
}
