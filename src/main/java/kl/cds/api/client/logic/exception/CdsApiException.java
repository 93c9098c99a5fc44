/*
 * Checked exception that carries an optional ClientErrorCode and an optional cause. All
 * constructors funnel into the two-argument one, which logs only when a code is present.
 * getMessage returns the code's text in preference to the cause.
 */
package kl.cds.api.client.logic.exception;

import kl.cds.api.client.logic.helper.LogClient;

/**
 * 自定义的异常类，主要用于描述密盾服务中出现的各种导致异常或错误的内容。
 */
public class CdsApiException extends Exception {
	private static final long serialVersionUID = 1L;
	/**
	 * 错误信息代码
	 */
	public ClientErrorCode clientErrorCode;

	/**
	 * 构造函数
	 */
	public CdsApiException(ClientErrorCode code) {
		this(code, null);
	}

	/**
	 * 构造函数
	 */
	public CdsApiException(Throwable e) {
		// No code is stored or logged here. The message then comes from Exception's handling of
		// the cause: the cause's toString, or null if the cause is null.
		this(null, e);
	}

	/**
	 * 构造函数
	 *
	 * @param clientErrorCode code
	 * @param e               异常
	 */
	public CdsApiException(ClientErrorCode clientErrorCode, Throwable e) {
		super(e);
		this.clientErrorCode = clientErrorCode;
		if (clientErrorCode != null) {
			LogClient.e(clientErrorCode.toString(), e);
		}
	}

	public ClientErrorCode getClientErrorCode() {
		return clientErrorCode;
	}

	@Override
	public String getMessage() {
		if (clientErrorCode != null) {
			return clientErrorCode.toString();
		}
		return super.getMessage();
	}

}
