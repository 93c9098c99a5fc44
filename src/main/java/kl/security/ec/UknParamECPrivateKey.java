/*
 * Stands in for an EC private key that cannot be represented as a scalar with known parameters: it
 * keeps only a curve OID plus either an encrypted key value or a long handle. getEncoded,
 * getParams and getS all throw RuntimeException, so callers can use only the OID, encrypted value
 * and handle accessors.
 */
package kl.security.ec;

import java.math.BigInteger;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECParameterSpec;

import kl.security.asn1.ObjectIdentifier;

//This class can be used when the specification not supported.

public class UknParamECPrivateKey implements ECPrivateKey {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * null when the key was built from a handle.
	 */
	byte[] m_encryptedKeyValue;
	ObjectIdentifier m_curveOid;
	/**
	 * -1 when the key was built from encrypted data.
	 */
	long m_handle;
	
	public UknParamECPrivateKey(ObjectIdentifier objectIdentifier, byte[] encrytedData) {
		this(objectIdentifier, encrytedData, -1);
	}

	public UknParamECPrivateKey(ObjectIdentifier objectIdentifier, long handle) {
		this(objectIdentifier, null, handle);
	}
	
	private UknParamECPrivateKey(ObjectIdentifier curveOid, byte[] encrytedData, long handle) {
		m_encryptedKeyValue = encrytedData;
		m_curveOid = curveOid;
		m_handle = handle;
	}
	
	@Override
	public byte[] getEncoded() {
		throw new RuntimeException("Not Support Method");
	}

	@Override
	public ECParameterSpec getParams() {
		throw new RuntimeException("Not Support Method");
	}

	@Override
	public BigInteger getS() {
		throw new RuntimeException("Not Support Method");
	}

	public ObjectIdentifier getCurveOid() {
		return m_curveOid;
	}

	public byte[] getEncryptedKeyValue() {
		return m_encryptedKeyValue;
	}
	
	public long getHandle() {
		return m_handle;
	}

	@Override
	public String getAlgorithm() {
		return "EC";
	}

	@Override
	public String getFormat() {
		return "X.509";
	}
	
}
