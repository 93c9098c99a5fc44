/*
 * Collects device details for requests: getTerminal builds a flat map of fixed term_* keys from
 * Build fields, the WiFi MAC, the subscriber id and the IMEI, and getIMEI reads the device id from
 * TelephonyManager, with a variant that prefers the value cached in UserInfoCfg.
 */
package kl.cds.android.sdk.helper;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.norroro.sdk.util.Utils;

import java.util.HashMap;
import java.util.Map;

import kl.cds.android.sdk.config.UserInfoCfg;

public class TermInfoHelper {

    public static Map<String, Object> getTerminal() {
        TelephonyManager telephonyManager = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);

        WifiManager manager = (WifiManager) Utils.getApp().getApplicationContext().
                getSystemService(Context.WIFI_SERVICE);

        Map<String, Object> reqTerminal = new HashMap<>();
        // Placeholder written wherever a value cannot be read or is not collected.
        String unknow = "\u65e0";
        reqTerminal.put("term_hdtype", "mobilephone");
        reqTerminal.put("term_manufacturer", Build.MANUFACTURER);
        reqTerminal.put("term_brand", Build.BRAND);
        reqTerminal.put("term_model", Build.MODEL);
        reqTerminal.put("term_imei", getIMEI());

        // Without a WifiManager the MAC falls back to the placeholder.
        if (manager != null) {
            reqTerminal.put("term_mac", manager.getConnectionInfo().getMacAddress());
        } else {
            reqTerminal.put("term_mac", unknow);
        }

        // Reading the subscriber id can throw, for example when the phone permission is missing;
        // any exception leaves the placeholder instead of failing the whole map.
        try {
            if (telephonyManager != null) {
                reqTerminal.put("term_sim_sn", telephonyManager.getSubscriberId());
            } else {
                reqTerminal.put("term_sim_sn", unknow);
            }
        } catch (Exception e) {
            reqTerminal.put("term_sim_sn", unknow);
        }


        reqTerminal.put("term_desc", unknow);
        reqTerminal.put("term_os", "android");
        reqTerminal.put("term_os_version", Build.VERSION.RELEASE);
        reqTerminal.put("term_os_desc", unknow);
        reqTerminal.put("term_rom", Build.DISPLAY);
        // These keys are always sent, but with empty values.
        reqTerminal.put("term_rom_version", "");
        reqTerminal.put("term_rom_desc", "");
        reqTerminal.put("term_sys_admin_name", "");
        reqTerminal.put("term_ie_main_version", "");
        return reqTerminal;
    }

    public static String getIMEI() {
        TelephonyManager telephonyManager = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return "";
        }
        String strIMEI = "";
        try {
            // Starts from getDeviceId; on Android O and later, if getImei is empty the MEID
            // replaces it, otherwise the getDeviceId value is kept.
            strIMEI = telephonyManager.getDeviceId();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // fall back to the MEID when no IMEI is available
                if (TextUtils.isEmpty(telephonyManager.getImei())) {
                    strIMEI = telephonyManager.getMeid();
                }
            } else {
                strIMEI = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
        }
        return strIMEI;
    }

    public static String getIMEI(UserInfoCfg userInfoCfg) {
        // A stored IMEI wins; only an empty or null one triggers a fresh device read.
        String imei = userInfoCfg.getImei();
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        return getIMEI();
    }
}
