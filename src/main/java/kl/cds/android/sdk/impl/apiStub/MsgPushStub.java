/*
 * Asks the server for pushed information of one or more push types and returns it as a PushInfo.
 * Each type's enum name is lowercased into a key string. The keys and an empty parameter map go to
 * PushInfoBody, which builds the JSON request for the info-push endpoint, and the same body object
 * then parses the reply.
 */
package kl.cds.android.sdk.impl.apiStub;

import java.util.HashMap;
import java.util.Map;

import kl.cds.android.sdk.bean.PushInfo;
import kl.cds.android.sdk.constant.TypePush;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.httpBody.msgPush.PushInfoBody;
import kl.cds.android.sdk.impl.CdsSdkExImpl;
import kl.cds.api.client.logic.constant.ApisURI;
import kl.cds.api.client.logic.exception.CdsApiException;

/**
 * 消息推送类
 */
public class MsgPushStub extends AbstractApi implements Api.IMsgPush {
    public MsgPushStub(CdsSdkExImpl cdsSdk) {
        super(cdsSdk);
    }

    @Override
    public PushInfo getInfoPushed(TypePush... typePush) throws CdsApiException, CdsSdkException {
        PushInfoBody body = new PushInfoBody(userInfoCfg);

        // With no types passed, the key array is empty and the request is still sent.
        String[] typePushKeys = new String[typePush.length];
        for(int i = 0; i < typePush.length; i++)
            typePushKeys[i] = typePush[i].name().toLowerCase();
        Map<String, Object> req = body.getReqMessages(new HashMap<String, Object>(), typePushKeys);
        Map<String, Object> msg = networkOperator.requestWithJson(req, ApisURI.INFO_PUSH);

        return body.getRespMessages(msg);
    }
}
