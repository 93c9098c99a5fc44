/*
 * Helpers around JDevice lists and native handles. They filter devices by device, application and
 * container name, split a NUL-separated byte list into strings, and close a cipher handle while
 * ignoring errors.
 */
package kl.certdevice.util;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kl.certdevice.JDevice;
import kl.certdevice.exception.DeviceException;
import kl.certdevice.loader.ProviderLoader;

/**
 * Device工具类
 */
public class JDeviceUtil {

    /**
     * 根据匹配规则，对设备列表进行过滤
     *
     * @param devices 设备列表
     * @param devName 设备名称，为 null 表示不匹配此项
     * @param appName 应用名称，为null 表示不匹配此项
     * @param conName 容器名称，为null 表示不匹配此项
     * @return
     * @throws DeviceException
     */
    public static List<JDevice> filterDevice(List<JDevice> devices, String devName, String appName, String conName) throws DeviceException {

        // A null list returns null rather than an empty list.
        if (devices == null)
            return null;

        List<JDevice> filterResult = new ArrayList<JDevice>();

        // A null criterion matches everything. A non-null criterion needs an exact equals match,
        // so a device whose name is null never matches a given devName.
        for (JDevice device : devices) {

            // 设备名称匹配结果
            boolean devNameMatchResult = devName == null || Objects.equals(device.getDevName(),devName);

            // 应用名称匹配结果
            boolean appNameMatchResult = appName == null || Objects.equals(device.getAppName(),appName);

            // 容器名称匹配结果
            boolean conNameMatchResult = conName == null || Objects.equals(device.getConName(),conName);

            if (devNameMatchResult && appNameMatchResult && conNameMatchResult)
                filterResult.add(device);
        }

        return filterResult;
    }

    /**
     * 解包 dataType.Specific
     *
     * @param specific  二进制 specific
     * @return 拆分后字符串列表
     */
    public static String[] unwrapSpecificToArray(byte[] specific) {

        if (specific == null)
            return new String[0];

        String specificStr = new String(specific, Charset.forName("UTF-8"));
        // Only the text before the first double NUL is kept: "a\0b\0\0" gives "a\0b", which is
        // then split into {"a","b"}.
        String[] specificArray = specificStr.split("\0\0");

        // All-NUL input such as four zero bytes splits into nothing, because trailing empty
        // strings are dropped.
        if (specificArray.length < 1)
            return new String[0];

        specificArray = specificArray[0].split("\0");

        // An empty byte array decodes to "" and arrives here as {""}, which becomes an empty
        // array.
        if (specificArray.length == 1 && "".equals(specificArray[0]))
            return new String[0];

        if (specificArray.length < 1)
            return new String[0];

        return specificArray;
    }

    /**
     * 关闭句柄并忽略异常
     *
     * @param skfHandle
     * @param skfCipherHandle
     */
    public static void closeCryptoHandleQuietly(long skfHandle,long skfCipherHandle) {
        // Zero means there is no cipher handle, so nothing is closed. A DeviceException from
        // closeHandle is dropped.
        if (skfCipherHandle != 0)
            try {
                ProviderLoader.closeHandle(skfHandle,skfCipherHandle);
            } catch (DeviceException e) {
            }
    }
}
