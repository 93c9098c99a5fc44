package kl.cds.api.client.key.cert;

/***
 * 证书恢复返回参数定义
 */
public class CertRecoverRespKey {
	/** 证书状态 */
	public static final String CERT_STATUS = "cert_status";

	/** 签名证书 */
	public static final String CERT_SIGN = "cert_sign";

	/** 加密证书 */
	public static final String CERT_ENC = "cert_enc";

	/** 加密私钥 */
	public static final String CERT_ENC_KEY = "cert_enc_key";
}
