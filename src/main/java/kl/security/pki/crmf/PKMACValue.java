/*
 * A two-part sequence that pairs a PBMAlgorithmIdentifier, whose parameters are a PBMParameter,
 * with a bit string named value.
 */
package kl.security.pki.crmf;

public class PKMACValue 
	extends				kl.security.asn1.Sequence
{
	private				PBMAlgorithmIdentifier		m_algId;
	private				kl.security.asn1.BitString	m_value;
	
	public				PKMACValue()
	{
		super();
		
		m_algId = new PBMAlgorithmIdentifier("algId");
		this.addComponent(m_algId);
		m_value = new kl.security.asn1.BitString("value");
		this.addComponent(m_value);
	}
	
	public				PKMACValue(String name)
	{
		this();
		this.setIdentifier(name);
	}
}
