/*
 * Base for typed API bodies: the constructor seeds a request map with a new biz id, the stored
 * tid, uid and cid, and empty biz_type, biz_body and biz_opt; getReqMessages fills in body and
 * type; getRespMessages validates the reply, turns error replies into exceptions while clearing
 * token or cookie in HeadParams, and hands the business part to the subclass's parseBizBody.
 */
package kl.cds.android.sdk.httpBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kl.cds.android.sdk.config.UserInfoCfg;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.helper.IDHelper;
import kl.cds.api.client.logic.bean.HeadParams;
import kl.cds.api.client.logic.constant.ApisURI;
import kl.cds.api.client.logic.exception.CdsApiException;
import kl.cds.api.client.logic.exception.LocalErrorCode;
import kl.cds.api.client.logic.exception.NetworkErrorCode;

public abstract class AbstractHttpBody<T> {

    protected ApisURI apisURI;
    protected Map<String, Object> reqBodyMap;

    public AbstractHttpBody(UserInfoCfg userInfoStore) {
        // getApisURI runs during super construction, before subclass fields are set, so
        // implementations must return a value without relying on their own fields.
        this.apisURI = getApisURI();
        this.reqBodyMap = new HashMap<>();
        this.reqBodyMap.put("biz_id", IDHelper.generateBizId());
        reqBodyMap.put("tid", userInfoStore.getTid());
        reqBodyMap.put("uid", userInfoStore.getUid());
        reqBodyMap.put("cid", userInfoStore.getCid());
        reqBodyMap.put("biz_type", new String[0]);
        reqBodyMap.put("biz_body", new HashMap<String, Object>());
        reqBodyMap.put("biz_opt", new HashMap<>());
    }

    protected abstract ApisURI getApisURI();

    public Map<String, Object> getReqMessages(Map<String, Object> bizBody, String... bizType) {
        // A null or empty body keeps the one already in the map, which starts as an empty HashMap.
        if (bizBody != null && !bizBody.isEmpty()) {
            this.reqBodyMap.put("biz_body", bizBody);
        }
        if (bizType != null && bizType.length > 0) {
            reqBodyMap.put("biz_type", bizType);
        } else {
            reqBodyMap.put("biz_type", new String[]{this.apisURI.getReqType()});
        }
        // The same map is mutated and returned on every call, so the biz_id stays the same across
        // repeated calls on one instance.
        return this.reqBodyMap;
    }

    public T getRespMessages(Map<String, Object> map) throws CdsApiException, CdsSdkException {
        Map<String, Object> checkMap = checkValidRspMap(map);
        // TERM_INIT replies are parsed whole rather than by biz_body, and the subclass result is
        // read as bytes to look for two marker texts: the first clears the cookie, the second
        // clears token and cookie, each before throwing.
        if (apisURI == ApisURI.TERM_INIT) {
            if (new String((byte[]) parseBizBody(checkMap)).contains("session\u5df2\u8fc7\u671f")) {
                HeadParams.setCookie_value("");
                throw NetworkErrorCode.API_SESSION_EXPIRED.toException();
            } else if (new String((byte[]) parseBizBody(checkMap)).contains("TOKEN\u9a8c\u8bc1\u5931\u8d25")) {
                HeadParams.setCds_token("");
                HeadParams.setCookie_value("");
                throw NetworkErrorCode.API_TOKEN_VERIFY_FAILED.toException();
            }
            return parseBizBody(checkMap);
        }
        // Every other endpoint hands only the biz_body sub-map to the subclass.
        return parseBizBody((Map<String, Object>) checkMap.get("biz_body"));
    }

    /**
     * An empty log-upload reply returns an empty map instead of an error.
     */
    private Map<String, Object> checkValidRspMap(Map<String, Object> body) throws CdsApiException {
        // Checked first so an empty LOG_UPLOAD reply never reaches the biz_type checks.
        if(apisURI == ApisURI.LOG_UPLOAD && (body == null || body.isEmpty())){
            return new HashMap<>();
        }
        if (body == null || body.isEmpty() || !reqBodyMap.containsKey("biz_type")) {
            throw LocalErrorCode.LOCAL_RESPONSE_PARSE_FAILED.toException();
        }
        List<String> bizTypes = (List<String>) body.get("biz_type");
        // A TERM_INIT reply without biz_type is returned as is, for the byte-level checks in
        // getRespMessages.
        if (apisURI == ApisURI.TERM_INIT&&bizTypes==null) {
            return body;
        }
        if (bizTypes == null || bizTypes.size() == 0) {
            throw LocalErrorCode.LOCAL_RESPONSE_PARSE_FAILED.toException();
        }
        // Only the first biz_type entry decides whether the reply is an error.
        if (bizTypes.get(0).equals("error_type")) {
            Map<String, Object> bodyMap = (Map<String, Object>) body.get("biz_body");
            Long result_code = ((Number) bodyMap.get("result_code")).longValue();
            String result_msg = (String) bodyMap.get("result_msg");
            // A token failure clears both token and cookie, a session expiry clears only the
            // cookie, and any other code becomes a NetworkErrorCode built from the reply's code
            // and message.
            if (NetworkErrorCode.API_TOKEN_VERIFY_FAILED.getErrorCode() == result_code.longValue()) {
                HeadParams.setCds_token("");
                HeadParams.setCookie_value("");
                throw NetworkErrorCode.API_TOKEN_VERIFY_FAILED.toException();
            } else if (NetworkErrorCode.API_SESSION_EXPIRED.getErrorCode() == result_code.longValue()) {
                HeadParams.setCookie_value("");
                throw NetworkErrorCode.API_SESSION_EXPIRED.toException();
            } else {
                throw new NetworkErrorCode(result_code, result_msg).toException();
            }
        } else {
            return body;
        }
    }

    /**
     * Subclasses turn the passed map into their result type; which map they receive depends on the
     * endpoint, as chosen in getRespMessages.
     */
    protected abstract T parseBizBody(Map<String, Object> bizBodyMap) throws CdsSdkException;
}
