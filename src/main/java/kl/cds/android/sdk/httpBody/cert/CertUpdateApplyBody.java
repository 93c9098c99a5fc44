/*
 * Binds the update-apply endpoint to a body whose result is the remote certificate status read
 * from the numeric "cert_status" field.
 */
package kl.cds.android.sdk.httpBody.cert;

import java.util.Map;

import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.constant.StatusRemoteCert;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.httpBody.AbstractHttpBody;
import kl.cds.api.client.logic.constant.ApisURI;

public class CertUpdateApplyBody extends AbstractHttpBody<StatusRemoteCert> {
    public CertUpdateApplyBody(UserInfoCfg userInfo) {
        super(userInfo);
    }

    @Override
    public ApisURI getApisURI() {
        return ApisURI.CERT_APPLY_UPDATE;
    }

    @Override
    protected StatusRemoteCert parseBizBody(Map<String, Object> resultMap) throws CdsSdkException {
        // The field is cast to Number and narrowed with intValue(), e.g. 5.0 gives 5; a missing
        // field throws NullPointerException before the status lookup.
        return StatusRemoteCert.valueOf(((Number) (resultMap.get("cert_status"))).intValue());
    }
}
