/*
 * Reports that PIN entry was canceled, reusing the generic SAR_FAIL code.
 */
package kl.certdevice.exception;

/**
 * 用户取消输入PIN
 */
public class UserCanceledException extends DeviceException {
    public UserCanceledException() {
        super(DeviceError.SAR_FAIL.getCode(), "user canceled");
    }
}
