/*
 * Checked exception carrying an SKF return code. Constructors without a message build one from the
 * code, and those taking a DeviceError use its name and code.
 */
package kl.certdevice.exception;

/**
 * 设备操作异常，携带SKF返回码
 */
public class DeviceException extends Exception {
    private final int code;

    public DeviceException(int code) {
        // The code is shown in lowercase hex, so 255 gives "SKF error 0xff", and a negative code
        // prints as eight hex digits.
        this(code, "SKF error 0x" + Integer.toHexString(code));
    }

    public DeviceException(int code, String message) {
        super(message);
        this.code = code;
    }

    public DeviceException(int code, Throwable cause) {
        super("SKF error 0x" + Integer.toHexString(code), cause);
        this.code = code;
    }

    public DeviceException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public DeviceException(DeviceError error) {
        this(error.getCode(), error.name());
    }

    public DeviceException(DeviceError error, Throwable cause) {
        this(error.getCode(), error.name(), cause);
    }

    public int getCode() {
        return code;
    }

    public DeviceError getError() {
        return DeviceError.valueOf(code);
    }
}
