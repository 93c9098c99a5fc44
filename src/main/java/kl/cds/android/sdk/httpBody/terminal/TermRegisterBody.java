/*
 * Handles TERM_REGISTER by turning the numeric term_status in the response into a StatusTerminal
 * value through StatusTerminal.valueOf.
 */
package kl.cds.android.sdk.httpBody.terminal;

import java.util.Map;

import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.constant.StatusTerminal;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.httpBody.AbstractHttpBody;
import kl.cds.api.client.logic.constant.ApisURI;

/**
 *  终端注册
 */
public class TermRegisterBody extends AbstractHttpBody<StatusTerminal> {

    public TermRegisterBody(UserInfoCfg userInfoCfg) {
        super(userInfoCfg);
    }

    @Override
    public ApisURI getApisURI() {
        return ApisURI.TERM_REGISTER;
    }

    @Override
    protected StatusTerminal parseBizBody(Map<String, Object> bizBodyData) throws CdsSdkException {
        // term_status must be present and numeric: a missing one throws NullPointerException here,
        // and any Number subtype is narrowed by intValue() before the lookup.
        int code = ((Number) bizBodyData.get("term_status")).intValue();
        return StatusTerminal.valueOf(code);
    }
}
