package unnamed;

/**
 * The CA bridge's strings (the bare form of AppResources.Strings).
 */
public final class Strings {
    public static final int fj_ca_cert_not_empty = R.string.fj_ca_cert_not_empty;
    public static final int fj_ca_js_context_error = R.string.fj_ca_js_context_error;
    public static final int fj_ca_js_param_error = R.string.fj_ca_js_param_error;

    private Strings() {
    }
}
