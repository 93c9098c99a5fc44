package com.alibaba.wukong.im;

import java.util.List;

/**
 * Turns device status lists into JSON and back, so they can be cached between runs.
 */
public interface DeviceStatusService {
    String storeToJson(List<DeviceStatus> statusList);

    /**
     * @param notify also hand the list to the registered StatusNotifyListeners
     */
    List<DeviceStatus> restoreFromJson(String json, boolean notify);
}
