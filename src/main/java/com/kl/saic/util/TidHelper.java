/*
 * Produces and caches a terminal identifier (tid) in a private SharedPreferences file. The
 * constructor must run first: it sets the static preferences, cutoff date and Context that every
 * other method reads, so the last instance built supplies them for all instances. generateTid
 * tries these sources in order: the cached tid, a non-empty imei, and an SM3 Base64 hash of
 * userInfo when a locally exported certificate's start date is before the cutoff. After those come
 * a cached UUID and then a new UUID, which is stored. generateTid never stores the tid itself;
 * saveTid and checkTid write it.
 */
package com.kl.saic.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.norroro.sdk.helper.log.LogLite;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import kl.cds.android.sdk.utils.EncryptUtil;
import kl.certdevice.JDevice;
import kl.certdevice.JDeviceEnroll;
import kl.certdevice.JDeviceMgr;
import kl.certdevice.exception.DeviceException;
import kl.certdevice.provider.ProviderMgr;
import kl.security.pki.x509.Certificate;

public class TidHelper {
    final static String CACHE_KEY_UUID = "UUID";
    final static String CACHE_KEY_TID = "TID_KEY";
    private static SharedPreferences mSharedPreferences = null;
    /**
     * Parsed into dateLine by the constructor. A certificate valid from before this date makes
     * generateTid use the userInfo hash.
     */
    private static final String DataBefore = "2019-12-26";
    private static Date dateLine;
    private static Context mContext;
    /**
     * Used as the name of the SharedPreferences file.
     */
    private static final String KEY_ALIAS = "DFKAES128";


    public TidHelper(Context context) {
        try {
            // Fields are set in order. If the date parse throws, the preferences are set but
            // dateLine and mContext stay as they were.
            mSharedPreferences = context.getSharedPreferences(KEY_ALIAS, Context.MODE_PRIVATE);
            dateLine = new SimpleDateFormat("yyyy-MM-dd").parse(DataBefore);
            mContext = context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查本地是否存在证书，存在则返回第一个能导出的证书
     *
     * @return Certificate
     */
    private static Certificate checkLocalCertExistAndExport(Context context) {
        try {
            // If no provider is available, the DeviceException thrown below is caught and null is
            // returned.
            ProviderMgr.loadProvider("KOAL File Store v1.0", context);
            if (ProviderMgr.getProviders().length <= 0)
                throw new DeviceException(-1, "初始化");
            ProviderMgr.getProviders()[0].getHandle();
            List<JDevice> devices = JDeviceMgr.enumDevice();// 需要拿到设备容器才能管理本地证书
            if (devices.size() > 0) {
                for (JDevice device : devices) {
                    JDeviceEnroll jDeviceEnroll = new JDeviceEnroll(device);
                    // The first device whose export returns a certificate wins, in the order
                    // enumDevice lists them.
                    Certificate certificate = jDeviceEnroll.exportCertificate(true);
                    if (null != certificate) {
                        return certificate;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure returns null, which sends generateTid on to the UUID path.
            LogLite.e("try check cert failed when generateTid!");
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 保存uuid
     *
     * @param uuid 唯一用户号
     */
    private static boolean saveUUID(String uuid) {
        try {
            saveString(CACHE_KEY_UUID, uuid);
            Log.d("[FS]", "save cached UUID:" + uuid);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void saveString(String key, String value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(key);
        editor.putString(key, value);
        // commit writes synchronously; its success flag is not checked.
        editor.commit();
        Log.d("[FS]", "save cached " + key + ":" + value);
    }

    /**
     * 获取缓存中的 UUID
     *
     * @return 缓存uuid
     */
    private static String getCacheUUID() {
        try {
            // A missing key gives "" and an exception gives null; the caller treats both as empty
            // through TextUtils.isEmpty.
            String uuid = mSharedPreferences.getString(CACHE_KEY_UUID, "");
            Log.d("[FS]", "get cached UUID:" + uuid);
            return uuid;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 检查tid是否发生变化，若发生变化则更新缓存的tid
     *
     * @param newTid 新tid
     * @return tid是否未变化
     */
    public boolean checkTid(String newTid) {
        String cahedTid = mSharedPreferences.getString(CACHE_KEY_TID, "");
        // newTid must be non-null. Example: cached "" and new "abc" returns false and stores
        // "abc"; a second call with "abc" then returns true.
        boolean result = newTid.equals(cahedTid);
        LogLite.d("check tid result:" + result + ",cahed tid=" + cahedTid + ",newTid=" + newTid);
        if (!result) {
            saveString(CACHE_KEY_TID, newTid);
        }
        return result;
    }

    public String getCachedTid() {
        // Returns "" when no tid has been stored yet.
        return mSharedPreferences.getString(CACHE_KEY_TID, "");
    }

    /**
     * 生成用户的唯一标识
     *
     * @return 返回tid
     * @throws NoSuchProviderException  NoSuchProviderException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     */
    public String generateTid(String imei, String userInfo) throws NoSuchProviderException, NoSuchAlgorithmException {
        String tid = mSharedPreferences.getString(CACHE_KEY_TID, "");
        // A stored tid takes precedence even over a supplied imei.
        if (!tid.isEmpty()) {
            LogLite.d("use cached TID:" + tid);
            return tid;
        }
        if (!TextUtils.isEmpty(imei)) {
            LogLite.d("use imei as TID:" + imei);
            // The imei is returned but not cached here.
            return imei;
        } else {

            Certificate cert = checkLocalCertExistAndExport(mContext);
            if (cert != null) {
                Date dateFrom = cert.getValidFromValue();
                // Example: a certificate valid from 2019-06-01 is before the 2019-12-26 cutoff, so
                // the hash of userInfo is used; userInfo must then be non-null.
                if (dateFrom.before(dateLine)) {
                    tid = EncryptUtil.Base64_SM3(userInfo.getBytes());
                    LogLite.d("use imei as TID:" + imei);
                    return tid;
                }
            }
            // Reusing the stored UUID keeps the id stable across calls when there is no imei and
            // no qualifying certificate.
            tid = getCacheUUID();
            if (!TextUtils.isEmpty(tid)) {
                LogLite.d("use cached uuid as TID:" + tid);
            } else {
                tid = generateUUID();
                saveUUID(tid);
                LogLite.d("use new uuid as TID:" + tid);
            }
        }
        return tid;
    }

    /**
     * 产生GUID
     *
     * @return String
     */
    private String generateUUID() {
        String tmpid = "";
        //由厂商、类型、型号的hashCode与随机UUID拼接而成
        if (Build.MANUFACTURER != null && Build.TYPE != null && Build.MODEL != null) {
            // hashCode can be negative, so parts such as "35-1234" may contain a minus sign.
            tmpid = "35" + Build.MANUFACTURER.hashCode() + "36" + Build.TYPE.hashCode() + "37" + Build.MODEL.hashCode();
        } else {
            // Fixed fallback prefix for devices lacking these fields; the random suffix keeps ids distinct.
            tmpid = "3536373839";
        }
        // randomUUID's 36-character form loses its four dashes, leaving 32 hex digits appended to
        // the prefix.
        return tmpid + UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 保存已经生成好的tid
     *
     * @param tid 保存唯一正确码
     */
    public void saveTid(String tid) {
        // Overwrites without comparing, unlike checkTid, which writes only when the value changed.
        saveString(CACHE_KEY_TID, tid);
    }
}
