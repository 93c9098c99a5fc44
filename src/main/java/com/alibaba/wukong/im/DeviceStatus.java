package com.alibaba.wukong.im;

/**
 * The online state of one of the user's devices, as the IM server reports it.
 */
public interface DeviceStatus {
    /** 0 default, 1 web, 2 Android, 3 iOS, 4 Mac, 5 Windows, 6 iPad, 7 Android pad. */
    int deviceType();

    /** 1 online, 2 offline. */
    int status();

    /** When the server saw the change. */
    long time();
}
