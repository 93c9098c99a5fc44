/*
 * Static helpers that save and read an encrypted login password and a fingerprint-id list through
 * AppConfig. The static isMore and idCard pick the store: when isMore is true, every call goes to
 * the idCard file, otherwise to the default preferences, so set both before any call. The password
 * is encrypted with StringEncryptUtil, keyed by Utils.getId. Ids are stored sorted descending so
 * hasFingerprintsChanged can compare them position by position with the sensor's current ids.
 */
package com.renlatix.ofdsignsdk.ui.apputil;

import android.content.Context;
import android.text.TextUtils;

import com.renlatix.ofdsignsdk.utils.StringEncryptUtil;
import com.renlatix.ofdsignsdk.utils.Utils;

/**
 * 便捷的登陆密码存入和读取的类。同时封装了读写指纹id列表信息，以配合指纹登陆功能使用
 */

public class LoginPasswordHelper {

    /**
     * When true, every read and write uses AppConfig's store for idCard instead of the default
     * preferences.
     */
    public static boolean isMore = false;
    public static String idCard = "";
    private LoginPasswordHelper() {
    }

    //对数组从大到小进行排序
    private static void sortDescending(int[] a) {
        for (int i = 0; i < a.length; i++) {
            for (int j = 0; j < a.length; j++) {
                if (a[i] > a[j]) {
                    int temp = a[i];
                    a[i] = a[j];
                    a[j] = temp;
                }
            }
        }
    }


    /**
     * 检查当前的指纹指纹id列表，是否与保存的指纹id列表不一致
     * 当且仅当，已保存的指纹id列表里，至少保存了着一个id信息时，
     * 执行id列表的比对，否则，直接返回false
     *
     * @param context         应用的Context
     * @param fingerprintsIds 当前传感器识别的指纹id列表
     * @return 已保存的指纹id列表里，至少保存了着一个id信息时，当且仅当参数的指纹id列表与已保存的指纹id列表存在不同时，返回true（即已经修改了指纹信息）
     */
    public static boolean hasFingerprintsChanged(Context context, int[] fingerprintsIds) {
        //   1,至少保存了一个指纹信息时再谈是否有新增指纹，否则返回false
        if (!hasFingerprintsIdSaved(context)) {
            return false;
        }

        //   2,获取已缓存的指纹信息数量，并检查是否与现在的指纹数量不同
        int[] saved = getFingerprintsIdList(context);
        // A different count means the list changed, without comparing ids.
        if (saved.length != fingerprintsIds.length) return true;

        //   3,最终比对每个id，因为有重复的可能性，因此，必须全部比对过一遍
        sortDescending(saved);
        sortDescending(fingerprintsIds);
        for (int i = 0; i < saved.length; i++) {
            if (saved[i] != fingerprintsIds[i]) {
                return true;
            }
        }

        return false;
    }

    /**
     * 是否有密码(未加密)保存
     */
    public static boolean hasPasswordSaved(Context context) {
        return !TextUtils.isEmpty(getLoginPassword(context));
    }

    /**
     * 是否有指纹id保存
     */
    public static boolean hasFingerprintsIdSaved(Context context) {
        return !TextUtils.isEmpty(getFingerprintsIdString(context));
    }

    /**
     * 把id连起来，每个id后跟一个逗号
     */
    private static String joinFingerprintIds(int[] fingerprintsIds) {
        StringBuilder builder = new StringBuilder();
        // For example {7,3} gives "7,3,", and an empty array gives an empty string, which reads
        // back as not saved.
        if (fingerprintsIds.length > 0) {
            for (int id : fingerprintsIds) {
                builder.append(id + ",");
            }
        }

        return builder.toString();
    }

    public static void clearFingerprintsId(Context context) {
        if(isMore){
            AppConfig.getInstance(context, idCard).setFingerprintsIdString("");
        }else {
            AppConfig.getInstance(context).setFingerprintsIdString("");
        }
    }

    /**
     * Clears all three values, including the fingerprint ids and the login flag, not just the
     * password.
     */
    public static void clearPassword(Context context) {
        if(isMore){
            AppConfig.getInstance(context, idCard).setPasswordEncrypted("");
            AppConfig.getInstance(context, idCard).setFingerprintsIdString("");
            AppConfig.getInstance(context, idCard).setFingerprintsLoginOpen(false);
        }else {
            AppConfig.getInstance(context).setPasswordEncrypted("");
            AppConfig.getInstance(context).setFingerprintsIdString("");
            AppConfig.getInstance(context).setFingerprintsLoginOpen(false);
        }
    }

    /**
     * 读取已经存起来的指纹id列表，当没有保存过时，返回空数组
     */
    public static int[] getFingerprintsIdList(Context context) {
        String fingerprintsIdString = getFingerprintsIdString(context);
        // A value with no comma counts as no list. split drops the trailing empty piece, so "7,3,"
        // yields the two ids 7 and 3.
        if (TextUtils.isEmpty(fingerprintsIdString) || !fingerprintsIdString.contains(",")) {
            return new int[0];
        }
        String[] split = fingerprintsIdString.split(",");
        int[] ints = new int[split.length];
        for (int i = 0; i < ints.length; i++) {
            ints[i] = Integer.valueOf(split[i]);
        }
        return ints;
    }


    public static String getFingerprintsIdString(Context context) {
        if(isMore){
            return AppConfig.getInstance(context, idCard).getFingerprintsIdString();
        }else {
            return AppConfig.getInstance(context).getFingerprintsIdString();
        }
    }

    /**
     * 获取保存的登陆密码，若未设定，则返回""
     *
     * @param context app的Context
     * @return 明文的密码字符串
     */
    public static String getLoginPassword(Context context) {
        String passwordEncrypted;
        if(isMore){
            passwordEncrypted = AppConfig.getInstance(context, idCard).getPasswordEncrypted();
        }else {
            passwordEncrypted = AppConfig.getInstance(context).getPasswordEncrypted();
        }

        // If decryption throws, the error is printed and the method falls through to the empty
        // result, so a value that cannot be decrypted reads as no saved password.
        if (!TextUtils.isEmpty(passwordEncrypted)) {
            try {
                return StringEncryptUtil.decrypt(passwordEncrypted, Utils.getId(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * 保存指纹列表至本地，若fingerprintsIds是null或数组为空，什么都不会做
     *
     * @param context app的Context
     */
    public static void saveFingerprintsId(Context context, int[] fingerprintsIds) {
        if (fingerprintsIds == null || fingerprintsIds.length == 0) {
            return;
        }
        // Sorted before joining so the stored order matches what hasFingerprintsChanged compares
        // against; this also reorders the caller's array.
        sortDescending(fingerprintsIds);
        if(isMore){
            AppConfig.getInstance(context, idCard).setFingerprintsIdString(joinFingerprintIds(fingerprintsIds));
        }else {
            AppConfig.getInstance(context).setFingerprintsIdString(joinFingerprintIds(fingerprintsIds));
        }

    }

    /**
     * 暂存登陆密码，如果参数password是null或""时，什么都不会做
     *
     * @param context  app的Context
     * @param password 明文的密码字符串
     */
    public static void saveLoginPassword(Context context, String password) {
        // If encryption fails, the error is printed and nothing is stored, so any earlier password
        // stays in place.
        if (TextUtils.isEmpty(password)) return;

        //加密后再存
        try {
            String passwordEncrypted = StringEncryptUtil.encrypt(password, Utils.getId(context));
            if(isMore){
                AppConfig.getInstance(context, idCard).setPasswordEncrypted(passwordEncrypted);
            }else {
                AppConfig.getInstance(context).setPasswordEncrypted(passwordEncrypted);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
