/*
 * Binds the certificate info query endpoint to a body that returns the response map as is, so
 * callers read the certificate fields themselves.
 */
package kl.cds.android.sdk.httpBody.cert;

import java.util.Map;

import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.httpBody.AbstractHttpBody;
import kl.cds.api.client.logic.constant.ApisURI;

public class CertQueryInfoBody extends AbstractHttpBody<Map<String, Object>> {
    public CertQueryInfoBody(UserInfoCfg userInfo) {
        super(userInfo);
    }

    @Override
    public ApisURI getApisURI() {
        return ApisURI.CERT_INFO_QUERY;
    }

    @Override
    protected Map<String, Object> parseBizBody(Map<String, Object> resultMap) throws CdsSdkException {
        // No key is required or validated, so an empty response map comes back empty.
        return resultMap;
    }
}
