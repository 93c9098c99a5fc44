package kl.security.gb;

import kl.security.asn1.ObjectIdentifier;

/**
 * Older, vendor-private identifiers of the SM2 algorithms, still accepted when reading keys.
 * Their values are found nowhere in this project: the ones below are this project's own private
 * placeholders (arc 1.2.156.10197.1.301.98), distinct from the GM/T ones in Identifiers.
 */
public class OldIdentifiers {
    public static final ObjectIdentifier id_cn_gmj_algo_sm2 = new ObjectIdentifier("id_cn_gmj_algo_sm2");
    public static final ObjectIdentifier id_cn_gmj_algo_sm2_sign = new ObjectIdentifier("id_cn_gmj_algo_sm2_sign");
    public static final ObjectIdentifier id_cn_gmj_algo_sm2_enc = new ObjectIdentifier("id_cn_gmj_algo_sm2_enc");
    public static final ObjectIdentifier id_cn_gmj_algo_sm2_test = new ObjectIdentifier("id_cn_gmj_algo_sm2_test");

    static {
        id_cn_gmj_algo_sm2.setValue("1.2.156.10197.1.301.98");
        id_cn_gmj_algo_sm2_sign.setValue(id_cn_gmj_algo_sm2, "1");
        id_cn_gmj_algo_sm2_enc.setValue(id_cn_gmj_algo_sm2, "3");
        id_cn_gmj_algo_sm2_test.setValue(id_cn_gmj_algo_sm2, "4");
    }
}
