/*
 * Mirrors selected string resource ids as constants in two nested classes, so callers can use
 * either name. Each field equals its R.string id.
 */
package unnamed;

/**
 * The app's CA strings, under both names the code uses (Strings and string), read from R.
 */
public final class AppResources {

    public static final class Strings {
        public static final int fujian_server_address = R.string.fujian_server_address;
        public static final int fj_ca_input_cert_pwd = R.string.fj_ca_input_cert_pwd;
        public static final int fj_ca_need_cert_pwd = R.string.fj_ca_need_cert_pwd;
        public static final int fj_ca_pwd_not_empty = R.string.fj_ca_pwd_not_empty;
        public static final int fj_ca_cert_not_empty = R.string.fj_ca_cert_not_empty;
        public static final int account_cancel = R.string.account_cancel;
        public static final int account_sure = R.string.account_sure;
    }

    /**
     * Holds only the sign key id; the other strings are under Strings.
     */
    public static final class string {
        public static final int fujian_ca_sign_key = R.string.fujian_ca_sign_key;
    }
}
