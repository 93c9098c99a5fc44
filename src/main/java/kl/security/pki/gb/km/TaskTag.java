/*
 * INTEGER subtype for the task tag, used as the last KSRequest field in CARequest.
 */
package kl.security.pki.gb.km;

import kl.security.asn1.AsnInteger;

/**
 * 任务标签
 */
public class TaskTag extends AsnInteger {

	public TaskTag() {
		super();
	}

	/**
	 * @param identifier
	 */
	public TaskTag(String identifier) {
		this();
		setIdentifier(identifier);
	}

}
