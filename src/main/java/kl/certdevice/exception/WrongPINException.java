/*
 * Reports a rejected PIN under SAR_PIN_INCORRECT and keeps the number of remaining retries for the
 * caller.
 */
package kl.certdevice.exception;

/**
 * PIN码错误，携带剩余重试次数
 */
public class WrongPINException extends DeviceException {
    private final int remainingRetryCount;

    public WrongPINException(int remainingRetryCount) {
        // A count of 3 gives the message "wrong PIN, 3 retries left".
        super(DeviceError.SAR_PIN_INCORRECT.getCode(), "wrong PIN, " + remainingRetryCount + " retries left");
        this.remainingRetryCount = remainingRetryCount;
    }

    public int getRemainingRetryCount() {
        return remainingRetryCount;
    }
}
