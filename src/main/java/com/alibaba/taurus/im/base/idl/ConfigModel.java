/*
 * Holds decoded configuration payload and channel; decode assigns fields 1 and 2 by number,
 * ignores other numbers, and throws ClassCastException on a mistyped value.
 */
package com.alibaba.taurus.im.base.idl;

import com.laiwang.idl.FieldId;

import unnamed.Decodable;

public final class ConfigModel implements Decodable {

    // 正文内容
    @FieldId(1)
    public String payload;

    // 频道
    @FieldId(2)
    public String bizChannel;

    @Override
    public void decode(int i, Object o) {
        switch (i) {
            case 1:
                payload = (String) o;
                break;
            case 2:
                bizChannel = (String) o;
                break;
        }
    }
}
