/*
 * Binds the log upload endpoint to a body that has no parsed result, so any response content is
 * discarded.
 */
package kl.cds.android.sdk.httpBody.help;

import java.util.Map;

import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.httpBody.AbstractHttpBody;
import kl.cds.api.client.logic.constant.ApisURI;

/**
 * 上传日志
 */
public class LogUploadBody extends AbstractHttpBody<Void> {
    public LogUploadBody(UserInfoCfg userInfo) {
        super(userInfo);
    }

    @Override
    public ApisURI getApisURI() {
        return ApisURI.LOG_UPLOAD;
    }

    @Override
    protected Void parseBizBody(Map<String, Object> resultMap) throws CdsSdkException {
        // Always returns null, so callers learn only whether the upload call completes.
        return null;
    }
}
