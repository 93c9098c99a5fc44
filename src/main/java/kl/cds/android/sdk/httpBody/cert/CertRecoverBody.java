/*
 * Binds the certificate recover endpoint to a body that returns the raw response map, leaving any
 * field extraction to the caller.
 */
package kl.cds.android.sdk.httpBody.cert;

import java.util.Map;

import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.httpBody.AbstractHttpBody;
import kl.cds.api.client.logic.constant.ApisURI;

public class CertRecoverBody extends AbstractHttpBody<Map<String, Object>> {
    public CertRecoverBody(UserInfoCfg userInfo) {
        super(userInfo);
    }

    @Override
    public ApisURI getApisURI() {
        return ApisURI.CERT_RECOVER;
    }

    @Override
    protected Map<String, Object> parseBizBody(Map<String, Object> resultMap) throws CdsSdkException {
        // The received map is returned unchanged, so an empty response gives an empty result.
        return resultMap;
    }
}
