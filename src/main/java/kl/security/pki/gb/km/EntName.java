/*
 * Entity name sequence identifying a key-management party by a digest algorithm, a general name, a
 * public-key hash and a certificate serial number. The fields are encoded in that order because
 * the constructor adds them in that order. CARequest uses it for the CA name.
 */
package kl.security.pki.gb.km;

import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;
import kl.security.pki.pkcs7.DigestAlgorithmIdentifier;
import kl.security.pki.x509.AlgorithmIdentifier;
import kl.security.pki.x509.CertificateSerialNumber;
import kl.security.pki.x509.GeneralName;

/**
 * 实体名称结构
 * EntName ::= SEQUENCE{ 
 * hashAlgorithm DigestAlgorithmIdentifier,
 * entGeneralName GeneralName,
 * entPubKeyHash OCTET STRING,
 * serialNumber CertificateSerialNumber
 * }
 */
public class EntName extends Sequence {
	private DigestAlgorithmIdentifier hashAlgorithm = new DigestAlgorithmIdentifier(
			"hashAlgorithm");
	private GeneralName entGeneralName;
	private OctetString entPubKeyHash;
	private CertificateSerialNumber serialNumber;

	public EntName() {
		addComponent(hashAlgorithm);		
		entGeneralName = new GeneralName("entGeneralName");		
		addComponent(entGeneralName);
		entPubKeyHash = new OctetString("entPubKeyHash");
		addComponent(entPubKeyHash);
		serialNumber = new CertificateSerialNumber("serialNumber");
		addComponent(serialNumber);
	}
	/**
	 * @param identifier
	 */
	public EntName(String identifier) {
		this();
		setIdentifier(identifier);
	}
	/**
	 * Returns the DigestAlgorithmIdentifier field typed as its AlgorithmIdentifier supertype, so
	 * callers see only the general algorithm API.
	 */
	public AlgorithmIdentifier getHashAlgorithm() {
		return hashAlgorithm;
	}
	public GeneralName getEntGeneralName() {
		return entGeneralName;
	}
	public OctetString getEntPubKeyHash() {
		return entPubKeyHash;
	}
	public CertificateSerialNumber getSerialNumber() {
		return serialNumber;
	}
}
