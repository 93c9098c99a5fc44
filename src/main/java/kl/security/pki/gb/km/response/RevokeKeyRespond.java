/*
 * Answers a revoke request with a sequence holding only the user's certificate serial number,
 * exposed through getUserCertNo as the live component.
 */
package kl.security.pki.gb.km.response;

import kl.security.asn1.Sequence;
import kl.security.pki.x509.CertificateSerialNumber;

public class RevokeKeyRespond extends Sequence
{
	
	private CertificateSerialNumber userCertNo = new CertificateSerialNumber("userCertNo");
	
	
	
	public RevokeKeyRespond()
	{
		addComponent(userCertNo);
	}
	
	 public RevokeKeyRespond(String identifier) {
			this();
			setIdentifier(identifier);
		}
	 
	 public CertificateSerialNumber getUserCertNo()
	 {
		 return userCertNo;
	 }
}
