/*
 * GeneralizedTime subtype for the request time, the fifth field of KSRequest in CARequest.
 */
package kl.security.pki.gb.km.request;

import kl.security.asn1.GeneralizedTime;

/**
 * 请求时间
 */
public class RequestTime extends GeneralizedTime {

	public RequestTime() {
	}

	/**
	 * @param identifier
	 */
	public RequestTime(String identifier) {
		this();
		setIdentifier(identifier);
	}

}
