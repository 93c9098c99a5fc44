/*
 * Holds an EC private scalar together with its domain parameters and the OID of the curve they
 * belong to, and converts between that form and a DER PKCS#8 PrivateKeyInfo. The static factories
 * look the parameters up from the OID through CurvesUsed, so the OID and the spec they store
 * describe the same curve. getEncoded builds the encoding on first use from the OID and the scalar
 * and keeps it in encoded for later calls. Parsing unwraps PrivateKeyInfo, then the SEC
 * ECPrivateKey held in its privateKey octet string, and reads s from that as an unsigned number.
 */
package kl.security.ec;

import java.math.BigInteger;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPrivateKeySpec;

import kl.security.asn1.EncodeException;
import kl.security.asn1.ObjectIdentifier;
import kl.security.ec.asn1.sec.ECPrivateKeyOfSEC;
import kl.security.ec.asn1.x962.Parameters;
import kl.security.ec.asn1.x962.X9ObjectIdentifier;
import kl.security.gb.Identifiers;
import kl.security.gb.OldIdentifiers;
import kl.security.pki.pkcs8.PrivateKeyInfo;
import kl.security.pki.x509.AsymmetricKeyAlgorithmIdentifier;

public class KoalEcPrivateKey implements ECPrivateKey {

	private static final long serialVersionUID = -6200716006596372505L;
	/**
	 * Filled by the first getEncoded that encodes successfully; null before that and after a
	 * failed attempt.
	 */
	byte[] encoded;
	private String algorithm = "EC";
	/**
	 * Scalar plus domain parameters; getS and getParams read straight through to it.
	 */
	ECPrivateKeySpec spec;
	
	// correlated curve identifier
	ObjectIdentifier curveOid;
	
	/**
	 * No check ties curveOid to the curve inside spec, yet getEncoded writes curveOid as the named
	 * curve while encoding s against spec's curve, so callers must pass a matching pair.
	 */
	public KoalEcPrivateKey(ECPrivateKeySpec spec, ObjectIdentifier curveOid) {
		this.spec = spec;
		this.curveOid = curveOid;
	}
	
	@Override
	public BigInteger getS() {
		return spec.getS();
	}

	@Override
	public String getAlgorithm() {
		return algorithm;
	}

	@Override
	public String getFormat() {
		return "PKCS#8";
	}

	@Override
	public byte[] getEncoded() {
		
		if(encoded == null) {
			// Parameters
			Parameters xparameters = new Parameters();
			// Selecting the namedCurve alternative of the Parameters CHOICE first means the OID
			// copied on the next line is the alternative that gets encoded.
			xparameters.setActual(xparameters.getNamedCurve());
			xparameters.getNamedCurve().copy(curveOid);
			// AlgorithmIdentifier
			AsymmetricKeyAlgorithmIdentifier algorithmIdentifier = new AsymmetricKeyAlgorithmIdentifier();
			algorithmIdentifier.getAlgorithm().copy(X9ObjectIdentifier.id_ecPublicKey);
			// For the private key the whole Parameters CHOICE object becomes the algorithm
			// parameters.
			algorithmIdentifier.getParameters().setActual(xparameters);
			// PrivateKey
			BigInteger s = this.getS();
			java.security.spec.EllipticCurve curve = spec.getParams().getCurve();
			// The SEC structure built from the curve and s is encoded below and becomes the
			// contents of the PKCS#8 privateKey octet string.
			ECPrivateKeyOfSEC pk = ECPrivateKeyOfSEC.createInstace(curve, s);
			// the complete object
			try {
				PrivateKeyInfo privateKeyInfo = new PrivateKeyInfo();
				privateKeyInfo.getVersion().setValue(BigInteger.valueOf(0l));
				privateKeyInfo.getPrivateKeyAlgorithm().copy(algorithmIdentifier);
				privateKeyInfo.getPrivateKey().setValue(pk.encode());
				encoded = privateKeyInfo.encode();
			} catch (EncodeException e) {
				// The exception is only printed; encoded stays null, this call returns null and
				// the next call tries again.
				e.printStackTrace();
			}
		}
		
		return encoded;
	}

	@Override
	public ECParameterSpec getParams() {
		return spec.getParams();
	}
	
	/**
	 * bytes are read as an unsigned big-endian number, so {0xFF} gives s = 255 rather than -1; s
	 * is not checked against the curve order.
	 */
	public static KoalEcPrivateKey createInstanceFromNakedBytes(ObjectIdentifier identifier, byte[] bytes) throws Exception {
	
		// param spec
		ECParameterSpec spec = CurvesUsed.getCurveParamSpecByOid(identifier);
		
		// s
		BigInteger s = new BigInteger(1,bytes);
		
		// spec
		ECPrivateKeySpec keySpec = new ECPrivateKeySpec(s, spec);
		
		// complete object
		return new KoalEcPrivateKey(keySpec, identifier);
	}
	
	// parse an encoded byte array to KoalEcPrivateKey
	public static KoalEcPrivateKey createInstance(byte[] encoded) throws Exception {
		// X9.62 component of PrivateKeyInfo
		PrivateKeyInfo privateKeyInfo = new PrivateKeyInfo();
		privateKeyInfo.decode(encoded);
		return createInstance(privateKeyInfo);
	}
	
	// parse from PrivateKeyInfo instance
	public static KoalEcPrivateKey createInstance(PrivateKeyInfo privateKeyInfo) throws Exception {
		
		// extract named curve's OID, SM2 when the curve is not named
		Parameters namedCurveParameters = (Parameters) privateKeyInfo.getPrivateKeyAlgorithm().getParameters().getActual();
		ObjectIdentifier slectedCurveOid = Identifiers.id_cn_gmj_algo_sm2;
		// getActual returns whichever CHOICE alternative was decoded, so reference equality with
		// getNamedCurve means the parameters carried a curve OID.
		if(namedCurveParameters.getActual() == namedCurveParameters.getNamedCurve()) {
			slectedCurveOid = (ObjectIdentifier) namedCurveParameters.getActual();
		}
		// Seven accepted OIDs, including both the current and the older SM2 identifier; any other
		// OID throws before the key bytes are parsed.
		boolean isInternalCurve = 
				slectedCurveOid.equals(X9ObjectIdentifier.id_secp192r1) ||
				slectedCurveOid.equals(X9ObjectIdentifier.id_secp256r1) ||
				slectedCurveOid.equals(X9ObjectIdentifier.id_secp384r1) ||
				slectedCurveOid.equals(X9ObjectIdentifier.id_secp521r1) ||
				slectedCurveOid.equals(Identifiers.id_cn_gmj_algo_sm2) ||
				slectedCurveOid.equals(OldIdentifiers.id_cn_gmj_algo_sm2) ||
				slectedCurveOid.equals(Identifiers.id_bwips_crypto_ecc_curve_curve);
		if(!isInternalCurve) {
			throw new Exception("KoalEcPrivateKey only support curves and secp192r1, secp256r1, secp384r1, secp521r1,not support '" + slectedCurveOid +"'");
		}
		
		// S
		ECPrivateKeyOfSEC pk = new ECPrivateKeyOfSEC();
		// The outer octet string holds a SEC ECPrivateKey; its own privateKey octet string carries
		// the raw scalar bytes.
		pk.decode((byte[])privateKeyInfo.getPrivateKey().getValue());
		byte[] ps = (byte[])pk.getPrivateKey().getValue();
		// Signum 1 keeps a scalar whose top bit is set positive.
		BigInteger s = new BigInteger(1,ps);
		
		// param spec
		ECParameterSpec spec = CurvesUsed.getCurveParamSpecByOid(slectedCurveOid);
		
		// spec
		ECPrivateKeySpec keySpec = new ECPrivateKeySpec(s, spec);
		
		// complete object
		return new KoalEcPrivateKey(keySpec, slectedCurveOid);
	}

	public ECPrivateKeySpec getSpec() {
		return spec;
	}

	public ObjectIdentifier getCurveOid() {
		return curveOid;
	}
	
}
