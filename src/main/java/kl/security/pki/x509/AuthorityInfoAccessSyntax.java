/*
 * Holds a non-empty list of AccessDescription entries for authority information access; decoded or
 * added elements are of that class, and at least one is required.
 */
package kl.security.pki.x509;

import kl.security.asn1.SequenceOf;

/************************************************************************
 * (javabc X.509 )
 * 功能：
 *       authority information access.
 *               AuthorityInfoAccessSyntax  ::=
 *                      SEQUENCE SIZE (1..MAX) OF AccessDescription
 ************************************************************************/
public class AuthorityInfoAccessSyntax extends SequenceOf {
    public AuthorityInfoAccessSyntax() {
	this.setComponentClass(AccessDescription.class);
	this.setMinimumSize(1);
    }
    
    public AuthorityInfoAccessSyntax(String identifier) {
	this();
	setIdentifier(identifier);
    }
}
