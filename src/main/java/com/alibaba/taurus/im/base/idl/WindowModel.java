/*
 * Holds a decoded window message with the same four fields and numbering as BaseModel: payload,
 * channel, id and time. decode assigns by number, ignores unknown numbers, and throws
 * ClassCastException on a mistyped value.
 */
package com.alibaba.taurus.im.base.idl;

import com.laiwang.idl.FieldId;

import unnamed.Decodable;

public final class WindowModel implements Decodable {

    // 正文内容
    @FieldId(1)
    public String payload;

    // 频道
    @FieldId(2)
    public String bizChannel;

    // ID
    @FieldId(3)
    public String msgId;

    // 时间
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
