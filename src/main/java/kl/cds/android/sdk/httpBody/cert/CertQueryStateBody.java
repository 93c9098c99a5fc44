/*
 * Binds the certificate state query endpoint to a body that maps the numeric "cert_status"
 * response field onto the remote certificate status.
 */
package kl.cds.android.sdk.httpBody.cert;

import java.util.Map;

import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.constant.StatusRemoteCert;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.httpBody.AbstractHttpBody;
import kl.cds.api.client.logic.constant.ApisURI;

public class CertQueryStateBody extends AbstractHttpBody<StatusRemoteCert> {
    public CertQueryStateBody(UserInfoCfg userInfo) {
        super(userInfo);
    }

    @Override
    public ApisURI getApisURI() {
        return ApisURI.CERT_STATE_QUERY;
    }

    @Override
    protected StatusRemoteCert parseBizBody(Map<String, Object> resultMap) throws CdsSdkException {
        // A value such as 2L or 2.0 both give 2 through intValue(); an absent "cert_status" fails
        // with NullPointerException before the status lookup runs.
        return StatusRemoteCert.valueOf(((Number) (resultMap.get("cert_status"))).intValue());
    }
}
