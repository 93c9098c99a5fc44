package com.obvivex.emmsdk.component.net.response.info;

/** A security class of a cloud report. */
public class SClass {
    public int id;
    public String text;
}
