/*
 * Binds the certificate revoke endpoint to a body whose result is the remote certificate status
 * read from the response's "cert_status" number.
 */
package kl.cds.android.sdk.httpBody.cert;

import java.util.Map;

import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.constant.StatusRemoteCert;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.httpBody.AbstractHttpBody;
import kl.cds.api.client.logic.constant.ApisURI;

public class CertRevokeBody extends AbstractHttpBody<StatusRemoteCert> {
    public CertRevokeBody(UserInfoCfg userInfo) {
        super(userInfo);
    }

    @Override
    public ApisURI getApisURI() {
        return ApisURI.CERT_REVOKE;
    }

    @Override
    protected StatusRemoteCert parseBizBody(Map<String, Object> resultMap) throws CdsSdkException {
        // Whatever numeric type the parser produced is narrowed to int before lookup; a missing
        // field throws NullPointerException instead of yielding a status.
        return StatusRemoteCert.valueOf(((Number) (resultMap.get("cert_status"))).intValue());
    }
}
