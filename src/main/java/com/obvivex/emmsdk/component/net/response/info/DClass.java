package com.obvivex.emmsdk.component.net.response.info;

/** A detail class of a cloud report. */
public class DClass {
    public int id;
    public String text;
}
