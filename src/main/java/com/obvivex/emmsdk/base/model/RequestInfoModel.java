package com.obvivex.emmsdk.base.model;

/**
 * The header of one request to the EMM server.
 */
public class RequestInfoModel {
    public String flowNum;
    public String clientVersion;
    public int clientVersionNum;
    public String tenant_id;
    public int functionCode;
    public int platform;
    public String udid;
    public String loginId;
}
