/*
 * Builds raw DFK data from the device IMEI followed by the DFK parameter, as bytes in the platform
 * charset; a missing IMEI gives null, as the interface allows.
 */
package kl.cds.tools.dfk;

/**
 * 以设备IMEI加DFK参数作为DFK原始数据
 */
public class IMEIGenerator implements IDFKGenerator {
    @Override
    public byte[] generator() {
        DeviceManager deviceManager = new DeviceManager();
        String imei = deviceManager.getIMEI();
        if (imei == null) {
            return null;
        }
        return (imei + deviceManager.getDfkParam()).getBytes();
    }
}
