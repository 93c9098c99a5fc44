/*
 * Builds EC public and private key objects from DER-encoded SubjectPublicKeyInfo or PrivateKeyInfo
 * structures, or from an already decoded SubjectPublicKeyInfo. Each factory method reads the
 * algorithm Parameters and checks which alternative is held: a named curve, explicit EC
 * parameters, or another form. For a named curve, EcCurve.valueOf folds the many curve OIDs into a
 * few constants, and a switch picks the key class. The byte-array and decoded-structure overloads
 * of createECPublicKey do not route every case the same way.
 */
package kl.security.ec.util;

import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

import kl.security.asn1.ObjectIdentifier;
import kl.security.ec.GbEcPrivateKey;
import kl.security.ec.GbEcPublicKey;
import kl.security.ec.KoalEcPrivateKey;
import kl.security.ec.KoalEcPublicKey;
import kl.security.ec.UknParamECPublicKey;
import kl.security.ec.asn1.x962.Parameters;
import kl.security.ec.asn1.x962.X9ObjectIdentifier;
import kl.security.gb.Identifiers;
import kl.security.gb.OldIdentifiers;
import kl.security.pki.pkcs8.PrivateKeyInfo;
import kl.security.pki.x509.SubjectPublicKeyInfo;

/**
 * 利用encoded得到密钥对
 * 先利用SubjectPublicKeyInfo.decode(encoded)得到algorithm，再通过算法参数的OID判别算法参数就可以了。
 */
public class ECKeyCreator {
	public enum EcCurve {
		secp192r1(X9ObjectIdentifier.id_secp192r1),
		secp256r1(X9ObjectIdentifier.id_secp256r1),
		secp384r1(X9ObjectIdentifier.id_secp384r1),
		secp521r1(X9ObjectIdentifier.id_secp521r1),
		cn_gmj_algo_sm2(Identifiers.id_cn_gmj_algo_sm2),
		cn_gmj_algo_sm2_test(Identifiers.id_cn_gmj_algo_sm2_test),
		
		cn_gmj_pm_ecc(Identifiers.id_cn_gmj_pm_ecc),
		
		wapi(Identifiers.id_bwips_crypto_ecc_curve_curve),
		
		/**
		 * Catch-all constant for OIDs that valueOf does not recognise; its getValue() returns
		 * null.
		 */
		unknown(null);
		
		
		private final ObjectIdentifier oid;
		
		private  EcCurve(ObjectIdentifier oid) {
			this.oid = oid;
		}
		
		public ObjectIdentifier getValue() {
			return oid;
		}
		
		/**
		 * Checks the OID against each known identifier in turn. The old identifiers and the SM2
		 * sign, enc and dh OIDs all map to cn_gmj_algo_sm2 or cn_gmj_algo_sm2_test. Any other OID
		 * yields unknown. A null argument throws NullPointerException at the first equals call.
		 */
		public static EcCurve valueOf(ObjectIdentifier value) {
			if (value.equals(X9ObjectIdentifier.id_secp192r1)) {
				return secp192r1;
			} else if (value.equals(X9ObjectIdentifier.id_secp256r1)) {
				return secp256r1;
			} else if (value.equals(X9ObjectIdentifier.id_secp384r1)) {
				return secp384r1;
			} else if (value.equals(X9ObjectIdentifier.id_secp521r1)) {
				return secp521r1;
			} else if (value.equals(Identifiers.id_cn_gmj_algo_sm2)) {
				return cn_gmj_algo_sm2;
			} else if ( value.equals(OldIdentifiers.id_cn_gmj_algo_sm2) ) {
				return cn_gmj_algo_sm2;
			} else if (value.equals(Identifiers.id_cn_gmj_algo_sm2_test)) {
				return cn_gmj_algo_sm2_test;
			} else if ( value.equals(OldIdentifiers.id_cn_gmj_algo_sm2_test) ) {
				return cn_gmj_algo_sm2_test;
			} else if (value.equals(Identifiers.id_cn_gmj_algo_sm2_sign)) {
				return cn_gmj_algo_sm2;
			} else if ( value.equals(OldIdentifiers.id_cn_gmj_algo_sm2_sign) ) {
				return cn_gmj_algo_sm2;
			} else if (value.equals(Identifiers.id_cn_gmj_algo_sm2_enc)) {
				return cn_gmj_algo_sm2;
			} else if ( value.equals(OldIdentifiers.id_cn_gmj_algo_sm2_enc) ) {
				return cn_gmj_algo_sm2;
			} else if (value.equals(Identifiers.id_cn_gmj_algo_sm2_dh)) {
				return cn_gmj_algo_sm2;
			} else if (value.equals(Identifiers.id_cn_gmj_pm_ecc)) {
				return cn_gmj_pm_ecc;
			} else if( value.equals(Identifiers.id_bwips_crypto_ecc_curve_curve) ) {
				return wapi;
			} 
						
			return unknown;
		}
	}
	
	/**
	 * Decodes the bytes and then dispatches on the Parameters alternative. Named curves are sent
	 * to KoalEcPublicKey, GbEcPublicKey or UknParamECPublicKey according to the curve.
	 */
	public static ECPublicKey createECPublicKey (byte [] encoded)  throws Exception {
		SubjectPublicKeyInfo subjectPublicKeyInfo=new SubjectPublicKeyInfo();
		subjectPublicKeyInfo.decode(encoded);
		
		Parameters dt = (Parameters)subjectPublicKeyInfo.getAlgorithm().getParameters().getActual();
		Object mObject = dt.getActual();
		// The reference comparison tests whether the object Parameters holds is its named-curve
		// component, which shows that the named-curve alternative was decoded.
		if ( mObject == dt.getNamedCurve() ) {
			
			EcCurve curve = EcCurve.valueOf((ObjectIdentifier)mObject);
			
			switch (curve) {
			case secp192r1:
			case secp256r1:
			case secp384r1:
			case secp521r1:
			case cn_gmj_algo_sm2:
			case cn_gmj_algo_sm2_test:
			case wapi:
				return KoalEcPublicKey.createInstance(subjectPublicKeyInfo);
			case cn_gmj_pm_ecc:
				return GbEcPublicKey.createInstance(subjectPublicKeyInfo);
			default: //unknown
				return UknParamECPublicKey.createInstance(subjectPublicKeyInfo);
			}
		} else if ( mObject == dt.getEcParameters() ) {
			return KoalEcPublicKey.createInstance(subjectPublicKeyInfo);
		} else {
			return GbEcPublicKey.createInstance(subjectPublicKeyInfo);
		}
	}
	
	/**
	 * Unlike the byte-array overload, parameters that are not a named curve are treated as SM2 and
	 * so produce a KoalEcPublicKey. wapi has no case here, so it goes to the default branch. For
	 * example, a wapi OID gives KoalEcPublicKey from bytes but UknParamECPublicKey from this
	 * method.
	 */
	public static ECPublicKey createECPublicKey (final SubjectPublicKeyInfo subjectPublicKeyInfo)  throws Exception {
				
		Parameters dt = (Parameters)subjectPublicKeyInfo.getAlgorithm().getParameters().getActual();
		Object mObject = dt.getActual();
		
		// Default used when the parameters are not a named curve, which routes them to the SM2
		// case.
		ObjectIdentifier oid = Identifiers.id_cn_gmj_algo_sm2; 
		if ( mObject == dt.getNamedCurve()) {
			oid = (ObjectIdentifier)mObject;
		}
		
		EcCurve curve = EcCurve.valueOf(oid);
		
		switch (curve) {
			case secp192r1:
			case secp256r1:
			case secp384r1:
			case secp521r1:
			case cn_gmj_algo_sm2:
			case cn_gmj_algo_sm2_test:
				return KoalEcPublicKey.createInstance(subjectPublicKeyInfo);
			case cn_gmj_pm_ecc:
				return GbEcPublicKey.createInstance(subjectPublicKeyInfo);
			default: //unknown
				return UknParamECPublicKey.createInstance(subjectPublicKeyInfo);
		}
	}
	
	/**
	 * Same parameter handling as the structure overload of createECPublicKey. Only the four secp
	 * curves and the two SM2 constants yield KoalEcPrivateKey. cn_gmj_pm_ecc, wapi and unknown
	 * curves all yield GbEcPrivateKey.
	 */
	public static ECPrivateKey createECPrivateKey (byte [] encoded)  throws Exception {
		PrivateKeyInfo privateKeyInfo=new PrivateKeyInfo();
		privateKeyInfo.decode(encoded);
		
		Parameters dt = (Parameters)privateKeyInfo.getPrivateKeyAlgorithm().getParameters().getActual();
		Object mObject = dt.getActual();
		ObjectIdentifier oid = Identifiers.id_cn_gmj_algo_sm2; 
		if ( mObject == dt.getNamedCurve()) {
			oid = (ObjectIdentifier)mObject;
		}
		
		switch (EcCurve.valueOf(oid)) {
		case secp192r1:
		case secp256r1:
		case secp384r1:
		case secp521r1:
		case cn_gmj_algo_sm2:
		case cn_gmj_algo_sm2_test: 
			return KoalEcPrivateKey.createInstance(privateKeyInfo);
		default:
			return GbEcPrivateKey.createInstance(privateKeyInfo);
		}
	}
}
