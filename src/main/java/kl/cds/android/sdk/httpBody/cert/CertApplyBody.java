/*
 * Binds the certificate apply-issue endpoint to a body whose parsed result is the remote
 * certificate status, read from the numeric "cert_status" field of the response map.
 */
package kl.cds.android.sdk.httpBody.cert;

import java.util.Map;

import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.constant.StatusRemoteCert;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.httpBody.AbstractHttpBody;
import kl.cds.api.client.logic.constant.ApisURI;

public class CertApplyBody extends AbstractHttpBody<StatusRemoteCert> {
    public CertApplyBody(UserInfoCfg userInfo) {
        super(userInfo);
    }

    @Override
    public ApisURI getApisURI() {
        return ApisURI.CERT_APPLY_ISSUE;
    }

    @Override
    protected StatusRemoteCert parseBizBody(Map<String, Object> resultMap) throws CdsSdkException {
        // intValue() accepts whatever Number subclass the parser produced and truncates it, so 3.0
        // becomes 3; a missing key throws NullPointerException and a non-numeric value throws
        // ClassCastException.
        return StatusRemoteCert.valueOf(((Number) (resultMap.get("cert_status"))).intValue());
    }
}
