package kl.security.pki.x509;

import java.util.Date;

import kl.security.asn1.AsnObject;
import kl.security.asn1.Null;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;
import kl.security.pki.x520.Identifiers;
import kl.security.util.Base64;

/**
 * Every getter below casts getToBeSigned() to ToBeSigned. The body must stay the ToBeSigned
 * instance the constructor installs, or those getters throw ClassCastException.
 */
public class Certificate extends SIGNED
{
	/**
	 * The "To Be Signed" object for this certificate
	 *
	 */
	public class ToBeSigned extends Sequence
	{
		private Version mVersion;
		private CertificateSerialNumber mSerialNumber;
		private SignatureAlgorithmIdentifier mSignature;
		private Name mIssuer;
		private Validity mValidity;
		private Name mSubject;
		private SubjectPublicKeyInfo mSubjectPublicKeyInfo;
		private UniqueIdentifier mIssuerUniqueID;
		private UniqueIdentifier mSubjectUniqueID;
		private Extensions mExtensions;

		/**
		 * Create the certificate as a sequence.
		 * The version is tagged and defaults to v1, so a version 1
		 * certificate does not include the version attribute.
		 */
		public ToBeSigned()
		{
			// Components are added in the TBSCertificate field order, and the add order sets the
			// sequence order, so do not reorder them. Tags 0 to 3 are the context tags [0] to [3]
			// of version, issuerUniqueID, subjectUniqueID and extensions.
			mVersion = new Version("version");
			mVersion.setTag(128, 0, 2, false);
			mVersion.setDefaultValue(Version.v1);
			addComponent(mVersion);
			mSerialNumber = new CertificateSerialNumber("serialNumber");
			addComponent(mSerialNumber);
			mSignature = new SignatureAlgorithmIdentifier("signature");
			addComponent(mSignature);
			mIssuer = new Name("issuer");
			addComponent(mIssuer);
			mValidity = new Validity("validity");
			addComponent(mValidity);
			mSubject = new Name("subject");
			addComponent(mSubject);
			mSubjectPublicKeyInfo = new SubjectPublicKeyInfo("subjectPublicKeyInfo");
			addComponent(mSubjectPublicKeyInfo);
			mIssuerUniqueID = new UniqueIdentifier("issuerUniqueID");
			mIssuerUniqueID.setTag(128, 1, 1, true);
			addComponent(mIssuerUniqueID);
			mSubjectUniqueID = new UniqueIdentifier("subjectUniqueID");
			mSubjectUniqueID.setTag(128, 2, 1, true);
			addComponent(mSubjectUniqueID);
			mExtensions = new Extensions("extensions");
			mExtensions.setTag(128, 3, 2, true);
			addComponent(mExtensions);
		}

		/**
		 * Constructor creates a certificate with an identifier.
		 * @param identifier	String defines the value of the identifier
		 * 						field of this object.  This is used to allow
		 * 						a certificate from a signature to be identified
		 * 						as a certificate.
		 */
		public ToBeSigned(String identifier)
		{
			this();
			setIdentifier(identifier);
		}
	};

	/**
	 * Create a certificate object.
	 */
	public Certificate()
	{
		setToBeSigned(new ToBeSigned("tbs"));
	}

	/**
	 * Create a certificate object.
	 * @param identifier	String defines the value of the identifier field.
	 * 						Used to identify the certificate after it comes
	 * 						from a signed object.
	 */
	public Certificate(String identifier)
	{
		this();
		setIdentifier(identifier);
	}

	/**
	 * Define the value of the algorithm identifier.
	 * @param id	algorithm object identifier
	 * @param parameters	asnObject defining the parameters for the
	 * 						algorithm.  If this value is null, an ASN
	 * 						"NULL" is inserted.
	 */
	public void setAlgorithmIdentifierValues(ObjectIdentifier id, AsnObject parameters)
	{
		// The outer signature algorithm and the signature field inside the body get the same
		// identifier. X.509 requires these two to match, so always change them together.
		super.setAlgorithmIdentifierValues(id, parameters);

		getToBeSignedSignature().getAlgorithm().copy(id);

		// A null parameters value becomes an ASN.1 NULL inside the body. The value passed to the
		// superclass is left as given.
		if (parameters == null)
		{
			getToBeSignedSignature().getParameters().setActual(new Null("null"));
		}
		else
		{
			getToBeSignedSignature().getParameters().setActual(parameters);
		}
	}

	public Version getVersion()
	{
		return ((ToBeSigned)getToBeSigned()).mVersion;
	}

	public CertificateSerialNumber getSerialNumber()
	{
		return ((ToBeSigned)getToBeSigned()).mSerialNumber;
	}

	public AlgorithmIdentifier getToBeSignedSignature()
	{
		return ((ToBeSigned)getToBeSigned()).mSignature;
	}

	public Name getIssuer()
	{
		return ((ToBeSigned)getToBeSigned()).mIssuer;
	}

	public Validity getValidity()
	{
		return ((ToBeSigned)getToBeSigned()).mValidity;
	}

	public Name getSubject()
	{
		return ((ToBeSigned)getToBeSigned()).mSubject;
	}

	public SubjectPublicKeyInfo getSubjectPublicKeyInfo()
	{
		return ((ToBeSigned)getToBeSigned()).mSubjectPublicKeyInfo;
	}

	public UniqueIdentifier getIssuerUniqueID()
	{
		return ((ToBeSigned)getToBeSigned()).mIssuerUniqueID;
	}

	public UniqueIdentifier getSubjectUniqueID()
	{
		return ((ToBeSigned)getToBeSigned()).mSubjectUniqueID;
	}

	public Extensions getExtensions()
	{
		return ((ToBeSigned)getToBeSigned()).mExtensions;
	}
	/**
	 * Get the "common name" from the certificates subject.
	 * @return	String return the value of the common name or null if the name does not exist.
	 */
	public String getSubjectCommonName()
	{
		// Identifiers.touch() runs before any Identifiers field is read. The other name getters
		// keep the same order.
		Identifiers.touch();
		return getSubject().getAttributeValue(Identifiers.commonName);
	}

	/**
	 * Get the "Email Address" from the subject "RSA Data Security Email Address" field.
	 * @return	String return the value of the email address field or null if the name does not exist.
	 */
	public String getSubjectEmailAddress()
	{
		Identifiers.touch();
		return getSubject().getAttributeValue(Identifiers.rsaEmailAddr);
	}

	/**
	 * Get the "common name" from the certificates issuer.
	 * @return	String return the value of the common name or null if the name does not exist from the issuer.
	 */
	public String getIssuerCommonName()
	{
		Identifiers.touch();
		return getIssuer().getAttributeValue(Identifiers.commonName);
	}

	/**
	 * Get the translated date from the certificates "not before" field.
	 * @return	Date - object containing the date/time.
	 */
	public Date getValidFromValue()
	{
		// The cast assumes notBefore holds a Date value, either decoded or set.
		return (Date)getValidity().getNotBefore().getValue();
	}

	/**
	 * Get the translated date from the certificates "not after" field.
	 * @return	Date - object containing the date/time.
	 */
	public Date getValidToValue()
	{
		return (Date)getValidity().getNotAfter().getValue();
	}

	/**
	 * Search the extensions for a named extension and
	 * return the value if the search was successfule, null if there is no matching extension.
	 * @param identifier ObjectIdentifier - name of the extension to search for.
	 * @return OctetString - value of the uninterpreted extension attribute, null for no match.
	 */
	public OctetString getExtension(ObjectIdentifier identifier)
	{
		// Scans in order and returns the first match, so with duplicate identifiers only the first
		// extension is seen. With no extensions the loop does not run and the method returns null.
		// The result is the raw extnValue, which callers must decode themselves.
		Extensions extensions = getExtensions();
		for (int index = 0; index < extensions.getComponentCount(); index += 1)
		{
			Extension extension = extensions.getExtension(index);
			if (extension.getExtnID().equals(identifier))
			{
				return extension.getExtnValue();
			}
		}
		return null;
	}

	public java.security.PublicKey getPublicKey()
	{
		return getSubjectPublicKeyInfo().getPublicKey();
	}
	/**
	 * Converts by encoding this certificate and parsing the bytes with the JCA X.509
	 * CertificateFactory. Any exception from encoding or parsing is swallowed and the method
	 * returns null, so callers must check for null.
	 */
	public java.security.cert.X509Certificate certKoal2Java()
	{
		java.security.cert.X509Certificate  x509 =null;
		try
		{
		java.security.cert.CertificateFactory cf =
		java.security.cert.CertificateFactory.getInstance("X.509");

		java.io.ByteArrayInputStream in =
		new java.io.ByteArrayInputStream(this.encode());
		x509 = (java.security.cert.X509Certificate)cf.generateCertificate(in);


		}
		catch(Exception e)
		{
			
		}

		return x509;

	}
		

	/**
	 * Self-check that decodes an embedded Base64 certificate and prints a message if a public key
	 * can be read from it.
	 */
	public static void main(String args[])
	{
		Certificate cert = new Certificate();
		try
	{
		
			cert.decode(Base64.decode("MIICjjCCAfegAwIBAgIMFRwT3giuL5YpM4tNMA0GCSqGSIb3DQEBBQUAMDsxCzAJBgNVBAYTAkNOMQwwCgYDVQQKEwNQS0kxDTALBgNVBAsTBEtPQUwxDzANBgNVBAMTBlRFU1RDQTAeFw0wMzEwMjAxMDE0MzBaFw0wNTEwMTkxMDE0MzBaMF4xGDAWBgNVBAMTDzY2MDIwOTg3NjU0MzIxMDENMAsGA1UEKhMEa2luZzEXMBUGA1UEARMONjYwMjY2NjYwOTg3MDMxCzAJBgNVBAYTAkNOMQ0wCwYDVQQUEwQzMjM0MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDMgyyzSjfD+MG6plBsYV0GWgzt/abUG1Qb+NNwrsdBlnt7GJT1mhiT/Qf31itJR5kGojbTssrvxgu6BH8QqU613P9QB05VISUvmOCh1YYGXW6YHJQgKGW++pxsfryIlcn4o2wILLoZxjoeue6NAIJ+kx6gkAecy3I4U1rjYeHXGQIDAQABo3QwcjBwBgNVHR8EaTBnMGWgY6BhpF8wXTEQMA4GA1UEChMHYWJjdGVzdDEcMBoGA1UECxMTQ1JMRGlzdHJpYnV0ZVBvaW50czEPMA0GA1UECxMGVEVTVENBMRowGAYDVQQDExFlbnRpdHlpZDdncm91cGlkMDANBgkqhkiG9w0BAQUFAAOBgQAdNEEq3dv8m0nu96TN6k7ETMa45gf+bdNS4x9p6pvEUHxS7Y3fYl/IszsARhK5Le7ZBxxPanA+J/X/DMNba7JS7io/aOf6xUOJLOvNh5FrryVMAhN0DHofnwbUH4uyNk0ljLS0x8M0cNAbCzaHI+an6V0YIfm1ekt0a74f537mzQ=="
							.getBytes()));
			if(cert.getPublicKey() !=null)
				System.out.println("Get Key success");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}


	}
}
