/*
 * Holds the result of a server-side session validation: a list of strings under authSuccess and a
 * nested UserInfoBean with the user's details. Both classes are plain mutable holders with get/set
 * pairs and no checks, so every field stays null until its setter is called.
 */
package com.zentafen.kiamsso_sdk.bean;

import java.util.List;

/**用于封装服务端Session是否有效的校验结果*/
public class ResponseValidateSessionIdBean {
    /**
     * Stored and returned as the same list reference; neither the getter nor the setter copies it,
     * so changes a caller makes to the list are seen through this bean as well.
     */
    private List<String> authSuccess;

    private UserInfoBean userInfo;

    public ResponseValidateSessionIdBean.UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ResponseValidateSessionIdBean.UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public List<String> getAuthSuccess() {
        return authSuccess;
    }

    public void setAuthSuccess(List<String> authSuccess) {
        this.authSuccess = authSuccess;
    }

    /**
     * Static nested so it can be created on its own, without an enclosing
     * ResponseValidateSessionIdBean instance.
     */
    public static class UserInfoBean {
        private String EMAIL;
        private String IDCARD_NO;
        private String JOB_TITLE;
        private String MOBILE;
        private String ORG_ID;
        private String ORG_NAME;
        private String TYPE;
        private String USER_ID;
        private String USER_NAME;
        /**
         * userId and userName are separate fields from USER_ID and USER_NAME; no code here copies
         * one pair into the other, so the two pairs can hold different values.
         */
        private String userId;
        private String userName;

        public String getEMAIL() {
            return EMAIL;
        }

        public void setEMAIL(String EMAIL) {
            this.EMAIL = EMAIL;
        }

        public String getIDCARD_NO() {
            return IDCARD_NO;
        }

        public void setIDCARD_NO(String IDCARD_NO) {
            this.IDCARD_NO = IDCARD_NO;
        }

        public String getJOB_TITLE() {
            return JOB_TITLE;
        }

        public void setJOB_TITLE(String JOB_TITLE) {
            this.JOB_TITLE = JOB_TITLE;
        }

        public String getMOBILE() {
            return MOBILE;
        }

        public void setMOBILE(String MOBILE) {
            this.MOBILE = MOBILE;
        }

        public String getORG_ID() {
            return ORG_ID;
        }

        public void setORG_ID(String ORG_ID) {
            this.ORG_ID = ORG_ID;
        }

        public String getORG_NAME() {
            return ORG_NAME;
        }

        public void setORG_NAME(String ORG_NAME) {
            this.ORG_NAME = ORG_NAME;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
