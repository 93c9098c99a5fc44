/*
 * Holds a decoded system message with payload, channel, id, time and an ack tag; decode assigns
 * fields 1 to 5 by their @FieldId numbers and ignores any other.
 */
package com.alibaba.taurus.im.base.idl;

import com.laiwang.idl.FieldId;

import unnamed.Decodable;

public final class SysMsgModel implements Decodable {

    @FieldId(1)
    public String payload;

    @FieldId(2)
    public String bizChannel;

    @FieldId(3)
    public String msgId;


    @FieldId(4)
    public Long msgTime;

    @FieldId(5)
    public String ackTag;
    



    /**
     * Absent fields stay null, and each cast throws ClassCastException on a mistyped value.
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
                msgId = (String) o;
                break;
            case 4:
                msgTime = (Long) o;
                break;
            case 5:
                ackTag = (String) o;
                break;
        }
    }
}
