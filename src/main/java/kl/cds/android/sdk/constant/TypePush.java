package kl.cds.android.sdk.constant;

/**
 * 推送消息类型，名称的小写形式作为 biz_type 上送
 */
public enum TypePush {
    NOTICE, POLICY, LOCK
}
