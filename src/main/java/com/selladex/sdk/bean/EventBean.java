package com.selladex.sdk.bean;

/** One proxy event of the UDP event socket. */
public class EventBean {
    private int event;
    private String data;

    public int getEvent() {
        return event;
    }

    public String getData() {
        return data;
    }
}
