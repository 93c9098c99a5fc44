/*
 * Pairs a signature algorithm identifier with an octet string holding the proof value, in that
 * order. TBSRespond retags an instance and places it after the response time, and the getters
 * return the live components for filling in or reading.
 */
package kl.security.pki.gb.km.response;

import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;
import kl.security.pki.x509.AlgorithmIdentifier;
import kl.security.pki.x509.SignatureAlgorithmIdentifier;

public class RespondProof extends Sequence {
	private SignatureAlgorithmIdentifier algorithIndentifer = new SignatureAlgorithmIdentifier(
			"algorithIndentifer");
	private OctetString respondProofValue;

	public RespondProof() {
		addComponent(algorithIndentifer);
		respondProofValue = new OctetString("RespondProofValue");// 比如签名值
		addComponent(respondProofValue);
	}

	public RespondProof(String identifier) {
		this();
		setIdentifier(identifier);
	}

	public AlgorithmIdentifier getAlgorithIndentifer() {
		return algorithIndentifer;
	}

	public OctetString getProofValue() {
		return respondProofValue;
	}
}
