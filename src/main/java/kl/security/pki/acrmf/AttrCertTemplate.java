package kl.security.pki.acrmf;

import kl.security.asn1.AsnObject;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.Sequence;
import kl.security.pki.x509.AlgorithmIdentifier;
import kl.security.pki.x509.AttCertIssuer;
import kl.security.pki.x509.AttCertValidityPeriod;
import kl.security.pki.x509.AttCertVersion;
import kl.security.pki.x509.Extension;
import kl.security.pki.x509.Extensions;
import kl.security.pki.x509.Holder;
import kl.security.pki.x509.SignatureAlgorithmIdentifier;

/**
 *AttrCertTemplate  ::= Sequence {
 *	Version		[0] EXPLICIT AttrCertVersion OPTIONAL,--v1 or v2
 * 	Holder		[1] EXPLICIT Holder OPTIONAL,
 * 	Issuer		[2] EXPLICIT AttCertIssuer OPTIONAL,
 * 	Signature	[3] EXPLICIT AlgorithmIdentifier OPTIONAL,
 * 	AttrCertValidityPeriod	[4] EXPLICIT AttrCertValidityPeriod OPTIONAL,
 * 	Attribute	[5] EXPLICIT Attributes OPTIONAL,
 * 	Extensions	[6] EXPLICIT Extensions OPTIONAL }
 */
public class AttrCertTemplate extends Sequence {
	private AttCertVersion m_version;
	private Holder m_holder;
	private AttCertIssuer m_issuer;
	private SignatureAlgorithmIdentifier m_signature;
	private AttCertValidityPeriod m_attrCertValidityPeriod;
	private Attributes m_attribute;
	private Extensions m_extensions;


	public AttrCertTemplate() {
		super();
		m_version = new AttCertVersion("version");
		// Each field gets context-specific class 128 with tag numbers 0 to 6, in schema order.
		// Changing the order of these addComponent calls changes the encoding.
		m_version.setTag(128, 0, 1, true);
		addComponent(m_version);

		m_holder = new Holder("Holder");
		m_holder.setTag(128, 1, 1, true);
		addComponent(m_holder);

		m_issuer = new AttCertIssuer("AttCertIssuer");
		m_issuer.setTag(128, 2, 1, true);
		addComponent(m_issuer);
		
		// Held as SignatureAlgorithmIdentifier, but getSignature exposes it only as
		// AlgorithmIdentifier.
		m_signature = new SignatureAlgorithmIdentifier("AlgorithmIdentifier");
		m_signature.setTag(128, 3, 1, true);
		addComponent(m_signature);
		
		m_attrCertValidityPeriod = new AttCertValidityPeriod("AttCertValidityPeriod");
		m_attrCertValidityPeriod.setTag(128, 4, 1, true);
		addComponent(m_attrCertValidityPeriod);
		
		m_attribute = new Attributes("attribute");
		m_attribute.setTag(128, 5, 1, true);
		addComponent(m_attribute);
		
		m_extensions = new Extensions("extensions");
		m_extensions.setTag(128, 6, 1, true);
		addComponent(m_extensions);
	}

	public AttrCertTemplate(String identifier) {
		this();
		setIdentifier(identifier);
	}

	/**
	 * Access method for the AttrCertValidityPeriod property.
	 *
	 * @return   the current value of the property
	 */
	public AttCertValidityPeriod getAttrCertValidityPeriod() {
		return m_attrCertValidityPeriod;
	}

	/**
	 * Access method for the extensions property.
	 *
	 * @return   the current value of the property
	 */
	public Extensions getExtensions() {
		return m_extensions;
	}

	/**
	 * Access method for the m_holder property.
	 *
	 * @return   the current value of the property
	 */
	public Holder getHolder() {
		return m_holder;
	}

	/**
	 * Access method for the m_issuer property.
	 *
	 * @return   the current value of the property
	 */
	public AttCertIssuer getIssuer() {
		return m_issuer;
	}

	/**
	 * Access method for the signature property.
	 *
	 * @return   the current value of the property
	 */
	public AlgorithmIdentifier getSignature() {
		return m_signature;
	}

	/**
	 * Access method for the m_version property.
	 *
	 * @return   the current value of the property
	 */
	public AttCertVersion getVersion() {
		return m_version;
	}

	/**
	 * Appends an extension with the given id, criticality and value.
	 */
	public void addExtension(String extnID, boolean critical,
			byte[] extnValue) {
		Extension extension;
		// extnID serves as both the component identifier and the extension OID value.
		extension = new Extension(extnID);
		extension.getExtnID().setValue(extnID);
		extension.getCritical().setValue(new Boolean(critical));
		extension.setExtValue(extnValue);
		this.m_extensions.addComponent(extension);
	}

	/**
	 * Access method for the Attribute  property.
	 *
	 * @return   the current value of the property
	 */
	public Attributes getAttribute() {
		return m_attribute;
	}
	
	public void setAlgorithmIdentifierValues(ObjectIdentifier algorithmIdentifier, AsnObject parameters)
	{
		// Copies the OID into the existing signature algorithm field instead of replacing the
		// object. Parameters replace whatever was set before.
		m_signature.getAlgorithm().copy(algorithmIdentifier);
		m_signature.getParameters().setActual(parameters);
	}
	
	/**
	 * Linear scan that returns the first extension with a matching OID. With duplicates, later
	 * ones are never returned. Returns null when there is no match.
	 */
	public Extension searchExtension(ObjectIdentifier extensionId)
	{
		Extension extension = null;
		for(int i = 0; i < m_extensions.getComponentCount(); i++)
		{
			extension = (Extension) m_extensions.getComponent(i);
			if(extension.getExtnID().equals(extensionId))
				return extension;
		}
		return null;
	}
	
	/**
	 * Returns false without changing anything when optional is false. IDs are compared
	 * case-insensitively against the OID's string form. Only the first matching extension whose
	 * current value is non-empty is updated; a match with an empty value is skipped and the scan
	 * continues.
	 */
	public boolean updateExtensionValue(String extensionID, byte[] extensionValue, boolean optional)
	{
		boolean bFlag = false;
		Extension extension = null;
		for(int i = 0; i < m_extensions.getComponentCount(); i++)
		{
			extension = (Extension) m_extensions.getComponent(i);
			if(extensionID.equalsIgnoreCase(extension.getExtnID().toString()) && optional)
			{
				byte[] values = extension.getExtnValueValue();
				if(values.length > 0)
				{
					extension.getExtnValue().setValue(extensionValue);
					bFlag = true;
					break;
				}
			}
		}
		return bFlag;
	}
}
