package kl.security.pki.cmp;

import kl.security.AsnVersion;

/**
 * The content of a CMP key recovery response. Only the form switch is used here: the layout
 * (old V1_0_X or new V1_5_X) the messages of this class follow.
 */
public class KeyRecRepContent {

    private static AsnVersion m_koalAsnVersion = AsnVersion.V1_5_X;

    public static void setKoalAsnVersion(AsnVersion koalAsnVersion) {
        m_koalAsnVersion = koalAsnVersion;
    }
}
