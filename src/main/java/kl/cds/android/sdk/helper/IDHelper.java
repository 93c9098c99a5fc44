/*
 * Static helpers that derive the SDK's identifiers: cid from the signing public key, mid and tid
 * by hashing strings through EncryptUtil, a random biz id per request, and a reset that blanks
 * stored ids.
 */
package kl.cds.android.sdk.helper;

import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.utils.EncryptUtil;

public class IDHelper {
    /**
     * 根据签名公钥生成cid
     */
    public static String generateCid(byte[] signPubKey) {
        return EncryptUtil.SHA1_PubKey(signPubKey);
    }

    /**
     * 根据imei和用户签名公钥Hash生成
     */
    public static String generateMid(String imei, String pubkeyHash)
            throws CdsSdkException {
        try {
            // The IMEI and key hash are joined with no separator and encoded with the platform
            // default charset before hashing, so the same pair always yields the same mid.
            String midSource = imei + pubkeyHash;
            return EncryptUtil.Base64_SM3(midSource.getBytes());
        } catch (NoSuchAlgorithmException e) {
            throw new CdsSdkException("generateMid failed", e);
        }
    }

    /**
     * 根据CERT_SN_DC生成tid
     */
    public static String generateTid(String certSnDc) throws CdsSdkException {
        try {
            return EncryptUtil.Base64_SM3(certSnDc.getBytes());
        } catch (NoSuchAlgorithmException e) {
            throw new CdsSdkException("generateTid failed", e);
        }
    }

    public static String generateBizId() {
        // Returns a fresh random UUID string on each call, so every request body built by
        // AbstractHttpBody gets its own id.
        return UUID.randomUUID().toString();
    }

    public static void reset(UserInfoCfg userInfoStore) {
        // Clears cid, uid, mid and imei to empty strings; tid is left as stored.
        userInfoStore.setCid("");
        userInfoStore.setUid("");
        userInfoStore.setMid("");
        userInfoStore.setImei("");
    }

    public static String generateUid(String userId) {
        // Returns the user id unchanged.
        return userId;
    }
}
