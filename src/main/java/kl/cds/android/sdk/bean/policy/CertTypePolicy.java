/*
 * Holds a released certificate-type policy, made of its release time and a list of CertType
 * entries; an entry can also be built from a plain map.
 */
package kl.cds.android.sdk.bean.policy;

import java.util.List;
import java.util.Map;

/**
 * 证书类型策略
 */
public class CertTypePolicy {
    public String release_time;
    public List<CertType> cert_type;

    public static class CertType {
        public String cert_type_id;
        public String cert_type_caption;
        public String cert_type_key_asymm_algo;
        /**
         * Boolean and Integer objects let these fields stay null when the source leaves them out.
         */
        public Boolean cert_type_is_dual_cert;
        public Integer cert_type_key_bit_length;

        /**
         * 由离线初始化参数中的 cert_type 对象构造；数字可为任意 Number
         */
        public static CertType getCertTypeFromMap(Map<String, Object> map) {
            // Each key is cast straight to its field type, so a missing key gives null while a
            // value of another type throws ClassCastException; a null map throws
            // NullPointerException.
            CertType certType = new CertType();
            certType.cert_type_id = (String) map.get("cert_type_id");
            certType.cert_type_caption = (String) map.get("cert_type_caption");
            certType.cert_type_key_asymm_algo = (String) map.get("cert_type_key_asymm_algo");
            certType.cert_type_is_dual_cert = (Boolean) map.get("cert_type_is_dual_cert");
            Number bits = (Number) map.get("cert_type_key_bit_length");
            // intValue truncates, so 2048L, 2048.0 and 2048.9 all become 2048.
            certType.cert_type_key_bit_length = bits == null ? null : bits.intValue();
            return certType;
        }

        @Override
        public String toString() {
            return "CertType{cert_type_id='" + cert_type_id + "', cert_type_caption='" + cert_type_caption
                    + "', cert_type_key_asymm_algo='" + cert_type_key_asymm_algo + "', cert_type_is_dual_cert="
                    + cert_type_is_dual_cert + ", cert_type_key_bit_length=" + cert_type_key_bit_length + "}";
        }
    }
}
