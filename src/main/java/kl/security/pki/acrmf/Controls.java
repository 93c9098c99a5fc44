/*
 * A SEQUENCE OF whose elements are the x509 package's Attribute class, not this package's
 * Attribute.
 */
package kl.security.pki.acrmf;

import kl.security.asn1.SequenceOf;

public class Controls extends SequenceOf{
    public Controls(){
        super();
        super.setComponentClass(kl.security.pki.x509.Attribute.class);
    }

    public Controls(String identifier){
        this();
        this.setIdentifier(identifier);
    }
}
