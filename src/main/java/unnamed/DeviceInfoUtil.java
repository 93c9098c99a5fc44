/*
 * Reads identity, network, storage, memory, battery and security facts from Android system
 * services, files under /proc and /sys, and Build fields, one static method per fact with no
 * shared state. Several methods catch the failures the phone raises, such as a missing permission
 * or an unreadable file, and answer an empty or sentinel value in place of the exception. The two
 * policy methods fold an array of PolicyState values into a single 0 or 1.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.obvivex.emmsdk.base.model.SimCardAllMobileNetworkInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * The phone's identity and state, as the EMM requests report them. A value the phone does not
 * tell (no permission, no such hardware) is "" for text and -1 for numbers, unless said otherwise.
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public final class DeviceInfoUtil {
    private static final String TAG = "DeviceInfoUtil";

    private DeviceInfoUtil() {
    }

    // getSimInfo and getProviderName check this result for null before using it.
    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    // Turns a null from a system call into the "" the reports use.
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    // Without a telephony service the model comes back with only its default field values.
    public static SimCardAllMobileNetworkInfo getSimInfo(Context context) {
        SimCardAllMobileNetworkInfo sim = new SimCardAllMobileNetworkInfo();
        TelephonyManager tm = telephony(context);
        if (tm == null) {
            return sim;
        }
        // Operator name and roaming are set before the try, so a permission failure on the IMSI or
        // line number does not lose them. Those two fields then keep the model's defaults.
        sim.providersName = orEmpty(tm.getSimOperatorName());
        sim.dataRoaming = tm.isNetworkRoaming() ? 1 : 0;
        try {
            sim.imsi = orEmpty(tm.getSubscriberId());
            sim.phoneNumber = orEmpty(tm.getLine1Number());
        } catch (SecurityException e) {
            Logger.error(TAG, "no phone-state permission: " + e);
        }
        return sim;
    }

    // A SecurityException or an UnsupportedOperationException (a phone with no IMEI to give) both
    // answer "".
    public static String getImei(Context context) {
        try {
            return orEmpty(telephony(context).getImei());
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }

    // When the app may not read the serial, the answer is Build.UNKNOWN, not "".
    public static String getSerialNumber() {
        try {
            return Build.getSerial();
        } catch (SecurityException e) {
            return Build.UNKNOWN;
        }
    }

    public static String getSsaid(Context context) {
        return orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /** 2 when this app is the device owner, 1 when it owns a work profile, else 0. */
    public static int getSpecialTypeFlag(Context context) {
        // Device owner is tested first, so 2 takes precedence over 1. A missing policy service
        // gives 0.
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        if (dpm == null) {
            return 0;
        }
        if (dpm.isDeviceOwnerApp(context.getPackageName())) {
            return 2;
        }
        return dpm.isProfileOwnerApp(context.getPackageName()) ? 1 : 0;
    }

    /** The first IPv4 address of a network interface other than loopback. */
    public static String getClientIp() {
        // Walks interfaces and their addresses in the order Java lists them and stops at the first
        // match. With several interfaces up, which address comes back depends on that order. IPv6
        // addresses are always skipped, even when they are the only ones.
        try {
            for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nic.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (IOException e) {
            // IOException here also covers the SocketException that getNetworkInterfaces can
            // throw.
            Logger.error(TAG, "no network interfaces: " + e);
        }
        return "";
    }

    public static String getWifiMac(Context context) {
        // The Wi-Fi service is taken from the application context, so it is not tied to an
        // activity. No service or no connection info gives "".
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null ? "" : orEmpty(info.getMacAddress());
    }

    /** When the phone was switched on, in milliseconds since 1970. */
    public static long getBootTime() {
        // Subtracts elapsed time since boot, which includes deep sleep, from now. For example, now
        // at 1,000,000 ms with 400,000 ms since boot gives 600,000. Changing the wall clock shifts
        // the result.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    public static String getProviderName(Context context) {
        TelephonyManager tm = telephony(context);
        // Names the network the phone is registered on, which can differ from the SIM's operator
        // that getSimInfo reports.
        return tm == null ? "" : orEmpty(tm.getNetworkOperatorName());
    }

    public static long getRomTotal() {
        // Measures the internal data partition, not external storage.
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        return fs.getTotalBytes();
    }

    public static long getRomAvailable() {
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        return fs.getAvailableBytes();
    }

    public static long getRamAvailable(Context context) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        // The system-wide available memory in bytes, as ActivityManager reports it.
        return memory.availMem;
    }

    /** Bytes of memory, from /proc/meminfo; -1 where it cannot be read. */
    public static long getRamTotal() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("MemTotal:")) {
                    // MemTotal is given in kB. Stripping every non-digit from "MemTotal:   3809764
                    // kB" leaves 3809764, and times 1024 that is 3,901,198,336 bytes. A file with
                    // no MemTotal line falls through to -1.
                    return Long.parseLong(line.replaceAll("\\D", "")) * 1024L;
                }
            }
        } catch (IOException | NumberFormatException e) {
            Logger.error(TAG, "no meminfo: " + e);
        }
        return -1L;
    }

    public static String getCpuInfo() {
        // Hardware name plus processor count, e.g. "qcom x8".
        return Build.HARDWARE + " x" + Runtime.getRuntime().availableProcessors();
    }

    public static String getLanguage() {
        // ISO language code of the default locale, e.g. "en"; getCountry likewise gives a code
        // such as "US".
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /** 1 when this app may install packages from unknown sources, else 0. */
    public static int getAllowUnknownSource(Context context) {
        // canRequestPackageInstalls answers for this app only, not as a device-wide setting.
        return context.getPackageManager().canRequestPackageInstalls() ? 1 : 0;
    }

    public static String getApn(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        // Only an active mobile network yields a value, whose extra info on mobile is the APN
        // name. Wi-Fi or no network gives "".
        return network == null || network.getType() != ConnectivityManager.TYPE_MOBILE ? "" : orEmpty(network.getExtraInfo());
    }

    /** 1 on, 0 off, -1 without Bluetooth (or permission). */
    public static int getBluetoothState() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            // No adapter, meaning no Bluetooth hardware, gives -1; a SecurityException from
            // isEnabled gives -1 too.
            return adapter == null ? -1 : adapter.isEnabled() ? 1 : 0;
        } catch (SecurityException e) {
            return -1;
        }
    }

    /** 1 on, 0 off. */
    public static int getWifiState(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing Wi-Fi service counts as off (0), unlike Bluetooth's -1.
        return wifi != null && wifi.isWifiEnabled() ? 1 : 0;
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts; network-based location alone gives false.
        return locations != null && locations.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** 1 when every policy allows the camera, else 0. */
    public static int getCameraState(PolicyStateUtil.PolicyState[] states) {
        // An empty array gives 1, since no policy forbids the camera.
        for (PolicyStateUtil.PolicyState state : states) {
            if (!state.cameraState) {
                return 0;
            }
        }
        return 1;
    }

    /** 1 when every policy allows cellular data, else 0. */
    public static int getCellularState(PolicyStateUtil.PolicyState[] states) {
        // Uses the same rule as getCameraState, so an empty array also gives 1.
        for (PolicyStateUtil.PolicyState state : states) {
            if (!state.cellularState) {
                return 0;
            }
        }
        return 1;
    }

    public static String getBasebandVersion() {
        // Build.getRadioVersion answers null when the baseband version is unknown, which becomes
        // "".
        return orEmpty(Build.getRadioVersion());
    }

    public static String getKernelVersion() {
        // On Android the os.version property holds the Linux kernel version.
        return orEmpty(System.getProperty("os.version"));
    }

    public static boolean isSdCardMounted(Context context) {
        // MEDIA_MOUNTED means the primary external storage is mounted with read and write access.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Free bytes on the SD card. */
    public static String getSdAvailable(Context context) {
        // Sizes are decimal strings of bytes for the primary external storage; getSdTotal follows
        // the same form.
        return String.valueOf(new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes());
    }

    /** Bytes of the SD card. */
    public static String getSdTotal(Context context) {
        return String.valueOf(new StatFs(Environment.getExternalStorageDirectory().getPath()).getTotalBytes());
    }

    /** The SD card's CID register; "" where the card tells none. */
    public static String getSdId() {
        // Reads the first line of the second MMC block device's cid file. A missing file or a
        // denied read ends in the IOException branch.
        File cid = new File("/sys/block/mmcblk1/device/cid");
        try (BufferedReader reader = new BufferedReader(new FileReader(cid))) {
            return orEmpty(reader.readLine());
        } catch (IOException e) {
            return "";
        }
    }

    /** Percent. */
    public static int getBatteryLevel(Context context) {
        BatteryManager battery = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // -1 only when the battery service is absent; otherwise the answer is whatever the
        // capacity property reports.
        return battery == null ? -1 : battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    /** 1 charging, 0 not. */
    public static int getBatteryState(Context context) {
        BatteryManager battery = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // A missing battery service counts as not charging.
        return battery != null && battery.isCharging() ? 1 : 0;
    }

    /** 1 when the phone is rooted (an su binary is on it), else 0. */
    public static int getJailedState() {
        // Checks three usual su locations and a Superuser.apk; the first path that exists gives 1
        // and ends the search.
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"}) {
            if (new File(path).exists()) {
                return 1;
            }
        }
        return 0;
    }

    public static boolean isSamsungSafeSupported(Context context) {
        // Decided by the manufacturer name alone, ignoring case.
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static int getEncryptionStatus(Context context) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // One of DevicePolicyManager's ENCRYPTION_STATUS values, or -1 without the service.
        return dpm == null ? -1 : dpm.getStorageEncryptionStatus();
    }

    public static boolean isPad(Context context) {
        // Same test as DeviceUtils.isTablet: the screen-size bits of the layout must be large or
        // xlarge.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
