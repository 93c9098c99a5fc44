/*
 * Turns the INFO_QUERY response to an SSL policy report into a Boolean, judged only by the numeric
 * result_code in the business body.
 */
package kl.cds.android.sdk.httpBody.msgTunnel;

import java.util.Map;

import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.httpBody.AbstractHttpBody;
import kl.cds.api.client.logic.constant.ApisURI;

/***
 *  上报SSL策略下发情况
 */
public class UploadPolicySSLBody extends AbstractHttpBody<Boolean> {

    public UploadPolicySSLBody(UserInfoCfg userInfoCfg) {
        super(userInfoCfg);
    }

    @Override
    public ApisURI getApisURI() {
        return ApisURI.INFO_QUERY;
    }

    @Override
    protected Boolean parseBizBody(Map<String, Object> bizBodyData) throws CdsSdkException {
        // Only a result_code of exactly 0 counts as success, and a missing code gives false.
        Number result_code = (Number) bizBodyData.get("result_code");
        // Going through intValue() lets any Number subtype compare against 0, so 0 and 0.0 both
        // give true, while 1 or -1 give false.
        return result_code != null && result_code.intValue() == 0;
    }
}
