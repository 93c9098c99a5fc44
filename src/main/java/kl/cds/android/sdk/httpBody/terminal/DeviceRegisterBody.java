/*
 * Handles the TERM_REGISTER_SKF endpoint and hands the business body map back unchanged, leaving
 * all field reading to the caller.
 */
package kl.cds.android.sdk.httpBody.terminal;

import java.util.Map;

import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.httpBody.AbstractHttpBody;
import kl.cds.api.client.logic.constant.ApisURI;

/**
 *  终端注册（SKF）
 */
public class DeviceRegisterBody extends AbstractHttpBody<Map<String, Object>> {

    public DeviceRegisterBody(UserInfoCfg userInfoCfg) {
        super(userInfoCfg);
    }

    @Override
    public ApisURI getApisURI() {
        return ApisURI.TERM_REGISTER_SKF;
    }

    @Override
    protected Map<String, Object> parseBizBody(Map<String, Object> bizBodyData) throws CdsSdkException {
        // No keys are checked here, so an empty or null body passes straight through.
        return bizBodyData;
    }
}
