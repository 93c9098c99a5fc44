/*
 * Handles the TERM_INIT endpoint by extracting one byte array from the business body.
 */
package kl.cds.android.sdk.httpBody.terminal;

import java.util.Map;

import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.httpBody.AbstractHttpBody;
import kl.cds.api.client.logic.constant.ApisURI;

/**
 *  终端初始化
 */
public class TermInitBody extends AbstractHttpBody<byte[]> {

    public TermInitBody(UserInfoCfg userInfoCfg) {
        super(userInfoCfg);
    }

    @Override
    public ApisURI getApisURI() {
        return ApisURI.TERM_INIT;
    }

    @Override
    protected byte[] parseBizBody(Map<String, Object> bizBodyData) throws CdsSdkException {
        // The lookup key is the endpoint's own URI string from ApisURI.TERM_INIT, not a fixed
        // field name; an absent key returns null.
        return (byte[]) bizBodyData.get(ApisURI.TERM_INIT.getUri());
    }
}
