/*
 * Holds a raw EC public key value with its curve identifier and presents it as a java.security
 * ECPublicKey. The constructor accepts only identifiers known to determineSize, which also sets
 * the bit size reported by getSize. createInstance decodes an X.509 SubjectPublicKeyInfo and takes
 * the named curve from its parameters, falling back to id_cn_gmj_algo_sm2; it keeps the public key
 * bytes as they are. getEncoded rebuilds a SubjectPublicKeyInfo from the stored bytes and caches
 * its encoding.
 */
package kl.security.ec;

import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;

import kl.security.asn1.EncodeException;
import kl.security.asn1.ObjectIdentifier;
import kl.security.ec.asn1.x962.Parameters;
import kl.security.ec.asn1.x962.X9ObjectIdentifier;
import kl.security.gb.Identifiers;
import kl.security.gb.OldIdentifiers;
import kl.security.pki.x509.AsymmetricKeyAlgorithmIdentifier;
import kl.security.pki.x509.SubjectPublicKeyInfo;


public class GbEcPublicKey implements ECPublicKey
{
	private static final long serialVersionUID= -3970438250155480621L;

	ObjectIdentifier curveOid;

	/**
	 * The caller's array is stored as passed, not cloned.
	 */
	byte[] m_keyValue;
	private String m_algorithm="EC";
	/**
	 * This default of 256 is overwritten by determineSize whenever the public constructor runs.
	 */
	private int m_size= 256;
	/**
	 * Cached encoding; null until getEncoded succeeds, and left null after an EncodeException.
	 */
	byte[] encoded;

	protected GbEcPublicKey()
	{
	}
	public GbEcPublicKey(byte[] value, ObjectIdentifier curveOid) throws Exception
	{
		m_keyValue= value;
		this.curveOid= curveOid;
		determineSize( this.curveOid );
	}
	public String getAlgorithm()
	{
		return m_algorithm;
	}

	public byte[] getEncoded()
	{
		if ( encoded == null )
		{
			Parameters param= new Parameters();
			param.setActual( param.getNamedCurve() );
			param.getNamedCurve().copy( curveOid );

			AsymmetricKeyAlgorithmIdentifier algoId= new AsymmetricKeyAlgorithmIdentifier();
			algoId.getAlgorithm().copy( X9ObjectIdentifier.id_ecPublicKey );

			// The curve identifier itself, not the Parameters wrapper, becomes the algorithm
			// parameter; param only holds the copy of curveOid.
			algoId.getParameters().setActual( param.getNamedCurve() );

			SubjectPublicKeyInfo pubKeyInfo= new SubjectPublicKeyInfo();
			pubKeyInfo.getAlgorithm().copy( algoId );
			pubKeyInfo.setPublicKeyValue( m_keyValue );
			try
			{
				encoded= pubKeyInfo.encode();
			}
			catch ( EncodeException e )
			{
				e.printStackTrace();
			}
		}
		return encoded;
	}

	private void determineSize( ObjectIdentifier oid) throws Exception
	{
		// SM2 identifiers of both the current and older sets, including the sign, enc and dh
		// variants, give 256; id_cn_gmj_pm_ecc gives 384; anything else throws.
		if ( oid.equals( Identifiers.id_cn_gmj_algo_sm2 ) || oid.equals( Identifiers.id_cn_gmj_algo_sm2_sign ) || oid.equals( Identifiers.id_cn_gmj_algo_sm2_enc )
				|| oid.equals( OldIdentifiers.id_cn_gmj_algo_sm2 ) || oid.equals( OldIdentifiers.id_cn_gmj_algo_sm2_sign ) || oid.equals( OldIdentifiers.id_cn_gmj_algo_sm2_enc )
				|| oid.equals( Identifiers.id_cn_gmj_algo_sm2_dh )
				)
		{
			m_size= 256;
		}
		else if ( oid.equals( Identifiers.id_cn_gmj_pm_ecc ) )
		{
			m_size= 384;
		}
		else
			throw new Exception( "GbEcPublicKey only support gb curves and secp192r1,secp256r1,not support:" + oid );
	}

	public int getSize()
	{
		return m_size;
	}

	public static GbEcPublicKey createInstance( byte[] encoded ) throws Exception
	{
		SubjectPublicKeyInfo keyInfo= new SubjectPublicKeyInfo();
		keyInfo.decode( encoded );

		return createInstance( keyInfo );
	}

	public static GbEcPublicKey createInstance( SubjectPublicKeyInfo keyInfo ) throws Exception
	{
		Parameters parameters= (Parameters) keyInfo.getAlgorithm().getParameters().getActual();
		ObjectIdentifier defaultOid= Identifiers.id_cn_gmj_algo_sm2;

		// This is a reference comparison. When the Parameters choice holds its named-curve
		// alternative, that identifier is used; for any other alternative the key is assigned
		// id_cn_gmj_algo_sm2.
		ObjectIdentifier oid= parameters.getActual()==parameters.getNamedCurve()? (ObjectIdentifier) parameters.getActual() : defaultOid;

		// The key bytes pass through unchanged; the only check on the result is the identifier
		// test in the constructor.
		byte[] keyValue= (byte[]) keyInfo.getPublicKeyValue();

		return new GbEcPublicKey( keyValue, oid );
	}

	public String getFormat()
	{
		{
			return "X.509";
		}
	}

	public ECParameterSpec getParams()
	{
		return null;
	}

	public ECPoint getW()
	{
		return null;
	}

}
