package kl.security.pki.x509;

import kl.security.asn1.IA5String;

/**
 * (javabc X509) <br>
 * 功能：策略限定ASN.1 RFC3280结构 <br>
 * 说明：- <br>
 */
public class CPSuri extends IA5String {
    /**
     * [构造]
     */
    public CPSuri() {
    }

    /**
     * Adds only the identifier label to the no-argument IA5String.
     */
    public CPSuri(String identifier) {
	this();
	setIdentifier(identifier);
    }
}
