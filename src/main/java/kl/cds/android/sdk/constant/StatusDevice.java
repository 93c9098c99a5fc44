/*
 * Maps the server's integer device status codes to constants with Chinese captions. valueOf(int)
 * overloads the built-in valueOf(String) and scans values() linearly: valueOf(2000) returns
 * REGISTERED, while an unknown code such as 0 throws CdsSdkException.
 */
package kl.cds.android.sdk.constant;

import kl.cds.android.sdk.exception.CdsSdkException;

public enum StatusDevice {
    UNREGISTERED(-2, "未注册"),

    LOGOUT(-1, "已注销"),

    REGISTER2REVIEW(1000, "注册待审核"),

    REFUSED(1001, "审核已拒绝"),

    REGISTERED(2000, "已注册"),

    UNLOCK2REVIEW(2022, "解锁待审核"),

    TOBE_UNLOCKED(2023, "待解锁"),

    LOCKED(2024, "已锁定"),

    LOCKED2REVIEW(2025, "锁定待审核"),

    TOBE_LOCKED(2026, "待锁定");

    private int id;
    private String caption;

    StatusDevice(int id, String caption) {
        this.id = id;
        this.caption = caption;
    }

    public static StatusDevice valueOf(int id) throws CdsSdkException{
        for (StatusDevice terminal : values()) {
            if (terminal.id == id) return terminal;
        }
        throw new CdsSdkException("服务器介质状态异常: server terminal id = " + id);
    }

    public int getId() {
        return this.id;
    }

    public String getCaption() {
        return this.caption;
    }
}
