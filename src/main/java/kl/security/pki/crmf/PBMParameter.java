/*
 * Defines a four-part sequence: an octet string salt, a digest algorithm identifier, an integer
 * iteration count and a second digest algorithm identifier.
 */
package kl.security.pki.crmf;

public class PBMParameter 
	extends				kl.security.asn1.Sequence
{
	private				kl.security.asn1.OctetString	mSalt;
	private				kl.security.pki.pkcs7.DigestAlgorithmIdentifier			
										mOwf;
	private				kl.security.asn1.AsnInteger		mIterationCount;
	private				kl.security.pki.pkcs7.DigestAlgorithmIdentifier	
										mMac;	
	
	public				PBMParameter()
	{
		super();
		
		mSalt = new kl.security.asn1.OctetString("algId");
		// Each part is added right after it is built, so the order of these addComponent calls is
		// the order of the parts in the sequence.
		this.addComponent(mSalt);
		mOwf = new kl.security.pki.pkcs7.DigestAlgorithmIdentifier("mOwf");
		this.addComponent(mOwf);
		mIterationCount = new kl.security.asn1.AsnInteger("mIterationCount");
		this.addComponent(mIterationCount);
		mMac = new kl.security.pki.pkcs7.DigestAlgorithmIdentifier("mMac");
		this.addComponent(mMac);
	}
	
	public				PBMParameter(String name)
	{
		this();
		this.setIdentifier(name);
	}
}
