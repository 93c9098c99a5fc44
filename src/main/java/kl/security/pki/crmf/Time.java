/*
 * A choice between UTCTime and GeneralizedTime with no added tags.
 */
package kl.security.pki.crmf;

public class			Time 
	extends				kl.security.asn1.Choice
{
	private				kl.security.asn1.UTCTime	m_utcTime;
	private				kl.security.asn1.GeneralizedTime			
										m_generalTime;
	
	public				Time()
	{
		super();
		
		// Neither alternative is tagged, so their own universal tags must tell them apart. Types
		// that use Time, such as OptionalValidity, put their tags on the whole choice.
		m_utcTime = new kl.security.asn1.UTCTime("utcTime");
		this.addComponent(m_utcTime);
		m_generalTime = new kl.security.asn1.GeneralizedTime("generalTime");
		this.addComponent(m_generalTime);
	}
	
	public				Time(String name)
	{
		this();
		this.setIdentifier(name);
	}
	
	public				kl.security.asn1.UTCTime	getUtcTime()
	{
		return m_utcTime;
	}
	
	public				kl.security.asn1.GeneralizedTime
										getGeneralTime()
	{
		return m_generalTime;
	}
}
