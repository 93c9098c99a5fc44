package com.zentafen.kiamsso_sdk.bean;

/** data of the first MFA login step: the ticket, or the session and factors the second step needs. */
public class ResponseGetTGTMfaBean {
    private String tgt;
    private String sessionId;
    private String mfaType;

    public String getTgt() {
        return tgt;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getMfaType() {
        return mfaType;
    }
}
