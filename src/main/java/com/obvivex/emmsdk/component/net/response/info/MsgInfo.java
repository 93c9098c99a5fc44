/*
 * A public-field record of one message; every field, date and status included, is a string.
 */
package com.obvivex.emmsdk.component.net.response.info;

/** One server message. */
public class MsgInfo {
    public String id;
    public String uuid;
    public String from;
    public String date;
    public String status;
    public String body;
    public String resourceUri;
}
