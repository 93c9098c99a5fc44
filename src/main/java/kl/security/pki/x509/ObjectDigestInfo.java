package kl.security.pki.x509;

import kl.security.asn1.BitString;
import kl.security.asn1.Enumerated;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.Sequence;
import kl.security.pki.pkcs7.DigestAlgorithmIdentifier;

/**
 * Components are added in the order of the definition below. Only otherObjectTypeID is optional,
 * so decoding may find it absent.
 */
public class ObjectDigestInfo extends Sequence {

	private Enumerated m_digestedObjectType;
	private ObjectIdentifier m_otherObjectTypeID;
	private DigestAlgorithmIdentifier m_digestAlgorithm;
	private BitString m_objectDigest;
	/**
	 * The ObjectDigestInfo ::= SEQUENCE {
	 * digestedObjectType ENUMERATED {
	 * publicKey (0),
	 * publicKeyCert (1),
	 * otherObjectTypes (2) },
	 * otherObjectTypeID OBJECT IDENTIFIER OPTIONAL,
	 * digestAlgorithm AlgorithmIdentifier,
	 * objectDigest BIT STRING }
	 */
	public ObjectDigestInfo() {
		// The identifiers passed here are type names, not the field names used in the definition.
		m_digestedObjectType = new Enumerated("Enumerated");
		
		addComponent(m_digestedObjectType);
		
		m_otherObjectTypeID = new ObjectIdentifier("ObjectIdentifier");
		m_otherObjectTypeID.setOptional(true);
		
		addComponent(m_otherObjectTypeID);
		
		m_digestAlgorithm = new DigestAlgorithmIdentifier("AlgorithmIdentifier");
		
		addComponent(m_digestAlgorithm);
		
		m_objectDigest = new BitString("BitString");
		addComponent(m_objectDigest);
	}

	/**
	 * Default ObjectDigestInfo constructor.
	 * 
	 * @param identifier
	 *        name
	 */
	public ObjectDigestInfo(String identifier)
	{
		this();

		setIdentifier(identifier);
	}
	/**
	 * @return Returns the digestAlgorithm.
	 */
	public AlgorithmIdentifier getDigestAlgorithm() {
		// The field is a DigestAlgorithmIdentifier but is returned through its AlgorithmIdentifier
		// supertype.
		return m_digestAlgorithm;
	}
	/**
	 * @return Returns the digestedObjectType.
	 */
	public Enumerated getDigestedObjectType() {
		return m_digestedObjectType;
	}
	/**
	 * @return Returns the objectDigest.
	 */
	public BitString getObjectDigest() {
		return m_objectDigest;
	}
	/**
	 * @return Returns the otherObjectTypeID.
	 */
	public ObjectIdentifier getOtherObjectTypeID() {
		return m_otherObjectTypeID;
	}
}
