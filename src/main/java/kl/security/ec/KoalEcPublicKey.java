/*
 * Holds an EC public point with its domain parameters and curve OID, and converts between that
 * form and an X.509 SubjectPublicKeyInfo. The constructor also derives a bit size from the OID.
 * getEncoded builds the SubjectPublicKeyInfo on first use, with the curve OID as the algorithm
 * parameters and the point encoded against the field prime, and keeps the result in encoded.
 * Parsing accepts either a named curve, whose parameters come from CurvesUsed, or explicit
 * parameters, which are matched against a fixed list of known curves by comparing the prime field
 * and the coefficients a and b.
 */
package kl.security.ec;

import java.math.BigInteger;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.EllipticCurve;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.EncodeException;
import kl.security.asn1.ObjectIdentifier;
import kl.security.ec.asn1.x962.Curve;
import kl.security.ec.asn1.x962.Parameters;
import kl.security.ec.asn1.x962.X9Converter;
import kl.security.ec.asn1.x962.X9ObjectIdentifier;
import kl.security.gb.Identifiers;
import kl.security.gb.OldIdentifiers;
import kl.security.pki.x509.AsymmetricKeyAlgorithmIdentifier;
import kl.security.pki.x509.SubjectPublicKeyInfo;

public class KoalEcPublicKey implements ECPublicKey {

	private static final long serialVersionUID = -3970438250155480621L;
	byte[] encoded;
	private String algorithm = "EC";
	/**
	 * Default kept when determineSize throws for an unlisted OID, because the constructor discards
	 * that exception; an unknown OID therefore yields getSize() == 256.
	 */
	private int size = 256;
	ECPublicKeySpec spec;
	
	// correlated curve identifier
	ObjectIdentifier curveOid;
	
	/**
	 * Accepts any OID, even one that has no entry in determineSize.
	 */
	public KoalEcPublicKey(ECPublicKeySpec spec, ObjectIdentifier objectIdentifier) {
		this.spec = spec;
		this.curveOid = objectIdentifier;
		
		// determine the size
		try {this.determineSize(objectIdentifier);}catch (Exception e) {}
	}

	@Override
	public ECPoint getW() {
		return spec.getW();
	}

	@Override
	public String getAlgorithm() {
		return algorithm;
	}

	@Override
	public String getFormat() {
		return "X.509";
	}

	@Override
	public byte[] getEncoded() {
		if(encoded == null) {
			// Parameters
			Parameters xparameters = new Parameters();
			// Selecting the namedCurve alternative before copying the OID makes that OID the
			// encoded choice.
			xparameters.setActual(xparameters.getNamedCurve());
			xparameters.getNamedCurve().copy(curveOid);
			// AlgorithmIdentifier
			AsymmetricKeyAlgorithmIdentifier algorithmIdentifier = new AsymmetricKeyAlgorithmIdentifier();
			algorithmIdentifier.getAlgorithm().copy(X9ObjectIdentifier.id_ecPublicKey);
			// Here the OID alternative itself, not the Parameters wrapper, becomes the algorithm
			// parameters.
			algorithmIdentifier.getParameters().setActual(xparameters.getNamedCurve());
			// PublicKey
			ECPoint w = this.getW();
			// Only prime-field curves can be encoded; a curve over any other field type makes this
			// cast throw ClassCastException.
			ECFieldFp field = (ECFieldFp) spec.getParams().getCurve().getField();
			BigInteger p = field.getP();
			// The point is encoded against the field prime p, and its bytes become the
			// subjectPublicKey bit string contents.
			byte[] point = X9Converter.encodePoint(p, w, false);
			// subjectpublickeyinfo
			SubjectPublicKeyInfo info = new SubjectPublicKeyInfo();
			info.getAlgorithm().copy(algorithmIdentifier);
			info.setPublicKeyValue(point);
			// the complete object
			try {
				// A failed encode is discarded silently, leaving encoded null so this call returns
				// null and a later call retries.
				encoded = info.encode();
			} catch (EncodeException e) {}
		}
		return encoded;
	}

	@Override
	public ECParameterSpec getParams() {
		return spec.getParams();
	}

	/**
	 * Both SM2 OIDs map to 256 bits and the bwips curve to 192; secp521r1 gives 521, the bit
	 * length of its prime, not a multiple of 8.
	 */
	private void determineSize(ObjectIdentifier identifier) throws Exception {
		if(identifier.equals(X9ObjectIdentifier.id_secp192r1)) {
			size = 192;
		}else if(identifier.equals(X9ObjectIdentifier.id_secp256r1)) {
			size = 256;
		}else if(identifier.equals(Identifiers.id_cn_gmj_algo_sm2)) {
			size = 256;
		}else if(identifier.equals(OldIdentifiers.id_cn_gmj_algo_sm2)) {
			size = 256;
		}else if(identifier.equals(X9ObjectIdentifier.id_secp384r1)) {
			size = 384;
		}else if(identifier.equals(X9ObjectIdentifier.id_secp521r1)) {
			size = 521;
		}else if(identifier.equals(Identifiers.id_bwips_crypto_ecc_curve_curve)) {
			size = 192;
		}else {
			throw new Exception("KoalEcPublicKey only support secp192r1,secp256r1,secp384r1,secp521r1,not support:"+identifier);
		}
	}
	
	public int getSize() {
		return size;
	}

	/**
	 * The point bytes are decoded against the field of the curve the OID names, so the OID must be
	 * one CurvesUsed knows.
	 */
	public static KoalEcPublicKey createInstanceFromNakedKeyData(ObjectIdentifier identifier, byte[] bytes) throws Exception {
		
		// param spec
		ECParameterSpec spec = CurvesUsed.getCurveParamSpecByOid(identifier);
		
		// w
		ECPoint w = X9Converter.decodePoint(spec.getCurve().getField(), bytes);
		
		// spec
		ECPublicKeySpec publicKeySpec = new ECPublicKeySpec(w, spec);
		
		// complete object
		KoalEcPublicKey publicKey = new KoalEcPublicKey(publicKeySpec, identifier);
		return publicKey;
	}
	
	// parse an encoded byte array to KoalEcPublicKey
	public static KoalEcPublicKey createInstance(byte[] encoded) throws Exception {
		// X9.62 component of SubjectPublicKeyInfo
		SubjectPublicKeyInfo subjectPublicKeyInfo = new SubjectPublicKeyInfo();
		subjectPublicKeyInfo.decode(encoded);
		return createInstance(subjectPublicKeyInfo);
	}
	
	public static KoalEcPublicKey createInstance(SubjectPublicKeyInfo subjectPublicKeyInfo) throws Exception {
		
		// extract algorithm's parameters
		Parameters namedCurveParameters = (Parameters) subjectPublicKeyInfo.getAlgorithm().getParameters().getActual();
		// whether the parameters hold a named curve or specified ecParameters
		boolean namedOrSpecified = (namedCurveParameters.getNamedCurve() == namedCurveParameters.getActual());
		
		
		if(namedOrSpecified) {
			// extract named curve's OID
			ObjectIdentifier selectedCurveOid = namedCurveParameters.getNamedCurve();
			// w
			byte[] ppt = (byte[]) subjectPublicKeyInfo.getPublicKeyValue();
			// The named curve's field is needed before the point bytes can be decoded.
			ECParameterSpec spec = CurvesUsed.getCurveParamSpecByOid(selectedCurveOid);
			ECPoint w = X9Converter.decodePoint(spec.getCurve().getField(),ppt);
			// spec
			ECParameterSpec curveParams = CurvesUsed.getCurveParamSpecByOid(selectedCurveOid);
			ECPublicKeySpec ecPublicKeySpec = new ECPublicKeySpec(w, curveParams);
	        // determined crv oid
	        ObjectIdentifier curveOid = selectedCurveOid;
	        KoalEcPublicKey publicKey = new KoalEcPublicKey(ecPublicKeySpec, curveOid);
	        return publicKey; 
		}else {
			// In the explicit form, the field and the curve's a and b are read from the parameters.
			// The domain parameters are those of the named curve with the same a and b over that
			// field; a curve that matches none is looked up by the algorithm OID, which fails.
			ObjectIdentifier curveOid = subjectPublicKeyInfo.getAlgorithm().getAlgorithm();
			// field
			AsnInteger p = (AsnInteger) namedCurveParameters.getEcParameters().getFieldID().getParameters().getActual();
			// The fieldID parameters are read as an INTEGER prime, so only prime-field explicit
			// parameters are handled here.
			BigInteger pv = (BigInteger) p.getValue();
			ECFieldFp fieldFp = new ECFieldFp(pv);
			Curve explicitCurve = namedCurveParameters.getEcParameters().getCurve();
			// a and b are read from their octet strings as unsigned numbers; the base point and
			// order come from the matched named curve, not from the explicit parameters.
			EllipticCurve curve = new EllipticCurve(fieldFp, new BigInteger(1, (byte[]) explicitCurve.getA().getValue()),
					new BigInteger(1, (byte[]) explicitCurve.getB().getValue()));
			// EllipticCurve.equals compares field, a and b; the loop does not stop at a match, so
			// if several matched, the last wins. The older SM2 OID is not in this list.
			for (ObjectIdentifier named : new ObjectIdentifier[] {X9ObjectIdentifier.id_secp192r1, X9ObjectIdentifier.id_secp256r1,
					X9ObjectIdentifier.id_secp384r1, X9ObjectIdentifier.id_secp521r1, Identifiers.id_cn_gmj_algo_sm2,
					Identifiers.id_bwips_crypto_ecc_curve_curve}) {
				if (CurvesUsed.getCurveParamSpecByOid(named).getCurve().equals(curve)) {
					curveOid = named;
				}
			}
			// w
			byte[] ppt = (byte[]) subjectPublicKeyInfo.getPublicKeyValue();
			// The point is decoded against the field built from the encoded prime, before the
			// named parameters are looked up.
			ECPoint w = X9Converter.decodePoint(fieldFp,ppt);
			// spec
			ECParameterSpec curveParams = CurvesUsed.getCurveParamSpecByOid(curveOid);
			ECPublicKeySpec ecPublicKeySpec = new ECPublicKeySpec(w, curveParams);
			// determined crv oid
			ObjectIdentifier crvOid = curveOid;
			KoalEcPublicKey publicKey = new KoalEcPublicKey(ecPublicKeySpec, crvOid);
			return publicKey; 
		}
	}

	public ECPublicKeySpec getSpec() {
		return spec;
	}
}
