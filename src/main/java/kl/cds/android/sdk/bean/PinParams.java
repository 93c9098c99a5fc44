/*
 * Holds a device's three PINs; the no-argument constructor leaves all three null so they can be
 * set one by one.
 */
package kl.cds.android.sdk.bean;

/**
 * 介质PIN参数：设备PIN、管理员PIN、用户PIN
 */
public class PinParams {
    public String devicePin;
    public String soPin;
    public String userPin;

    public PinParams() {
    }

    public PinParams(String devicePin, String soPin, String userPin) {
        this.devicePin = devicePin;
        this.soPin = soPin;
        this.userPin = userPin;
    }
}
