/*
 * A sequence of a service name, an identity name and optional authentication bytes, in that order.
 * Attributes fills service and ident for both access-identity and authentication-info attributes.
 * It sets authInfo only for authentication info with a non-null entry, so access-identity entries
 * never carry it.
 */
package kl.security.pki.acrmf;

import kl.security.asn1.OctetString;
import kl.security.asn1.Sequence;
import kl.security.pki.x509.GeneralName;

public class SvceAuthInfo extends Sequence{
    private GeneralName service = new GeneralName("service");
    private GeneralName ident;
    private OctetString authInfo;

    public SvceAuthInfo(){
        super();
        this.addComponent(service);
        this.ident = new GeneralName("ident");
        this.addComponent(ident);
        this.authInfo = new OctetString("authInfo");
        this.authInfo.setOptional(true);
        this.addComponent(authInfo);
    }

    public SvceAuthInfo(String identifier){
        this();
        this.setIdentifier(identifier);
    }

    public GeneralName getService() {
        return service;
    }

    public GeneralName getIdent() {
        return ident;
    }

    public OctetString getAuthInfo() {
        return authInfo;
    }
}
