/*
 * Builds the authority key identifier sequence with three components in fixed positions 0, 1 and
 * 2, each given a context tag whose second setTag argument matches the [0], [1] and [2] numbers in
 * the definition. The setters swap both the field and the sequence slot, so getters and encoding
 * stay in step.
 */
package kl.security.pki.x509;

import kl.security.asn1.Sequence;

/************************************************************************
 * (javabc X.509 RFC3280)
 * 功能：
 *       The authority key identifier extension provides a means of 
 *       identifying the public key corresponding to the private key used to sign a CRL.
 *               AuthorityKeyIdentifier ::= SEQUENCE 
 *               {
 *               		keyIdentifier				[0] KeyIdentifier            		OPTIONAL,
 *               		authorityCertIssuer     	[1] GeneralNames                		OPTIONAL,
 *               		authorityCertSerialNumber	[2] CertificateSerialNumber    		OPTIONAL 
 *               }
 ************************************************************************/
public class AuthorityKeyIdentifier extends Sequence {
    private KeyIdentifier keyIdentifier;
    private GeneralNames authorityCertIssuer;
    private CertificateSerialNumber authorityCertSerialNumber;

    public AuthorityKeyIdentifier() {
	keyIdentifier = new KeyIdentifier("keyIdentifier");
	// The second setTag argument, 0 here, 1 and 2 below, matches the bracketed tag number of each
	// component in the definition.
	keyIdentifier.setTag(128, 0, 1, true);
        addComponent(keyIdentifier);

	authorityCertIssuer = new GeneralNames("authorityCertIssuer");
	authorityCertIssuer.setTag(128, 1, 1, true);
        addComponent(authorityCertIssuer);
        
        authorityCertSerialNumber = new CertificateSerialNumber("authorityCertSerialNumber");
        authorityCertSerialNumber.setTag(128, 2, 1, true);
	addComponent(authorityCertSerialNumber);
    }

    public AuthorityKeyIdentifier(String identifier) {
	this();
	setIdentifier(identifier);
    }
    

    public GeneralNames getAuthorityCertIssuer() {
        return authorityCertIssuer;
    }
    
    public CertificateSerialNumber getAuthorityCertSerialNumber() {
        return authorityCertSerialNumber;
    }
    
    public KeyIdentifier getKeyIdentifier() {
        return keyIdentifier;
    }
    
    public void setAuthorityCertIssuer(GeneralNames authorityCertIssuer) {
        this.authorityCertIssuer = authorityCertIssuer;
        // Slot 1 is where the constructor placed authorityCertIssuer; the replacement does not
        // receive the constructor's setTag call, so it carries only the tag its caller gave it.
        setComponent(this.authorityCertIssuer, 1);
    }
    
    public void setAuthorityCertSerialNumber(CertificateSerialNumber authorityCertSerialNumber) {
        this.authorityCertSerialNumber = authorityCertSerialNumber;
        // Slot 2 holds the serial number, matching the constructor's order.
        setComponent(this.authorityCertSerialNumber, 2);
    }
    
    public void setKeyIdentifier(KeyIdentifier keyIdentify) {
        this.keyIdentifier = keyIdentify;
        // Slot 0 holds the key identifier, matching the constructor's order.
        setComponent(this.keyIdentifier, 0);
    }

}
