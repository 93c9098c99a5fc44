/*
 * Defines ECDSA-related object identifiers as static constants and assigns their dotted values in
 * a static initializer. It also builds a name-to-identifier table that getObjectIdentifier reads.
 * Lookups return these same static ObjectIdentifier instances rather than new ones.
 */
package kl.security.pki.ecc;

import java.util.HashMap;
import java.util.Map;

import kl.security.asn1.ObjectIdentifier;

/**
 * ECC加密算法相关对象标识符
 *
 */

public class Identifiers
{
	/**
	* ECDSA
	*/
	public final static ObjectIdentifier id_ansi_x9_62 = new ObjectIdentifier("id_ansi_x9_62");
	public final static ObjectIdentifier id_keyType = new ObjectIdentifier("id_keyType");
	public final static ObjectIdentifier id_ec_public_key = new ObjectIdentifier("id_ec_public_key");
	public final static ObjectIdentifier id_ellipticCurve = new ObjectIdentifier("id_ellipticCurve");
	public final static ObjectIdentifier id_ec_gf = new ObjectIdentifier("id_ec_gf");
	public final static ObjectIdentifier id_prime192v1 = new ObjectIdentifier("id_prime192v1");
	public final static ObjectIdentifier id_prime192v2 = new ObjectIdentifier("id_prime192v2");
	public final static ObjectIdentifier id_prime192v3 = new ObjectIdentifier("id_prime192v3");
	public final static ObjectIdentifier id_prime239v1 = new ObjectIdentifier("id_prime239v1");
	public final static ObjectIdentifier id_prime239v2 = new ObjectIdentifier("id_prime239v2");
	public final static ObjectIdentifier id_prime239v3 = new ObjectIdentifier("id_prime239v3");
	public final static ObjectIdentifier id_prime256v1 = new ObjectIdentifier("id_prime256v1");
	public final static ObjectIdentifier id_nist_p_256 = new ObjectIdentifier("id_nist_p_256");
	public final static ObjectIdentifier id_secp256r1 = new ObjectIdentifier("id_secp256r1");
	public final static ObjectIdentifier id_ecdsa_withSHA1 = new ObjectIdentifier("id_ecdsa_withSHA1");
	public final static ObjectIdentifier id_ecdsa_withSha224 = new ObjectIdentifier("id_ecdsa_withSha224");
	public final static ObjectIdentifier id_ecdsa_withSha256 = new ObjectIdentifier("id_ecdsa_withSha256");
	public final static ObjectIdentifier id_ecdsa_withSha384 = new ObjectIdentifier("id_ecdsa_withSha384");
	public final static ObjectIdentifier id_ecdsa_withSha512 = new ObjectIdentifier("id_ecdsa_withSha512");
	
	/**
	 * Keys are upper-case algorithm names. Several keys point to one identifier, so both the
	 * ECDSAWITHSHAn and the SHAnWITHECDSA spellings resolve.
	 */
	static Map algos = new HashMap();
	static
	{
		// Order matters here: each child is built from its parent's value plus one arc, so the
		// parent must be set first. For example, id_ec_gf becomes 1.2.840.10045.3.1 and
		// id_prime192v1 becomes 1.2.840.10045.3.1.1.
		id_ansi_x9_62.setValue("1.2.840.10045");
		id_keyType.setValue(id_ansi_x9_62, "2");
		id_ec_public_key.setValue(id_keyType, "1");
		id_ellipticCurve.setValue(id_ansi_x9_62, "3");
		id_ec_gf.setValue(id_ellipticCurve, "1");
		
		id_prime192v1.setValue(id_ec_gf, "1");
		id_prime192v2.setValue(id_ec_gf, "2");
		id_prime192v3.setValue(id_ec_gf, "3");
		id_prime239v1.setValue(id_ec_gf, "4");
		id_prime239v2.setValue(id_ec_gf, "5");
		id_prime239v3.setValue(id_ec_gf, "6");
		// Three names receive the same arc 7, giving each the value 1.2.840.10045.3.1.7, so they
		// are aliases for one curve.
		id_prime256v1.setValue(id_ec_gf, "7");
		id_nist_p_256.setValue(id_ec_gf, "7");
		id_secp256r1.setValue(id_ec_gf, "7");
		
		// The signature identifiers are set from full dotted strings instead of from a parent.
		id_ecdsa_withSHA1.setValue("1.2.840.10045.4.1");
		id_ecdsa_withSha224.setValue("1.2.840.10045.4.3.1");
		id_ecdsa_withSha256.setValue("1.2.840.10045.4.3.2");
		id_ecdsa_withSha384.setValue("1.2.840.10045.4.3.3");
		id_ecdsa_withSha512.setValue("1.2.840.10045.4.3.4");
		
		// A bare ECDSA is mapped to the SHA-1 variant.
		algos.put("ECDSA",id_ecdsa_withSHA1);
		algos.put("ECDSAWITHSHA1",id_ecdsa_withSHA1);
		algos.put("ECDSAWITHSHA224",id_ecdsa_withSha224);
		algos.put("ECDSAWITHSHA256",id_ecdsa_withSha256);
		algos.put("ECDSAWITHSHA384",id_ecdsa_withSha384);
		algos.put("ECDSAWITHSHA512",id_ecdsa_withSha512);
		
		algos.put("SHA1WITHECDSA",id_ecdsa_withSHA1);
		algos.put("SHA224WITHECDSA",id_ecdsa_withSha224);
		algos.put("SHA256WITHECDSA",id_ecdsa_withSha256);
		algos.put("SHA384WITHECDSA",id_ecdsa_withSha384);
		algos.put("SHA512WITHECDSA",id_ecdsa_withSha512);
		
	}
	
	/**
	 * Upper-cases the name before lookup, so case does not matter: sha256withEcdsa becomes
	 * SHA256WITHECDSA and yields 1.2.840.10045.4.3.2. An unknown name returns null. A null
	 * argument throws NullPointerException from toUpperCase.
	 */
	public static ObjectIdentifier getObjectIdentifier(String string)
	{
		return ((ObjectIdentifier)algos.get(string.toUpperCase()));
	}
}
