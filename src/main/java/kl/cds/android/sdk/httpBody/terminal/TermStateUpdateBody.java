/*
 * Handles TERM_STATE_UPDATE, for which the caller only needs the call to complete, so the response
 * is typed as Void.
 */
package kl.cds.android.sdk.httpBody.terminal;

import java.util.Map;

import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.httpBody.AbstractHttpBody;
import kl.cds.api.client.logic.constant.ApisURI;

/**
 *  终端状态修改
 */
public class TermStateUpdateBody extends AbstractHttpBody<Void>{

    public TermStateUpdateBody(UserInfoCfg userInfoCfg) {
        super(userInfoCfg);
    }

    @Override
    public ApisURI getApisURI() {
        return ApisURI.TERM_STATE_UPDATE;
    }

    @Override
    protected Void parseBizBody(Map<String, Object> bizBodyData) throws CdsSdkException {
        // The body is never read; null is the only value Void allows, so any response contents are
        // discarded.
        return null;
    }
}
