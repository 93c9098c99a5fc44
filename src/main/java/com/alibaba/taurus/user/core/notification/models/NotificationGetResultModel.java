/*
 * Result holder filled by decode, where index 1 sets the sign byte and every other index is
 * ignored.
 */
package com.alibaba.taurus.user.core.notification.models;

import com.laiwang.idl.FieldId;

import unnamed.Decodable;

public class NotificationGetResultModel implements Decodable {

    @FieldId(1)
    public byte sign;

    @Override
    public void decode(int index, Object value) {
        if (index == 1) {
            this.sign = ((Byte) value).byteValue();
        }
    }
}
