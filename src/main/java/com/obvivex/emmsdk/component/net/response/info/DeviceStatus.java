package com.obvivex.emmsdk.component.net.response.info;

/** Whether the server has removed the device. */
public class DeviceStatus {
    public String deviceRemoved;
}
