package kl.security.pki.crmf;

/**
 * Validity window with both bounds carried as Time choices under their own context tags.
 */
public class OptionalValidity 
	extends				kl.security.asn1.Sequence
{
	private				Time						m_notBefore;
	private				Time						m_notAfter;
	
	public				OptionalValidity()
	{
		super();
		
		m_notBefore = new Time("notBefore");
		// Context-specific tag 0 marks notBefore, and tag 1 marks notAfter, so either bound can be
		// told apart from the other. A tag on a CHOICE is always explicit.
		m_notBefore.setTag(128, 0, 2, true);
		this.addComponent(m_notBefore);
		m_notAfter = new Time("notAfter");
		m_notAfter.setTag(128, 1, 2, true);
		this.addComponent(m_notAfter);
	}
	
	public				OptionalValidity(String name)
	{
		this();
		this.setIdentifier(name);
	}
	
	public				Time						getNotAfter()
	{
		return m_notAfter;
	}
	
	public				Time						getNotBefore()
	{
		return m_notBefore;
	}
}
