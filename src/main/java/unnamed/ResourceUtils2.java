package unnamed;

/**
 * R-like holder of the read-and-sign messages; the values are read from the generated R.
 */
public final class ResourceUtils2 {
    private ResourceUtils2() {
    }

    public static final class string {
        public static final int doc_sign_common_error = R.string.doc_sign_common_error;
        public static final int doc_sign_input_alert = R.string.doc_sign_input_alert;
        public static final int doc_sign_upload_error_alert = R.string.doc_sign_upload_error_alert;
        public static final int doc_sign_upload_success_alert = R.string.doc_sign_upload_success_alert;
        public static final int doc_sign_uploading = R.string.doc_sign_uploading;
        public static final int dosign_unsubscribe_no_channel = R.string.dosign_unsubscribe_no_channel;
    }
}
