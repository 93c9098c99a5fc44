package com.obvivex.emmsdk.component.net.response.info;

/** A risk class of a cloud report, with its advice. */
public class RClass {
    public int id;
    public String text;
    public String advice;
}
