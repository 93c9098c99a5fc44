/*
 * Fixed catalogue of server endpoints. Each entry pairs a relative path with a description, a
 * request type label, a response type label, an error type label and an HTTP method. Entries pick
 * one of three chained constructors, and the two shorter ones fill in defaults, so only the
 * six-argument form assigns fields. Values are set once when the class loads and are read only
 * through getters.
 */
package kl.cds.api.client.logic.constant;

/**
 * Api接口名称及其相关参数的对应。 uri：接口的访问路径。 desc：接口的描述。 reqType：接口的请求类型。 rspType：接口的响应类型。
 * errType：接口的错误响应类型。 method：请求的方式。
 */
public enum ApisURI {

	/**
	 * Four-argument form: errType becomes "error_type" and method becomes "POST". For example,
	 * AUTH_APPLY ends up with uri "auth/init", reqType "req_auth_init" and method "POST".
	 */
	AUTH_APPLY("auth/init", "请求认证", "req_auth_init", "rsp_auth_init"), // 客户端请求认证
	AUTH_EXCUTE("auth/final", "完成认证", "req_auth_final", "rsp_auth_final"), // 客户端完成认证
	TERM_REGISTER("term/register", "终端注册", "req_term_register", "rsp_term_register"), // 终端注册
	TERM_STATE_QUERY("term/query_state", "终端状态查询", "req_term_query_state", "rsp_term_query_state"), // 终端状态查询
	TERM_STATE_UPDATE("term/sync_state", "终端状态更新", "req_term_sync_state", "rsp_term_sync_state"), // 安全终端状态同步
	TERM_REGISTER_SKF("term/key/register", "介质注册", "req_term_key_register", "rsp_term_key_register"), // 介质注册
	/**
	 * Unlike the other entries, the response slot here holds "text/plain" rather than an "rsp_"
	 * label.
	 */
	TERM_INIT("term/init_param", "初始化终端", "req_term_init_param", "text/plain"),// 初始化终端
	CERT_STATE_QUERY("cert/query_state", "证书状态查询", "req_cert_query_state", "rsp_cert_query_state"), // 证书状态查询
	CERT_INFO_QUERY("cert/query_info", "证书信息查询", "req_cert_query_info", "rsp_cert_query_info"), // 证书信息查询
	CERT_APPLY_ISSUE("cert/apply_issue", "证书签发申请", "req_cert_apply_issue", "rsp_cert_apply_issue"), // 请求证书签发
	CERT_ISSUE("cert/issue", "证书签发", "req_cert_issue", "rsp_cert_issue"), // 证书签发
	CERT_APPLY_UPDATE("cert/apply_update", "证书更新申请", "req_cert_apply_update", "rsp_cert_apply_update"), // 请求证书更新
	CERT_UPDATE("cert/update", "证书更新", "req_cert_update", "rsp_cert_update"), // 证书更新
	CERT_APPLY_REVOKE("cert/apply_revoke", "证书申请废除", "req_cert_apply_revoke", "rsp_cert_apply_revoke"), // 请求证书注销
	CERT_REVOKE("cert/revoke", "证书废除", "req_cert_revoke", "rsp_cert_revoke"), // 证书注销
	CERT_APPLY_UNLOCK("cert/apply_unlock", "证书申请解锁", "req_cert_apply_unlock", "rsp_cert_apply_unlock"), // 请求证书解锁
	CERT_UNLOCK("cert/unlock", "证书解锁", "req_cert_unlock", "rsp_cert_unlock"), // 证书解锁
	CERT_RECOVER("cert/recover", "证书恢复", "req_cert_recover", "rsp_cert_recover"), // 证书恢复

	POLICY_QUERY_UPDATE("policy/query_update", "获取策略更新", "req_policy_query_update", "rsp_policy_query_update"), // 获取策略更新
	POLICY_DOWNLOAD("policy/download", "下载策略", "req_policy_download", "rsp_policy_download"), // 下载策略
	INFO_QUERY("info/query", "查询信息", "req_info_query", "rsp_info_query"), // 查询参数
	INFO_PUSH("push/get", "推送信息", "req_push_get", "rsp_push_get"), // 推送信息
	LOG_UPLOAD("op/upload", "上传日志", "req_op_upload", "rsp_op_upload"), // 上传日志
	APP_FEEDBACK("op/feedback", "反馈操作", "req_op_feedback", "rsp_op_feedback"), // 反馈记录

	/**
	 * Five-argument form: method is given as "GET", errType still defaults to "error_type", and
	 * reqType and rspType are empty strings.
	 */
	SOFT_PACKAGE_UPDATE("dist/query_update", "获取软件包更新", "", "", "GET"), // 获取软件包更新
	SERVICES_ADDRESS_QUERY("cainfo/get", "查询服务地址", "", "", "GET"), // 获取地址信息
	// ---------------云证书软件证书----------------
	SOFT_CERT_GEN_KEY("gen_key", "生成密钥", "req_gen_key", "rsp_gen_key"),// 生成密钥
	SOFT_CERT_TEAM_SIGN("cooperate_to_sign", "协作签名", "req_term_cooperate_to_sign", "rsp_term_cooperate_to_sign"),
	SOFT_CERT_TEAM_Decrypt("cooperate_to_decrypt", "协作解密", "req_cooperate_to_decrypt", "rsp_cooperate_to_decrypt"),
	;

	private String uri;
	private String desc;
	private String reqType;
	private String rspType;
	private String errType;
	private String method;

	/**
	 * Delegates to the full constructor with the default error label and POST.
	 */
	ApisURI(String uri, String desc, String reqType, String rspType) {
		this(uri, desc, reqType, rspType, "error_type", "POST");
	}

	/**
	 * Lets an entry choose its method while keeping the default error label.
	 */
	ApisURI(String uri, String desc, String reqType, String rspType, String method) {
		this(uri, desc, reqType, rspType, "error_type", method);
	}

	/**
	 * This is the only constructor that assigns fields. Every entry uses the four- or
	 * five-argument form, so every errType is "error_type".
	 */
	ApisURI(String uri, String desc, String reqType, String rspType, String errType, String method) {
		this.uri = uri;
		this.desc = desc;
		this.reqType = reqType;
		this.rspType = rspType;
		this.errType = errType;
		this.method = method;
	}

	public String getUri() {
		return uri;
	}

	public String getDesc() {
		return desc;
	}

	public String getReqType() {
		return reqType;
	}

	public String getRspType() {
		return rspType;
	}

	public String getErrType() {
		return errType;
	}

	public String getMethod() {
		return method;
	}

	/**
	 * Lists all six fields and quotes each string value.
	 */
	@Override
	public String toString() {
		return "ApisURI{" + "uri='" + uri + '\'' + ", desc='" + desc + '\'' + ", reqType='" + reqType + '\''
				+ ", rspType='" + rspType + '\'' + ", errType='" + errType + '\'' + ", method='" + method + '\'' + '}';
	}
}
