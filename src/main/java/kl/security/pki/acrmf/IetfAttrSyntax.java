/*
 * A two-part sequence: a specially tagged GeneralNames policyAuthority, then a values list of
 * single values, added in that order. Attributes fills only values for charging identity and group
 * and leaves policyAuthority empty.
 */
package kl.security.pki.acrmf;

import kl.security.asn1.Sequence;
import kl.security.pki.x509.GeneralNames;

public class IetfAttrSyntax extends Sequence{
    GeneralNames policyAuthority = new GeneralNames("policyAuthority");
    IetfAttrSyntaxValues values;

    public IetfAttrSyntax(){
        super();
        this.policyAuthority.setTag(128, 0, 2, true);
        this.addComponent(policyAuthority);
        this.values = new IetfAttrSyntaxValues("values");
        this.addComponent(values);
    }

    public IetfAttrSyntax(String identifier){
        this();
        this.setIdentifier(identifier);
    }

    public GeneralNames getPolicyAuthority() {
        return policyAuthority;
    }

    public IetfAttrSyntaxValues getValues() {
        return values;
    }
}
