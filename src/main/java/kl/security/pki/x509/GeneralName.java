/*
 * CHOICE among six forms of general name: otherName, rfc822Name, dNSName, a directory Name,
 * uniformResourceIdentifier and iPAddress. Each form gets its own tag number through setTag (0, 1,
 * 2, 4, 6 and 7), so encoded data selects exactly one alternative. getName returns a value only
 * for the directory-name form, and it reads that form's CN attribute.
 */
package kl.security.pki.x509;

import kl.security.asn1.Choice;
import kl.security.asn1.IA5String;
import kl.security.asn1.OctetString;

public class GeneralName extends Choice
{
	private OtherName m_otherName;
	private IA5String m_rfc822Name;
	private IA5String m_dNSName;
	private Name m_directoryName;
	private IA5String m_uniformResourceIdentifier;
	private OctetString m_iPAddress;

	public GeneralName()
	{
		m_otherName = new OtherName("otherName");
		m_otherName.setTag(128, 0, 1, false);
		addComponent(m_otherName);
		m_rfc822Name = new IA5String("rfc822Name");
		m_rfc822Name.setTag(128, 1, 1, false);
		addComponent(m_rfc822Name);
		m_dNSName = new IA5String("dNSName");
		m_dNSName.setTag(128, 2, 1, false);
		addComponent(m_dNSName);
		m_directoryName = new Name("directoryName");
		m_directoryName.setTag(128, 4, 2, false);
		addComponent(m_directoryName);
		m_uniformResourceIdentifier = new IA5String("uniformResourceIdentifier");
		m_uniformResourceIdentifier.setTag(128, 6, 1, false);
		addComponent(m_uniformResourceIdentifier);
		m_iPAddress = new OctetString("iPAddress");
		m_iPAddress.setTag(128, 7, 1, false);
		addComponent(m_iPAddress);
	}

	public GeneralName(String identifier)
	{
		this();
		setIdentifier(identifier);
	}
	public Name getDirectoryName()
	{
		return m_directoryName;
	}
	public IA5String getDNSName()
	{
		return m_dNSName;
	}
	public OctetString getIPAddress()
	{
		return m_iPAddress;
	}
	public IA5String getRfc822Name()
	{
		return m_rfc822Name;
	}
	public IA5String getUniformResourceIdentifier()
	{
		return m_uniformResourceIdentifier;
	}

	public String getName()
	{
		// This is an identity comparison, so the CN is read only when the selected alternative is
		// this exact directoryName object. For example, a choice holding a dNSName returns null.
		if (getActual() == getDirectoryName())
		{
			return getDirectoryName().getRDNValue("CN");
		}
		else
		{
			return null;
		}
	}
	public OtherName getOtherName()
	{
		return m_otherName;
	}
}
