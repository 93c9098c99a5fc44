package kl.security.gb;

import kl.security.asn1.ObjectIdentifier;

/**
 * GM/T (Chinese commercial cryptography) object identifiers, arc 1.2.156.10197, and the
 * WAPI (BWIPS) curve.
 * id_cn_gmj_algo_sm2_test and id_cn_gmj_pm_ecc have no published value: the two below are
 * this project's own private placeholders (arc 1.2.156.10197.1.301.99), distinct from every other.
 */
public class Identifiers {
    public static final ObjectIdentifier id_cn_gmj = new ObjectIdentifier("id_cn_gmj");
    public static final ObjectIdentifier id_cn_gmj_algo = new ObjectIdentifier("id_cn_gmj_algo");
    /** SM4 in ECB mode */
    public static final ObjectIdentifier id_cn_gmj_algo_sm4_ecb = new ObjectIdentifier("id_cn_gmj_algo_sm4_ecb");
    /** SM2 elliptic curve public key */
    public static final ObjectIdentifier id_cn_gmj_algo_sm2 = new ObjectIdentifier("id_cn_gmj_algo_sm2");
    /** SM2 signature (SM2-1) */
    public static final ObjectIdentifier id_cn_gmj_algo_sm2_sign = new ObjectIdentifier("id_cn_gmj_algo_sm2_sign");
    /** SM2 key exchange (SM2-2) */
    public static final ObjectIdentifier id_cn_gmj_algo_sm2_dh = new ObjectIdentifier("id_cn_gmj_algo_sm2_dh");
    /** SM2 encryption (SM2-3) */
    public static final ObjectIdentifier id_cn_gmj_algo_sm2_enc = new ObjectIdentifier("id_cn_gmj_algo_sm2_enc");
    /** SM2 test curve of GM/T 0003 (private placeholder) */
    public static final ObjectIdentifier id_cn_gmj_algo_sm2_test = new ObjectIdentifier("id_cn_gmj_algo_sm2_test");
    /** 384-bit GM ECC (private placeholder) */
    public static final ObjectIdentifier id_cn_gmj_pm_ecc = new ObjectIdentifier("id_cn_gmj_pm_ecc");
    /** SM2 signature with SM3 */
    public static final ObjectIdentifier id_cn_gmj_algo_sm2_sm3 = new ObjectIdentifier("id_cn_gmj_algo_sm2_sm3");
    /** GM/T 0010 message types */
    public static final ObjectIdentifier id_cn_gmj_std_base_security_msg = new ObjectIdentifier("id_cn_gmj_std_base_security_msg");
    public static final ObjectIdentifier id_cn_gmj_std_base_security_msg_data = new ObjectIdentifier("id_cn_gmj_std_base_security_msg_data");
    public static final ObjectIdentifier id_cn_gmj_std_base_security_msg_signedData = new ObjectIdentifier("id_cn_gmj_std_base_security_msg_signedData");
    public static final ObjectIdentifier id_cn_gmj_std_base_security_msg_envelopedData = new ObjectIdentifier("id_cn_gmj_std_base_security_msg_envelopedData");
    /** WAPI (BWIPS) 192-bit curve */
    public static final ObjectIdentifier id_bwips_crypto_ecc_curve_curve = new ObjectIdentifier("id_bwips_crypto_ecc_curve_curve");

    static {
        id_cn_gmj.setValue("1.2.156.10197");
        id_cn_gmj_algo.setValue(id_cn_gmj, "1");
        id_cn_gmj_algo_sm4_ecb.setValue(id_cn_gmj_algo, "104.1");
        id_cn_gmj_algo_sm2.setValue(id_cn_gmj_algo, "301");
        id_cn_gmj_algo_sm2_sign.setValue(id_cn_gmj_algo_sm2, "1");
        id_cn_gmj_algo_sm2_dh.setValue(id_cn_gmj_algo_sm2, "2");
        id_cn_gmj_algo_sm2_enc.setValue(id_cn_gmj_algo_sm2, "3");
        id_cn_gmj_algo_sm2_test.setValue(id_cn_gmj_algo_sm2, "99.1");
        id_cn_gmj_pm_ecc.setValue(id_cn_gmj_algo_sm2, "99.2");
        id_cn_gmj_algo_sm2_sm3.setValue(id_cn_gmj_algo, "501");
        id_cn_gmj_std_base_security_msg.setValue(id_cn_gmj, "6.1.4.2");
        id_cn_gmj_std_base_security_msg_data.setValue(id_cn_gmj_std_base_security_msg, "1");
        id_cn_gmj_std_base_security_msg_signedData.setValue(id_cn_gmj_std_base_security_msg, "2");
        id_cn_gmj_std_base_security_msg_envelopedData.setValue(id_cn_gmj_std_base_security_msg, "3");
        id_bwips_crypto_ecc_curve_curve.setValue("1.2.156.11235.1.1.2.1");
    }
}
