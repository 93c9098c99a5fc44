/*
 * Binds the certificate unlock endpoint to a body that reads the Base64 "sopin" response field and
 * returns it decoded as a plain string.
 */
package kl.cds.android.sdk.httpBody.cert;

import java.util.Map;

import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.httpBody.AbstractHttpBody;
import kl.cds.api.client.logic.constant.ApisURI;

import org.apache.commons.codec.binary.Base64;

public class CertUnlockBody extends AbstractHttpBody<String> {
    public CertUnlockBody(UserInfoCfg userInfo) {
        super(userInfo);
    }

    @Override
    public ApisURI getApisURI() {
        return ApisURI.CERT_UNLOCK;
    }

    @Override
    protected String parseBizBody(Map<String, Object> resultMap) throws CdsSdkException {
        // A missing "sopin" key leaves this null, so the getBytes call below then throws
        // NullPointerException.
        String cdsSopin = (String) resultMap.get("sopin");
        // Every four Base64 characters decode to three bytes, so a 12-character value yields 9
        // bytes; getBytes and new String both use the platform default charset.
        return new String(Base64.decodeBase64(cdsSopin.getBytes()));
    }
}
