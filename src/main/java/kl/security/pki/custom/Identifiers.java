package kl.security.pki.custom;

import kl.security.asn1.ObjectIdentifier;

/**
 * Identifiers of the CA's own (vendor-private) messages and controls.
 * Their values are found nowhere in this project: those under 1.3.6.1.4.1.99999 are this
 * project's own private placeholders, distinct from each other and from every public arc.
 */
public class Identifiers {
    public static final ObjectIdentifier id_koal_pki = new ObjectIdentifier("id_koal_pki");
    public static final ObjectIdentifier id_koal_pki_cacertreq = new ObjectIdentifier("id_koal_pki_cacertreq");
    public static final ObjectIdentifier id_koal_pki_certRevReq = new ObjectIdentifier("id_koal_pki_certRevReq");
    public static final ObjectIdentifier id_koal_pki_escrowReq = new ObjectIdentifier("id_koal_pki_escrowReq");
    public static final ObjectIdentifier id_koal_pki_userInfo = new ObjectIdentifier("id_koal_pki_userInfo");
    public static final ObjectIdentifier id_koal_pki_keynotbefore = new ObjectIdentifier("id_koal_pki_keynotbefore");
    public static final ObjectIdentifier id_koal_pki_keynotafter = new ObjectIdentifier("id_koal_pki_keynotafter");
    public static final ObjectIdentifier id_koal_pki_3des = new ObjectIdentifier("id_koal_pki_3des");
    public static final ObjectIdentifier id_regCtrl_entityType = new ObjectIdentifier("id_regCtrl_entityType");

    static {
        id_koal_pki.setValue("1.3.6.1.4.1.99999.1");
        id_koal_pki_cacertreq.setValue(id_koal_pki, "1");
        id_koal_pki_certRevReq.setValue(id_koal_pki, "2");
        id_koal_pki_escrowReq.setValue(id_koal_pki, "3");
        id_koal_pki_userInfo.setValue(id_koal_pki, "4");
        id_koal_pki_keynotbefore.setValue(id_koal_pki, "5");
        id_koal_pki_keynotafter.setValue(id_koal_pki, "6");
        id_koal_pki_3des.setValue(id_koal_pki, "7");
        id_regCtrl_entityType.setValue(id_koal_pki, "8");
    }

    /** Loads this class, so that its identifiers hold their values. */
    public static void touch() {
    }
}
