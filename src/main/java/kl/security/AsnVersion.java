/*
 * Lets startup fix one version branch for the whole process: setKoalAsnVersion forwards it to
 * CertResponse, RevDetails and KeyRecRepContent, then a static flag refuses later calls.
 */
package kl.security;

import kl.security.pki.cmp.CertResponse;
import kl.security.pki.cmp.KeyRecRepContent;
import kl.security.pki.cmp.RevDetails;

public enum AsnVersion {
    V1_0_X , V1_5_X ;
    @SuppressWarnings({"StaticVariableMayNotBeInitialized", "StaticVariableUsedBeforeInitialization"})
    static boolean beenSet = false;

    /** 设置当前KoalAsn版本分支
     * @param kav 老版本（V1_0_X）还是新版本(V1_5_X)
     */
    public static void setKoalAsnVersion(AsnVersion kav) {
        // The flag is set only after all three forwards return, so a forward that throws leaves it
        // false.
        if (beenSet) {
            throw new RuntimeException("KoalAsnVersion.setKoalAsnVersion只能在系统启动时全局设定一次");
        }

        CertResponse.setKoalAsnVersion(kav);
        RevDetails.setKoalAsnVersion(kav);
        KeyRecRepContent.setKoalAsnVersion(kav);
        beenSet = true;
    }

    public static boolean isBeenSet() {
        return beenSet;
    }
}
