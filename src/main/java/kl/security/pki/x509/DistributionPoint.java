package kl.security.pki.x509;

import kl.security.asn1.Sequence;

/**
 * Each DistributionPoint is used to convey information about a
 * single CRL.
 *
 * The DistributionPoint type is defined as follows:
 *
 * DistributionPoint ::= SEQUENCE {
 * 	distributionPoint       [0]     DistributionPointName OPTIONAL,
 * 	reasons                 [1]     ReasonFlags OPTIONAL,
 * 	cRLIssuer               [2]     GeneralNames OPTIONAL }
 */
public class DistributionPoint extends Sequence
{
	private DistributionPointName m_distributionPoint;
	private ReasonFlags m_reasons;
	private GeneralNames m_crlIssuer;

	public DistributionPoint()
	{
		// Tags 0, 1 and 2 give the [0], [1] and [2] of the definition above. The sequence order
		// must stay distributionPoint, reasons, cRLIssuer.
		m_distributionPoint = new DistributionPointName("distributionPoint");
		m_distributionPoint.setTag(128, 0, 2, true);
		addComponent(m_distributionPoint);
		m_reasons = new ReasonFlags("reasons");
		m_reasons.setTag(128, 1, 2, true);
		addComponent(m_reasons);
		m_crlIssuer = new GeneralNames("cRLIssuer");
		m_crlIssuer.setTag(128, 2, 2, true);
		addComponent(m_crlIssuer);
	}

	public DistributionPoint(String identifier)
	{
		this();
		setIdentifier(identifier);
	}
	public DistributionPointName getDistributionPoint()
	{
		return m_distributionPoint;
	}
	public GeneralNames getCrlIssuer()
	{
		return m_crlIssuer;
	}
	public ReasonFlags getReasons()
	{
		return m_reasons;
	}
}
