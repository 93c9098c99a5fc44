// Stand-in for the calendar module's view-mode enum (outside code): the two modes the todo
// settings screen stores, with the int value kept in preferences.
package com.alibaba.ding.calaner.enumeration;

public enum EnumCalendarMode {
    LIST(0),
    DIURNAL(1);

    public final int value;

    EnumCalendarMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
