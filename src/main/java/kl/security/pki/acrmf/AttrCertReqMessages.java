/*
 * ASN.1 SEQUENCE OF AttrCertReqMsg request messages, set up to require at least one element.
 */
package kl.security.pki.acrmf;

import kl.security.asn1.SequenceOf;

/**
 * 证书请求报文
 */
public class AttrCertReqMessages extends SequenceOf {
	public AttrCertReqMessages() {
		super();
		setComponentClass(AttrCertReqMsg.class);
		setMinimumSize(1);
	}

	public AttrCertReqMessages(String identifier) {
		this();
		setIdentifier(identifier);
	}
}
