/*
 * Represents an EC public key by its raw key value and curve OID, without decoding the point, plus
 * an optional long handle. getEncoded wraps those in a SubjectPublicKeyInfo with the OID as named
 * curve and caches it, and getKeyId derives an identifier from that encoding. Parsing keeps the
 * key bytes as they are; for explicit parameters the OID is left null and the input's own
 * re-encoding is stored instead. getParams and getW always throw, since no point or domain
 * parameters are held.
 */
package kl.security.ec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;

import kl.security.asn1.EncodeException;
import kl.security.asn1.ObjectIdentifier;
import kl.security.ec.asn1.x962.Parameters;
import kl.security.ec.asn1.x962.X9ObjectIdentifier;
import kl.security.pki.x509.AsymmetricKeyAlgorithmIdentifier;
import kl.security.pki.x509.SubjectPublicKeyInfo;
import kl.security.util.Base64;

//This class can be used when the specification not supported.

public class UknParamECPublicKey implements ECPublicKey {
	
	protected final static String ALGORITHM = "EC";
	protected final static String FORMAT = "X.509";
	
	private static final long serialVersionUID = 1L;
	
	byte[] m_encoded;
	String m_keyId;
	byte[] m_keyValue;
	ObjectIdentifier m_curveOid;
	long m_handle;
	
	public UknParamECPublicKey(ObjectIdentifier objectIdentifier, byte[] keyValue) {
		// The handle is -1 when none is given.
		this(objectIdentifier, keyValue, -1);
	}
	
	public UknParamECPublicKey(ObjectIdentifier curveOid, byte[] keyValue, long handle) {		
		m_keyValue = keyValue;
		m_curveOid = curveOid;
		m_handle = handle;
	}
	
	@Override
	public byte[] getEncoded() {
		
		// Unless already held, built once from the curve OID and the raw key value, which is placed into the key bit
		// string unchanged. On EncodeException m_encoded stays null and null is returned.
		if(m_encoded == null) {
			// Parameters
			Parameters xparameters = new Parameters();
			xparameters.setActual(xparameters.getNamedCurve());
			xparameters.getNamedCurve().copy(m_curveOid);
			// AlgorithmIdentifier
			AsymmetricKeyAlgorithmIdentifier algorithmIdentifier = new AsymmetricKeyAlgorithmIdentifier();
			algorithmIdentifier.getAlgorithm().copy(X9ObjectIdentifier.id_ecPublicKey);
			algorithmIdentifier.getParameters().setActual(xparameters.getNamedCurve());
			// subjectpublickeyinfo
			SubjectPublicKeyInfo info = new SubjectPublicKeyInfo();
			info.getAlgorithm().copy(algorithmIdentifier);
			info.setPublicKeyValue(m_keyValue);
			// the complete object
			try {
				m_encoded = info.encode();
			} catch (EncodeException e) {
				e.printStackTrace();
			}
		}
		
		return m_encoded;
	}

	public String getKeyId() {
		
		// m_keyId is read but not assigned by this class, so the value is derived from getEncoded.
		String keyId = m_keyId;
			
		if(keyId == null) {

			// Stays empty if SHA-1 is unavailable or getEncoded returns null, because the digest
			// step is then skipped.
			byte[] keyIdArray = new byte[0];

			try {
	
				MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
				byte[] encoded = getEncoded();
				if(encoded != null) {
					messageDigest.update(encoded);
					keyIdArray = messageDigest.digest();
				}

			} catch (NoSuchAlgorithmException e) {

			}

			// A SHA-1 digest is 20 bytes; its Base64 text is upper-cased before returning.
			keyId = new String(Base64.encode(keyIdArray)).toUpperCase();
		}

		return keyId;	
	}

	@Override
	public ECParameterSpec getParams() {
		throw new RuntimeException("Not Support Method");
	}

	@Override
	public ECPoint getW() {
		throw new RuntimeException("Not Support Method");
	}

	public ObjectIdentifier getCurveOid() {
		return m_curveOid;
	}

	public byte[] getKeyValue() {
		return m_keyValue;
	}
	
	/**
	 * The only setter; the handle can change after construction while OID and key value cannot.
	 */
	public void setHandle(long handle) {
		m_handle = handle;
	}
	
	public long getHandle() {
		return m_handle;
	}
	
	public static UknParamECPublicKey createInstance(byte[] encoded) throws Exception {

		// X9.62 component of SubjectPublicKeyInfo
		SubjectPublicKeyInfo subjectPublicKeyInfo = new SubjectPublicKeyInfo();
		subjectPublicKeyInfo.decode(encoded);
		return createInstance(subjectPublicKeyInfo);
	}
	
	public static UknParamECPublicKey createInstance(SubjectPublicKeyInfo subjectPublicKeyInfo) throws Exception {

		// extract algorithm's parameters
		ObjectIdentifier curveOid;
		Parameters namedCurveParameters = (Parameters) subjectPublicKeyInfo.getAlgorithm().getParameters().getActual();
		// whether the parameters hold a named curve or specified ecParameters
		boolean namedOrSpecified = (namedCurveParameters.getNamedCurve() == namedCurveParameters.getActual());
		if(namedOrSpecified) {
			// extract named curve's OID
			curveOid = (ObjectIdentifier) namedCurveParameters.getActual();
		}else {
			// Explicit ecParameters give no OID; the key keeps no curve information of its own.
			curveOid = null;
		}
		
		byte[] keyValue = (byte[]) subjectPublicKeyInfo.getPublicKeyValue();
		
		UknParamECPublicKey publicKey = new UknParamECPublicKey(curveOid, keyValue);
		if(!namedOrSpecified) {
			// Presetting m_encoded from the input means getEncoded returns this encoding and never
			// builds one from the null curve OID.
			publicKey.m_encoded = subjectPublicKeyInfo.encode();
		}
		
		return publicKey; 
	}
	
	@Override
	public String getAlgorithm() {
		return ALGORITHM;
	}
	
	@Override
	public String getFormat() {
		return FORMAT;
	}
	
}
