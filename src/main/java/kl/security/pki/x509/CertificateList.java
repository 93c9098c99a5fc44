package kl.security.pki.x509;

import kl.security.asn1.BitString;
import kl.security.asn1.Sequence;

/**
 * The CertificateList consists of three required fields:
 * the tbsCertList, the signature algorithm and the signature value.
 * The signature value contains a digital signature on the
 * ASN.1 DER encoded tbsCertList.
 */
public class CertificateList extends Sequence
{
	private TBSCertList m_tbsCertList;
	private SignatureAlgorithmIdentifier m_signatureAlgorithm;
	private BitString m_signatureValue;

	/**
	 * Components are added as tbsCertList, signatureAlgorithm, signatureValue, which is the
	 * sequence order. The signature value here is a BIT STRING.
	 */
	public CertificateList()
	{
		m_tbsCertList = new TBSCertList("tbsCertList");
		addComponent(m_tbsCertList);
		m_signatureAlgorithm = new SignatureAlgorithmIdentifier("signatureAlgorithm");
		addComponent(m_signatureAlgorithm);
		m_signatureValue = new BitString("signatureValue");
		addComponent(m_signatureValue);
	}

	public CertificateList(String identifier)
	{
		this();
		setIdentifier(identifier);
	}

	public AlgorithmIdentifier getSignatureAlgorithm()
	{
		return m_signatureAlgorithm;
	}

	public BitString getSignatureValue()
	{
		return m_signatureValue;
	}

	public TBSCertList getTbsCertList()
	{
		return m_tbsCertList;
	}
}
