/*
 * Pairs a PublicationMethod with an optional GeneralName identified as controls. The method is a
 * required component, while the name is marked optional.
 */
package kl.security.pki.acrmf;

import kl.security.asn1.Sequence;
import kl.security.pki.x509.GeneralName;

public class PubInfo extends Sequence{
    private PublicationMethod m_pubMethod = new PublicationMethod("PublicationMethod");
    private GeneralName m_pubLocation;

    public PubInfo(){
        super();
        this.addComponent(m_pubMethod);
        this.m_pubLocation = new GeneralName("controls");
        this.m_pubLocation.setOptional(true);
        this.addComponent(m_pubLocation);
    }

    public PubInfo(String identifier){
        this();
        this.setIdentifier(identifier);
    }
}
