/*
 * Binds the info push endpoint and converts the response map into a PushInfo with up to three
 * optional sections: notice, policy and lock. Each section is read from a nested map under its own
 * key and copied field by field into the matching nested PushInfo type. A section that is absent
 * from the response leaves that PushInfo field unassigned.
 */
package kl.cds.android.sdk.httpBody.msgPush;

import java.util.Map;

import kl.cds.android.sdk.bean.PushInfo;
import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.httpBody.AbstractHttpBody;
import kl.cds.api.client.logic.constant.ApisURI;

/**
 * 推送消息
 */
public class PushInfoBody extends AbstractHttpBody<PushInfo> {
    public PushInfoBody(UserInfoCfg userInfo) {
        super(userInfo);
    }

    @Override
    public ApisURI getApisURI() {
        return ApisURI.INFO_PUSH;
    }

    @Override
    protected PushInfo parseBizBody(Map<String, Object> resultMap) throws CdsSdkException {
        // These unchecked casts expect each section to be a JSON object; a section of any other
        // type throws ClassCastException here.
        Map<String, Object> notice = (Map<String, Object>) (resultMap.get("notice"));
        Map<String, Object> policy = (Map<String, Object>) (resultMap.get("policy"));
        Map<String, Object> lock = (Map<String, Object>) (resultMap.get("lock"));

        PushInfo pushInfo = new PushInfo();
        // The null checks let the server omit any section, so a response with only "lock" yields a
        // PushInfo whose notice and policy are never assigned here.
        if (notice != null) {
            PushInfo.Notice notice1 = new PushInfo.Notice();
            notice1.notice_msg = (String) notice.get("notice_msg");
            notice1.release_time = (String) notice.get("release_time");
            pushInfo.notice = notice1;
        }

        if (policy != null) {
            PushInfo.Policy policy1 = new PushInfo.Policy();
            // The value is cast to Boolean, so a flag sent as a string or number throws
            // ClassCastException.
            policy1.policy_updated = (Boolean) policy.get("policy_updated");
            policy1.release_time = (String) policy.get("release_time");
            pushInfo.policy = policy1;
        }

        if (lock != null) {
            PushInfo.Lock lock1 = new PushInfo.Lock();
            // This follows the same Boolean cast as the policy flag, and the three sections each
            // carry their own "release_time".
            lock1.cert_locked = (Boolean) lock.get("cert_locked");
            lock1.release_time = (String) lock.get("release_time");
            pushInfo.lock = lock1;
        }

        // A non-null PushInfo is returned even when all three sections are missing.
        return pushInfo;
    }
}
