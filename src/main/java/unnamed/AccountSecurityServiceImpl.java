/*
 * Turns a password into what the server expects for an encrypt type: the plain password, or the
 * lowercase hex digest of its UTF-8 bytes.
 */
package unnamed;

import com.alibaba.dinggov.bundle.account.model.CheckPassword;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * NONE sends the password as typed; MD5, SM3 and SHA-256 send its hex digest.
 */
public class AccountSecurityServiceImpl implements AccountSecurityService {
    @Override
    public String encrypt(String password, String encryptType) {
        // A null password or a null type also skips hashing, so a null password comes back as
        // null.
        if (password == null || encryptType == null || CheckPassword.EncryptType.NONE.equals(encryptType)) {
            return password;
        }
        byte[] data = password.getBytes(StandardCharsets.UTF_8);
        // SM3 goes through Bouncy Castle's digest directly; its 32 bytes give 64 hex characters.
        if (CheckPassword.EncryptType.SM3.equals(encryptType)) {
            SM3Digest sm3 = new SM3Digest();
            sm3.update(data, 0, data.length);
            byte[] out = new byte[sm3.getDigestSize()];
            sm3.doFinal(out, 0);
            return Hex.toHexString(out);
        }
        try {
            // Any other type is used as a MessageDigest algorithm name; one the platform lacks
            // becomes an IllegalArgumentException.
            return Hex.toHexString(MessageDigest.getInstance(encryptType).digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException("unknown encrypt type " + encryptType, e);
        }
    }
}
