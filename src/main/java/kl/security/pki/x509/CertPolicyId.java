package kl.security.pki.x509;

import kl.security.asn1.ObjectIdentifier;

/**
 * (javabc X509) <br>
 * 功能：X.509 证书策略ID(OID) <br>
 * 说明：- <br>
 * 原文：-
 */
public class CertPolicyId extends ObjectIdentifier {
    public CertPolicyId() {
    }

    /**
     * The identifier is only a label. The OID value is set separately, as with setValue.
     */
    public CertPolicyId(String identifier) {
	this();
	setIdentifier(identifier);
    }
}
