/*
 * Reports an unsupported platform, using the SAR_NOTSUPPORTYETERR code and a fixed message.
 */
package kl.certdevice.exception;

/**
 * 当前平台不被设备库支持
 */
public class NotSupportThisPlatformExption extends DeviceException {
    public NotSupportThisPlatformExption() {
        super(DeviceError.SAR_NOTSUPPORTYETERR.getCode(), "not supported on this platform");
    }
}
