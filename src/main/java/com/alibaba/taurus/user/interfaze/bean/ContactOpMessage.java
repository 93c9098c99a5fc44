/*
 * Message carrying a contact operation: a type from ContactOpType, the contact's user id, and
 * optionally a memo or an apply model.
 */
package com.alibaba.taurus.user.interfaze.bean;

import com.alibaba.dinggov.bundle.contact.model.ContactApplyViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ThreadModeMessage;

public class ContactOpMessage implements ThreadModeMessage {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ContactOpType {
        int DEL_CONTACT = 0;
        int RECEIVE_CONTACT = 1;
        int MEMO_CONTACT = 2;
    }

    public int type;
    public String contactUserId;
    public ContactApplyViewModel applyModel;
    public String memo;

    /**
     * Leaves memo and applyModel null; applyModel is set only by assigning the public field.
     */
    public ContactOpMessage(int type, String contactUserId) {
        this.type = type;
        this.contactUserId = contactUserId;
    }

    public ContactOpMessage(int type, String contactUserId, String memo) {
        this.type = type;
        this.contactUserId = contactUserId;
        this.memo = memo;
    }

    // Thread mode in which receivers of this message are called back.
    @Override
    public int getThreadMode() {
        return 2;
    }
}
