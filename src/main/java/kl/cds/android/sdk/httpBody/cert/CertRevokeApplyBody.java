/*
 * Binds the revoke-apply endpoint to a body whose result is the remote certificate status taken
 * from the numeric "cert_status" response field.
 */
package kl.cds.android.sdk.httpBody.cert;

import java.util.Map;

import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.constant.StatusRemoteCert;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.httpBody.AbstractHttpBody;
import kl.cds.api.client.logic.constant.ApisURI;

public class CertRevokeApplyBody extends AbstractHttpBody<StatusRemoteCert> {
    public CertRevokeApplyBody(UserInfoCfg userInfo) {
        super(userInfo);
    }

    @Override
    public ApisURI getApisURI() {
        return ApisURI.CERT_APPLY_REVOKE;
    }

    @Override
    protected StatusRemoteCert parseBizBody(Map<String, Object> resultMap) throws CdsSdkException {
        // The value is cast to Number and truncated by intValue(), e.g. 4.0 gives 4; a missing key
        // throws NullPointerException, and a string value throws ClassCastException.
        return StatusRemoteCert.valueOf(((Number) (resultMap.get("cert_status"))).intValue());
    }
}
