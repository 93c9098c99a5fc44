/*
 * Wraps an EC private key in SEC encoding together with the identifier of its curve, and exposes
 * it as a java.security ECPrivateKey. Keys come in through the constructors or through
 * createInstance. createInstance decodes a PKCS#8 PrivateKeyInfo, checks the algorithm parameter
 * against the accepted SM2-family identifiers and decodes the inner key. getEncoded goes the other
 * way: it wraps the SEC encoding in a version-0 PrivateKeyInfo whose algorithm is id_ecPublicKey
 * with the curve identifier as named-curve parameter, then caches the bytes.
 */
package kl.security.ec;

import java.math.BigInteger;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECParameterSpec;

import kl.security.asn1.EncodeException;
import kl.security.asn1.ObjectIdentifier;
import kl.security.ec.asn1.sec.ECPrivateKeyOfSEC;
import kl.security.ec.asn1.x962.Parameters;
import kl.security.ec.asn1.x962.X9ObjectIdentifier;
import kl.security.gb.Identifiers;
import kl.security.gb.OldIdentifiers;
import kl.security.pki.pkcs8.PrivateKeyInfo;
import kl.security.pki.x509.AsymmetricKeyAlgorithmIdentifier;

public class GbEcPrivateKey implements ECPrivateKey
{
	private static final long serialVersionUID= -6200716006596372505L;
	ECPrivateKeyOfSEC privateKey;
	private String m_algorithm="EC";

	/**
	 * Cached PKCS#8 bytes; they stay null until getEncoded succeeds, so a failed encoding is
	 * attempted again on the next call.
	 */
	byte[] encoded;
	ObjectIdentifier curveOid;

	protected GbEcPrivateKey()
	{
	}

	/**
	 * The curve is looked up by curveOid first, so an unsupported identifier throws from
	 * CurvesUsed before any key object exists.
	 */
	public GbEcPrivateKey(BigInteger value, ObjectIdentifier curveOid) throws Exception
	{
		privateKey = ECPrivateKeyOfSEC.createInstace( CurvesUsed.getCurveParamSpecByOid(curveOid).getCurve(), value );
		this.curveOid= curveOid;
	}
	public GbEcPrivateKey( ECPrivateKeyOfSEC privateKey, ObjectIdentifier curveOid) throws Exception
	{
		this.privateKey= privateKey;
		this.curveOid= curveOid;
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
			// Selects the named-curve alternative of the Parameters choice, then copies the curve
			// identifier into it.
			param.setActual( param.getNamedCurve() );
			param.getNamedCurve().copy( curveOid );

			AsymmetricKeyAlgorithmIdentifier algoId= new AsymmetricKeyAlgorithmIdentifier();
			algoId.getAlgorithm().copy( X9ObjectIdentifier.id_ecPublicKey );
			algoId.getParameters().setActual( param );

			try
			{
				PrivateKeyInfo privateKeyInfo= new PrivateKeyInfo();
				privateKeyInfo.getVersion().setValue( BigInteger.valueOf( 0 ) );
				privateKeyInfo.getPrivateKeyAlgorithm().copy( algoId );
				privateKeyInfo.getPrivateKey().setValue( privateKey.encode() );

				encoded= privateKeyInfo.encode();
			}
			catch ( EncodeException e )
			{
				// On an encoding failure the trace is printed and encoded stays null, so this call
				// returns null.
				e.printStackTrace();
			}

		}
		return encoded;
	}

	public static GbEcPrivateKey createInstance( byte[] encoded ) throws Exception
	{
		PrivateKeyInfo keyInfo= new PrivateKeyInfo();
		keyInfo.decode( encoded );

		return createInstance( keyInfo );
	}

	/**
	 * The algorithm parameters must hold an ObjectIdentifier directly, or the cast throws
	 * ClassCastException. That identifier becomes the curveOid of the new key.
	 */
	public static GbEcPrivateKey createInstance( PrivateKeyInfo keyInfo ) throws Exception
	{
		ObjectIdentifier oid= (ObjectIdentifier) keyInfo.getPrivateKeyAlgorithm().getParameters().getActual();
		// Accepted identifiers fall through the empty block; any other identifier throws before
		// the inner key is decoded.
		if ( oid.equals( Identifiers.id_cn_gmj_algo_sm2 ) || oid.equals( Identifiers.id_cn_gmj_algo_sm2_sign ) || oid.equals( Identifiers.id_cn_gmj_algo_sm2_enc )
				|| oid.equals( OldIdentifiers.id_cn_gmj_algo_sm2 ) || oid.equals( OldIdentifiers.id_cn_gmj_algo_sm2_sign ) || oid.equals( OldIdentifiers.id_cn_gmj_algo_sm2_enc ) 
						|| oid.equals( Identifiers.id_cn_gmj_pm_ecc ) )

		{
		}
		else
			throw new Exception( "only support gb curves and secp192r1, secp256r1, secp384r1, secp521r1,not support '" + oid + "'" );

		// The PrivateKey field carries the SEC-encoded key as octets, which ECPrivateKeyOfSEC then
		// decodes.
		byte[]  privateKeyvalue= (byte[]) keyInfo.getPrivateKey().getValue();
		ECPrivateKeyOfSEC privateKey= new ECPrivateKeyOfSEC();
		privateKey.decode( privateKeyvalue );
		
		return new GbEcPrivateKey( privateKey,oid );
	}

	public String getFormat()
	{
		{
			return "PKCS#8";
		}
	}

	public ECParameterSpec getParams()
	{
		return null;
	}

	public BigInteger getS()
	{
		return null;
	}

}
