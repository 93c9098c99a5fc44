/*
 * Binds the app feedback endpoint to a body that has no parsed result, so whatever content the
 * server sends back is ignored.
 */
package kl.cds.android.sdk.httpBody.help;

import java.util.Map;

import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.httpBody.AbstractHttpBody;
import kl.cds.api.client.logic.constant.ApisURI;

/**
 * 应用反馈
 */
public class AppFeedbackBody extends AbstractHttpBody<Void> {
    public AppFeedbackBody(UserInfoCfg userInfo) {
        super(userInfo);
    }

    @Override
    public ApisURI getApisURI() {
        return ApisURI.APP_FEEDBACK;
    }

    @Override
    protected Void parseBizBody(Map<String, Object> resultMap) throws CdsSdkException {
        // Always returns null, so only whether the request completes carries meaning for the
        // caller.
        return null;
    }
}
