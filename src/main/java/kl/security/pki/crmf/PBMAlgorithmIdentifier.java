/*
 * Builds an algorithm identifier whose parameters field holds a new PBMParameter; the named
 * constructor also sets the identifier.
 */
package kl.security.pki.crmf;

public class PBMAlgorithmIdentifier 
	extends				kl.security.pki.x509.AlgorithmIdentifier
{
	public				PBMAlgorithmIdentifier()
	{
		super();
		
		super.getParameters().setActual(new PBMParameter());
	}
	
	public				PBMAlgorithmIdentifier(String name)
	{
		this();
		this.setIdentifier(name);
	}
}
