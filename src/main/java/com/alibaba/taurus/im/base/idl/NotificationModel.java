/*
 * Holds a decoded notification: payload, channel, an order value and message id. decode assigns by
 * @FieldId number, 1 to 4, and skips others.
 */
package com.alibaba.taurus.im.base.idl;

import com.laiwang.idl.FieldId;

import unnamed.Decodable;

public final class NotificationModel implements Decodable {

    @FieldId(1)
    public String payload;

    @FieldId(2)
    public String bizChannel;

    @FieldId(3)
    public Long order;

    @FieldId(4)
    public String msgId;

    /**
     * order is cast to Long, so an Integer for field 3 throws ClassCastException.
     */
    @Override
    public void decode(int i, Object o) {
        switch (i) {
            case 1:
                payload = (String) o;
                break;
            case 2:
                bizChannel = (String) o;
                break;
            case 3:
                order = (Long) o;
                break;
            case 4:
                msgId = (String) o;
                break;
        }

    }
}
