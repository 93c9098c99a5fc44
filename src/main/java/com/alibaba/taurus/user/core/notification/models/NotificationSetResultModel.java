/*
 * Result holder filled by decode: index 1 sets the error code, index 2 the error message, and
 * other indexes are ignored.
 */
package com.alibaba.taurus.user.core.notification.models;

import com.laiwang.idl.FieldId;

import unnamed.Decodable;

public class NotificationSetResultModel implements Decodable {
    @FieldId(1)
    public Integer errCode;
    @FieldId(2)
    public String errMsg;

    @Override
    public void decode(int index, Object value) {
        if (index == 2) {
            this.errMsg = (String) value;
        } else if (index == 1) {
            this.errCode = (Integer) value;
        }
    }
}
