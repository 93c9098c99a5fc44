/*
 * Holds one decoded message: payload text, business channel, message id and time. decode stores
 * each value under the field number given in its @FieldId annotation, ignores unknown numbers, and
 * throws ClassCastException on a mistyped value.
 */
package com.alibaba.taurus.im.base.idl;

import com.laiwang.idl.FieldId;

import unnamed.Decodable;

public final class BaseModel implements Decodable {

    @FieldId(1)
    public String payload;

    @FieldId(2)
    public String bizChannel;

    @FieldId(3)
    public String msgId;


    @FieldId(4)
    public Long msgTime;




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

        }
    }
}
