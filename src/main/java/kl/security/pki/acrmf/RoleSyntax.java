/*
 * A sequence of a specially tagged roleAuthority list followed by a specially tagged roleName.
 * Attributes leaves roleAuthority empty and sets roleName to its URI alternative holding the role
 * string, which getRole reads back.
 */
package kl.security.pki.acrmf;

import kl.security.asn1.Sequence;
import kl.security.pki.x509.GeneralName;
import kl.security.pki.x509.GeneralNames;

public class RoleSyntax extends Sequence {
    private GeneralNames roleAuthority = new GeneralNames("roleAuthority");
    private GeneralName roleName;

    public RoleSyntax(){
        super();
        this.roleAuthority.setTag(128, 0, 2, true);
        this.addComponent(roleAuthority);
        this.roleName = new GeneralName("roleName");
        this.roleName.setTag(128, 1, 2, false);
        this.addComponent(roleName);
    }

    public RoleSyntax(String identifier){
        this();
        this.setIdentifier(identifier);
    }

    public GeneralNames getRoleAuthority() {
        return roleAuthority;
    }

    public GeneralName getRoleName() {
        return roleName;
    }
}
