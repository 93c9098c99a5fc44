/*
 * Maps the server's integer terminal status codes to constants. The table matches StatusDevice up
 * to REGISTERED, but LOCKED is 3000 here rather than 2024. valueOf(int) throws CdsSdkException for
 * any unmatched code.
 */
package kl.cds.android.sdk.constant;

import kl.cds.android.sdk.exception.CdsSdkException;

public enum StatusTerminal {
    UNREGISTERED(-2, "未注册"),

    LOGOUT(-1, "已注销"),

    REGISTER2REVIEW(1000, "注册待审核"),

    REFUSED(1001, "审核已拒绝"),

    REGISTERED(2000, "已注册"),

    LOCKED(3000, "已锁定");

    private int id;
    private String caption;

    StatusTerminal(int id, String caption) {
        this.id = id;
        this.caption = caption;
    }

    public static StatusTerminal valueOf(int id) throws CdsSdkException{
        for (StatusTerminal terminal : values()) {
            if (terminal.id == id) return terminal;
        }
        throw new CdsSdkException("服务器终端状态异常: server terminal id = " + id);
    }

    public int getId() {
        return this.id;
    }

    public String getCaption() {
        return this.caption;
    }
}
