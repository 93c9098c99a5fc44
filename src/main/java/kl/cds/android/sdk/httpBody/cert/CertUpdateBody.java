/*
 * Binds the certificate update endpoint to a body that returns the response map untouched, so the
 * caller extracts the updated certificate fields.
 */
package kl.cds.android.sdk.httpBody.cert;

import java.util.Map;

import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.httpBody.AbstractHttpBody;
import kl.cds.api.client.logic.constant.ApisURI;

public class CertUpdateBody extends AbstractHttpBody<Map<String, Object>> {
    public CertUpdateBody(UserInfoCfg userInfo) {
        super(userInfo);
    }

    @Override
    public ApisURI getApisURI() {
        return ApisURI.CERT_UPDATE;
    }

    @Override
    protected Map<String, Object> parseBizBody(Map<String, Object> resultMap) throws CdsSdkException {
        // The map is passed through as the same instance, with no keys checked.
        return resultMap;
    }
}
