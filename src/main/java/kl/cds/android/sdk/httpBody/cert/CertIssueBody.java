/*
 * Binds the certificate issue endpoint to a body that returns the whole response map unparsed,
 * leaving field extraction to the caller.
 */
package kl.cds.android.sdk.httpBody.cert;

import java.util.Map;

import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.httpBody.AbstractHttpBody;
import kl.cds.api.client.logic.constant.ApisURI;

public class CertIssueBody extends AbstractHttpBody<Map<String, Object>> {
    public CertIssueBody(UserInfoCfg userInfo) {
        super(userInfo);
    }

    @Override
    public ApisURI getApisURI() {
        return ApisURI.CERT_ISSUE;
    }

    @Override
    public Map<String, Object> parseBizBody(Map<String, Object> resultMap) throws CdsSdkException {
        // The same map instance is handed back, so nothing is copied, filtered or checked here.
        return resultMap;
    }
}
