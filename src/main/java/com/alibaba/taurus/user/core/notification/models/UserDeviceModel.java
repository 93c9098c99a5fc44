/*
 * Device record filled field by field through decode, which maps each index from 1 to 6 onto the
 * field whose FieldId carries that number.
 */
package com.alibaba.taurus.user.core.notification.models;

import com.laiwang.idl.FieldId;

import unnamed.Decodable;

/**
 * 设备信息
 */
public final class UserDeviceModel implements Decodable {
    /**
     * 设备Token
     */
    @FieldId(1)
    public String deviceToken;
    /**
     * 系统类型
     */
    @FieldId(2)
    public Integer system;
    /**
     * 应用包名
     */
    @FieldId(3)
    public String packageName;
    /**
     * 设备ID
     */
    @FieldId(4)
    public String deviceId;
    /**
     * PushKit token
     */
    @FieldId(5)
    public String pushkitToken;

    /**
     * umid token
     */
    @FieldId(6)
    public String umidToken;

    @Override
    public void decode(int index, Object value) {
        // Each value is cast to the field's type, so a value of another type throws
        // ClassCastException, while null simply clears the field.
        switch (index) {
        case 1:
            this.deviceToken = (String) value;
            break;
        case 2:
            this.system = (Integer) value;
            break;
        case 3:
            this.packageName = (String) value;
            break;
        case 4:
            this.deviceId = (String) value;
            break;
        case 5:
            this.pushkitToken = (String) value;
            break;
        case 6:
            this.umidToken = (String) value;
            break;
        // Indexes outside 1 to 6 leave every field unchanged.
        default:
            break;
        }
    }
}
