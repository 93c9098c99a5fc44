/*
 * Data record for an operation, holding a type, tag, name and page index, which defaults to -1.
 * The three is... queries all return false here. Callback receives an event together with a
 * success flag.
 */
package com.zaltero.sdk;

class Event {
    public String mNM;
    public int mTag;
    public int mType;
    public int mPageIndex = -1;
    public boolean mUseOldValue;

    public static final int OP_CREATE = 101;
    public static final int OP_DELETE = 102;
    public static final int OP_MODIFY = 103;
    public static final int OP_INSERT = 104;

    public Event() {
    }

    public Event(int type) {
        mType = type;
    }

    public boolean isModifySecurity() {
        return false;
    }

    public boolean isModifyDocument() {
        return false;
    }

    public boolean isRestoreForOOM() {
        return false;
    }

    public static interface Callback {
        public void result(Event event, boolean success);
    }

}
