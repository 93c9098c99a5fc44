package com.alibaba.wukong.im;

import java.util.List;

/**
 * Told of the IM engine's state changes and of the device statuses the server pushes.
 */
public interface StatusNotifyListener {
    void onStatusChanged(IMStatus status);

    void onDeviceStatusReceived(List<DeviceStatus> list);
}
