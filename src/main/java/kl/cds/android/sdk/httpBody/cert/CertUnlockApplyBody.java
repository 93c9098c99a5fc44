/*
 * Binds the unlock-apply endpoint to a body that turns the numeric "cert_status" response field
 * into the remote certificate status.
 */
package kl.cds.android.sdk.httpBody.cert;

import java.util.Map;

import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.constant.StatusRemoteCert;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.httpBody.AbstractHttpBody;
import kl.cds.api.client.logic.constant.ApisURI;

public class CertUnlockApplyBody extends AbstractHttpBody<StatusRemoteCert> {
    public CertUnlockApplyBody(UserInfoCfg userInfo) {
        super(userInfo);
    }

    @Override
    public ApisURI getApisURI() {
        return ApisURI.CERT_APPLY_UNLOCK;
    }

    @Override
    protected StatusRemoteCert parseBizBody(Map<String, Object> resultMap) throws CdsSdkException {
        // intValue() truncates any Number, so 1.0 becomes 1; an absent field fails with
        // NullPointerException, and a non-numeric value fails with ClassCastException.
        return StatusRemoteCert.valueOf(((Number) (resultMap.get("cert_status"))).intValue());
    }
}
