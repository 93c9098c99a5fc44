package kl.security.pki.ess;

import kl.security.asn1.Sequence;

/**
 * essSigningCertificate
 */
public class SigningCertificate extends Sequence
{
	/**
	 * Both fields are built in the constructor, so the getters return null only if a setter was
	 * given null.
	 */
	private ESSCertIDs m_certs = new ESSCertIDs("certs");
	private PolicyInformations m_policies;
	
	public SigningCertificate()
	{
		// certs comes first and is required; policies follows and may be omitted.
		addComponent(m_certs);
		m_policies = new PolicyInformations("policies");
		m_policies.setOptional(true);
		addComponent(m_policies);
	}
	
	public SigningCertificate(String id)
	{
		this();
		setIdentifier(id);
	}

	/**
	 * @return Returns the m_certs.
	 */
	public ESSCertIDs getCerts() {
		return m_certs;
	}

	/**
	 * @param certs The m_certs to set.
	 */
	public void setCerts(ESSCertIDs certs) {
		m_certs = certs;
		setComponent(m_certs, 0);
	}

	/**
	 * @return Returns the m_policies.
	 */
	public PolicyInformations getPolicies() {
		return m_policies;
	}

	/**
	 * @param policies The m_policies to set.
	 */
	public void setPolicies(PolicyInformations policies) {
		m_policies = policies;
		setComponent(m_policies, 1);
	}
}
