package kl.cds.android.sdk.constant;

/**
 * 反馈类型，名称的小写形式作为 biz_type 上送
 */
public enum TypeFeedback {
    ISSUE_CERT, UPDATE_CERT, REPLACE_CERT
}
