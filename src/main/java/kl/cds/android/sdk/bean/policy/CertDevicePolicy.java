/*
 * Holds the cert-device policy: a release time and a list of per-device entries. It also keeps two
 * static csp-name lists used to classify devices: isSoftDev accepts both the v1.0 and v2.0
 * constants, while isSksDev accepts only v2.0.
 */
package kl.cds.android.sdk.bean.policy;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CertDevicePolicy {
    public static final String R_Koal_File_Store_V1_0 = "KOAL File Store v1.0";
    public static final String R_Koal_File_Store_V2_0 = "KOAL File Store v2.0";

    /**
     * final fixes only the list references; the LinkedLists themselves stay public and mutable.
     * contains matches with equals, so names must match exactly, including case.
     */
    public static final List<String> mCspList = new LinkedList<String>();
    public static final List<String> mCspSKSList = new LinkedList<>();

    static {
        mCspList.add(R_Koal_File_Store_V1_0);
        mCspList.add(R_Koal_File_Store_V2_0);
        mCspSKSList.add(R_Koal_File_Store_V2_0);
    }

    public static boolean isSoftDev(String cspName) {
        return mCspList.contains(cspName);
    }

    public static boolean isSksDev(String cspName) {
        return mCspSKSList.contains(cspName);
    }

    public String release_time;
    public List<CertDevice> cert_device;

    public CertDevicePolicy() {
        // The constructor starts cert_device as an empty list rather than null, while release_time
        // stays null until set.
        this.cert_device = new ArrayList<CertDevice>();
    }

    public static class CertDevice {
        public Boolean cert_device_supported_delete_and_create_app;
        public String cert_device_csp_name;
        public Boolean cert_device_is_support_get_sn;
        public String cert_device_manufacture;
        public String cert_device_ext;
        public String cert_device_model;
        /**
         * Boxed Boolean fields can be null, which is distinct from false when these flags are
         * read.
         */
        public Boolean cert_device_is_forced_pin_input;
        public String cert_device_default_app_name;
    }
}
