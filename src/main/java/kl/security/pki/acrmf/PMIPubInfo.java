/*
 * A sequence of an integer identified as pubMethod followed by a list of PubInfo entries. It
 * defines no getters, so its parts are reached through the inherited Sequence methods.
 */
package kl.security.pki.acrmf;

import kl.security.asn1.AsnInteger;
import kl.security.asn1.Sequence;
import kl.security.asn1.SequenceOf;

public class PMIPubInfo extends Sequence{
    private AsnInteger m_action = new AsnInteger("pubMethod");
    private SequenceOf m_pubInfos;

    public PMIPubInfo(){
        super();
        this.addComponent(m_action);
        this.m_pubInfos = new SequenceOf("PubInfos");
        this.m_pubInfos.setComponentClass(PubInfo.class);
        this.addComponent(m_pubInfos);
    }

    public PMIPubInfo(String identifier){
        this();
        this.setIdentifier(identifier);
    }
}
