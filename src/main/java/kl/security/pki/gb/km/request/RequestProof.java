/*
 * Request protection sequence: a signature algorithm identifier followed by the proof value as an
 * OCTET STRING. KSRequest retags it and places it after requestTime.
 */
package kl.security.pki.gb.km.request;

import kl.security.asn1.DecodeException;
import kl.security.asn1.DecodeStream;
import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;
import kl.security.pki.x509.AlgorithmIdentifier;
import kl.security.pki.x509.SignatureAlgorithmIdentifier;

/**
 * 请求信息保护 
 * RequestProof ::= SEQUENCE{
 * algorithIndentifer SignatureAlgorithmIdentifier,
 * RequestProofValue OCTET STRING
 * }
 */
public class RequestProof extends Sequence {
	private SignatureAlgorithmIdentifier algorithIndentifer = 
		new SignatureAlgorithmIdentifier("algorithIndentifer");
	private OctetString reqProofValue;

	public RequestProof() {
		addComponent(algorithIndentifer);
		reqProofValue = new OctetString("RequestProofValue");
		addComponent(reqProofValue);
	}

	/**
	 * @param identifier
	 */
	public RequestProof(String identifier) {
		this();
		setIdentifier(identifier);
	}

	/**
	 * Returns the SignatureAlgorithmIdentifier field typed as its AlgorithmIdentifier supertype.
	 */
	public AlgorithmIdentifier getAlgorithIndentifer() {
		return algorithIndentifer;
	}

	public OctetString getProofValue() {
		return reqProofValue;
	}

	/**
	 * Overrides decode only to call the Sequence implementation, so decoding behaves exactly as in
	 * the superclass.
	 */
	@Override
	public void decode(DecodeStream stream) throws DecodeException
    {
        super.decode(stream);
    }

}
