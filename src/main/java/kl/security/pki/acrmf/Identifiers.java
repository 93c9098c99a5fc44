/*
 * Holds constants for the attribute types of attribute certificates, and the static initializer
 * fills in their dotted values when the class loads.
 */
package kl.security.pki.acrmf;

import kl.security.asn1.ObjectIdentifier;

/**
 * Attribute certificate attribute types (RFC 5755).
 */
public class Identifiers {
    public static final ObjectIdentifier id_aca = new ObjectIdentifier("id_aca");
    public static final ObjectIdentifier id_aca_authenticationInfo = new ObjectIdentifier("id_aca_authenticationInfo");
    public static final ObjectIdentifier id_aca_accessIdentity = new ObjectIdentifier("id_aca_accessIdentity");
    public static final ObjectIdentifier id_aca_chargingIdentity = new ObjectIdentifier("id_aca_chargingIdentity");
    public static final ObjectIdentifier id_aca_group = new ObjectIdentifier("id_aca_group");
    public static final ObjectIdentifier id_at_role = new ObjectIdentifier("id_at_role");

    static {
        // id_aca is set before its four children, whose values extend it, so id_aca_group becomes
        // 1.3.6.1.5.5.7.10.4.
        id_aca.setValue("1.3.6.1.5.5.7.10");
        id_aca_authenticationInfo.setValue(id_aca, "1");
        id_aca_accessIdentity.setValue(id_aca, "2");
        id_aca_chargingIdentity.setValue(id_aca, "3");
        id_aca_group.setValue(id_aca, "4");
        // Role comes from the X.500 attribute arc 2.5.4 and not from the id-aca arc, so it is set
        // with its full value.
        id_at_role.setValue("2.5.4.72");
    }
}
