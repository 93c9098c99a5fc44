/*
 * A push message with up to three parts, each with its own release_time; the flags are Boolean
 * objects, so an absent part or flag stays null and does not default to false.
 */
package kl.cds.android.sdk.bean;

/**
 * 推送消息：公告、策略更新、证书锁定
 */
public class PushInfo {
    public Notice notice;
    public Policy policy;
    public Lock lock;

    public static class Notice {
        public String notice_msg;
        public String release_time;
    }

    public static class Policy {
        public Boolean policy_updated;
        public String release_time;
    }

    public static class Lock {
        public Boolean cert_locked;
        public String release_time;
    }
}
