/*
 * Carries a read-receipt event for one message: receiver and unread counts, conversation id and
 * type, event time and the reading user. decode maps field numbers 1 to 7 onto the fields in
 * declaration order and leaves any other number untouched. It casts each value, so a wrong type
 * throws ClassCastException.
 */
package com.alibaba.taurus.im.base.idl;

import com.laiwang.idl.FieldId;

import unnamed.Decodable;

public final class  MsgReadModel implements Decodable {

    // 消息的ID
    @FieldId(1)
    public String messageId;

    // 接收人数
    @FieldId(2)
    public Integer receiverCount;

    // 未读数
    @FieldId(3)
    public Integer unreadCount;

    // 会话ID
    @FieldId(4)
    public String cid;

    // 会话类型
    @FieldId(5)
    public Integer conversationType;

    // 事件发生时间
    @FieldId(6)
    public Long eventTime;

    // 触发已读成员
    @FieldId(7)
    public String readerUid;


    /**
     * Fields whose number never arrives stay null, so check the boxed counts before unboxing them.
     */
    @Override
    public void decode(int i, Object o) {
        switch (i) {
            case 1:
                messageId = (String) o;
                break;
            case 2:
                receiverCount = (Integer) o;
                break;
            case 3:
                unreadCount = (Integer) o;
                break;
            case 4:
                cid = (String) o;
                break;
            case 5:
                conversationType = (Integer) o;
                break;
            case 6:
                eventTime = (Long) o;
                break;
            case 7:
                readerUid = (String) o;
                break;
        }
    }

}
