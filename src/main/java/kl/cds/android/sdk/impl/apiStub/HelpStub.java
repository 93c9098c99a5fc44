/*
 * Sends help requests to the server. uploadLog posts the raw bytes as an octet stream to the
 * log-upload endpoint. feedback puts a result flag and a message into a map, wraps it as JSON and
 * sends it to the app-feedback endpoint. Each method builds a new body object from the inherited
 * userInfoCfg, sends through the inherited networkOperator, and then passes the reply map back to
 * that same body.
 */
package kl.cds.android.sdk.impl.apiStub;

import java.util.HashMap;
import java.util.Map;

import kl.cds.android.sdk.constant.TypeFeedback;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.httpBody.help.AppFeedbackBody;
import kl.cds.android.sdk.httpBody.help.LogUploadBody;
import kl.cds.android.sdk.impl.CdsSdkExImpl;
import kl.cds.api.client.logic.constant.ApisURI;
import kl.cds.api.client.logic.exception.CdsApiException;

/** 系统工具类 */
public class HelpStub extends AbstractApi implements Api.IHelp {
    public HelpStub(CdsSdkExImpl cdsSdk) {
        super(cdsSdk);
    }

    @Override
    public void uploadLog(byte[] fileByte) throws CdsApiException, CdsSdkException {
        LogUploadBody body = new LogUploadBody(userInfoCfg);
        Map<String, Object> msg = networkOperator.requestWithOctetStream(fileByte, ApisURI.LOG_UPLOAD);
        // Any return value from the response parse is discarded, so the call reports success only
        // by not throwing.
        body.getRespMessages(msg);
    }

    @Override
    public void feedback(TypeFeedback type, boolean status, String data) throws CdsApiException, CdsSdkException {
        AppFeedbackBody body = new AppFeedbackBody(userInfoCfg);

        Map<String, Object> feedback = new HashMap<>();
        feedback.put("feedback_result", status);
        feedback.put("feedback_message", data);
        // The feedback type key is the enum constant's name in lower case, so a constant named X_Y
        // is sent as "x_y".
        Map<String, Object> req = body.getReqMessages(feedback, type.name().toLowerCase());
        Map<String, Object> msg = networkOperator.requestWithJson(req, ApisURI.APP_FEEDBACK);
        body.getRespMessages(msg);
    }

}
