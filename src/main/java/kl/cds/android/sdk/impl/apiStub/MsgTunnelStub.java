/*
 * Sends message-tunnel requests, which all follow one pattern. Each method builds a parameter map,
 * and a body class specific to the request wraps that map together with a TypeMsgTunnel key. The
 * result is posted as JSON to the single ApisURI.INFO_QUERY endpoint. Because every request shares
 * that endpoint, the key passed to getReqMessages is what tells them apart. The body object that
 * built the request also parses the reply, so each method's return type comes from its body class.
 */
package kl.cds.android.sdk.impl.apiStub;

import com.google.gson.reflect.TypeToken;
import com.norroro.sdk.util.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kl.cds.android.sdk.bean.TestUserInfo;
import kl.cds.android.sdk.bean.UploadPolicySSL;
import kl.cds.android.sdk.bean.UploadPolicyVPN;
import kl.cds.android.sdk.bean.UserInfo;
import kl.cds.android.sdk.constant.TypeMsgTunnel;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.httpBody.msgTunnel.QueryOrgMsgBody;
import kl.cds.android.sdk.httpBody.msgTunnel.QueryTestUsersMsgBody;
import kl.cds.android.sdk.httpBody.msgTunnel.RegisterUserBody;
import kl.cds.android.sdk.httpBody.msgTunnel.UploadPolicySSLBody;
import kl.cds.android.sdk.httpBody.msgTunnel.UploadPolicyVPNBody;
import kl.cds.android.sdk.impl.CdsSdkExImpl;
import kl.cds.api.client.logic.constant.ApisURI;
import kl.cds.api.client.logic.exception.CdsApiException;

/** 消息通道类  */
public class MsgTunnelStub extends AbstractApi implements Api.IMsgTunnel {

    public MsgTunnelStub(CdsSdkExImpl cdsSdk) {
        super(cdsSdk);
    }

    @Override
    public String queryOrgMsg() throws CdsApiException, CdsSdkException {
        QueryOrgMsgBody body = new QueryOrgMsgBody(userInfoCfg);

        // No extra parameters are needed, because the ORG key alone selects the organisation
        // query.
        Map<String, Object> req = body.getReqMessages(new HashMap<String, Object>(), TypeMsgTunnel.ORG.getKey());
        Map<String, Object> msg = networkOperator.requestWithJson(req, ApisURI.INFO_QUERY);

        return body.getRespMessages(msg);
    }

    @Override
    public List<TestUserInfo> queryTestUsers(int userCount) throws CdsApiException, CdsSdkException {
        QueryTestUsersMsgBody body = new QueryTestUsersMsgBody(userInfoCfg);
        //  query_param
        Map<String, Object> map = new HashMap<>();
        // The count is nested one level down, so userCount 3 produces {query_param: {user_count:
        // 3}}.
        Map<String, Object> params = new HashMap<>();
        params.put("user_count", userCount);
        map.put("query_param", params);
        Map<String, Object> req = body.getReqMessages(map, TypeMsgTunnel.INFO_GET_TEST_USERS.getKey());
        Map<String, Object> msg = networkOperator.requestWithJson(req, ApisURI.INFO_QUERY);

        return body.getRespMessages(msg);
    }

    @Override
    public boolean uploadGWPolicySSL(List<UploadPolicySSL> uploadPolicySSL) throws CdsApiException, CdsSdkException {
        UploadPolicySSLBody body = new UploadPolicySSLBody(userInfoCfg);

        Map<String, Object> map = new HashMap<>();   //  request
        List<Map<String, Object>> list = new ArrayList<>();  //  policy_content
        // Each policy becomes one map of eight portal fields copied as they are. An empty list
        // sends an empty policy_content array. A null list throws NullPointerException here,
        // before any request is made.
        for (UploadPolicySSL u: uploadPolicySSL) {
            Map<String, Object> policy_Map = new HashMap<>();
            policy_Map.put("portal_name", u.portal_name);
            policy_Map.put("portal_ssl_server_type", u.portal_ssl_server_type);
            policy_Map.put("portal_dest_type", u.portal_dest_type);
            policy_Map.put("portal_ssl_protocol", u.portal_ssl_protocol);
            policy_Map.put("portal_local_port", u.portal_local_port);
            policy_Map.put("portal_ssl_server_ip", u.portal_ssl_server_ip);
            policy_Map.put("portal_dest_ip", u.portal_dest_ip);
            policy_Map.put("portal_dest_port", u.portal_dest_port);
            list.add(policy_Map);
        }
        map.put("policy_content", list);

        Map<String, Object> req = body.getReqMessages(map, TypeMsgTunnel.UPLOAD_GWPOLICY_SSL.getKey());
        // The SSL upload uses the shared info-query endpoint, and only the UPLOAD_GWPOLICY_SSL key
        // marks it as a policy upload.
        Map<String, Object> msg = networkOperator.requestWithJson(req, ApisURI.INFO_QUERY);

        return body.getRespMessages(msg);
    }

    @Override
    public boolean uploadGWPolicyVPN(List<UploadPolicyVPN> uploadPolicyVPN) throws CdsApiException, CdsSdkException {
        UploadPolicyVPNBody body = new UploadPolicyVPNBody(userInfoCfg);

        Map<String, Object> map = new HashMap<>();   //  request
        List<Map<String, Object>> list = new ArrayList<>();  //  policy_content
        // This has the same shape as the SSL upload but a different field set: it carries a server
        // port, a URI and a server mask instead of the server type, destination type and local
        // port.
        for (UploadPolicyVPN v : uploadPolicyVPN) {
            Map<String, Object> policy_Map = new HashMap<>();
            policy_Map.put("portal_name", v.portal_name);
            policy_Map.put("portal_ssl_protocol", v.portal_ssl_protocol);
            policy_Map.put("portal_ssl_server_ip", v.portal_ssl_server_ip);
            policy_Map.put("portal_ssl_server_port", v.portal_ssl_server_port);
            policy_Map.put("portal_dest_ip", v.portal_dest_ip);
            policy_Map.put("portal_dest_port", v.portal_dest_port);
            policy_Map.put("portal_uri", v.portal_uri);
            policy_Map.put("portal_server_mask", v.portal_server_mask);
            list.add(policy_Map);
        }
        map.put("policy_content", list);

        Map<String, Object> req = body.getReqMessages(map, TypeMsgTunnel.UPLOAD_GWPOLICY_VPN.getKey());
        Map<String, Object> msg = networkOperator.requestWithJson(req, ApisURI.INFO_QUERY);

        return body.getRespMessages(msg);
    }

    @Override
    public String registerUser(UserInfo userInfo) throws CdsApiException, CdsSdkException {
        RegisterUserBody body = new RegisterUserBody(userInfoCfg);
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> user_info = new HashMap<>();
        GsonUtils.fromJson(GsonUtils.toJson(userInfo),new TypeToken<Map<String, Object>>(){}.getType());

        // Sixteen fields are copied one by one into user_info, and only these keys are sent,
        // whatever else the UserInfo object holds.
        user_info.put("user_name", userInfo.user_name);
        user_info.put("user_user_type", userInfo.user_user_type);
        user_info.put("user_sex", userInfo.user_sex);
        user_info.put("user_org_rid", userInfo.user_org_rid);
        user_info.put("user_org_unit", userInfo.user_org_unit);
        user_info.put("user_org_subunit", userInfo.user_org_subunit);
        user_info.put("user_group", userInfo.user_group);
        user_info.put("group_code", userInfo.group_code);
        user_info.put("user_idno", userInfo.user_idno);
        user_info.put("user_country", userInfo.user_country);
        user_info.put("user_mobileph", userInfo.user_mobileph);
        user_info.put("user_email", userInfo.user_email);
        user_info.put("user_cert_type", userInfo.user_cert_type);
        user_info.put("user_cert_cn", userInfo.user_cert_cn);
        user_info.put("user_cert_not_before", userInfo.user_cert_not_before);
        user_info.put("user_cert_not_after", userInfo.user_cert_not_after);

        // The fields are nested under user_info. The map overload below adds no such wrapper.
        map.put("user_info", user_info);
        Map<String, Object> req = body.getReqMessages(map, TypeMsgTunnel.REGISTER_USER.getKey());
        Map<String, Object> msg = networkOperator.requestWithJson(req, ApisURI.INFO_QUERY);

        return body.getRespMessages(msg);
    }

    @Override
    public String registerUser(Map<String, Object> UserInfo) throws CdsApiException, CdsSdkException {
        RegisterUserBody body = new RegisterUserBody(userInfoCfg);
        // This overload passes the caller's map through getReqMessages under the REGISTER_USER key.
        Map<String, Object> req = body.getReqMessages(UserInfo, TypeMsgTunnel.REGISTER_USER.getKey());
        Map<String, Object> msg = networkOperator.requestWithJson(req, ApisURI.INFO_QUERY);
        return body.getRespMessages(msg);
    }
}
