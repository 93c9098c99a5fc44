/*
 * Plain holder of a test user's code and phone number.
 */
package kl.cds.android.sdk.bean;

/**
 * 测试用户
 */
public class TestUserInfo {
    public String user_code;
    public String user_phone;
}
