package unnamed;

/**
 * Settings of the read-and-sign flow: whether the pen stroke style is always on, and where signed
 * files are uploaded (the app's setting doc_sign_upload_url).
 */
public final class DocSignConfig {
    private static volatile boolean forceSupportPen;
    private static volatile String uploadUrl;

    private DocSignConfig() {
    }

    public static boolean isForceSupportPen() {
        return forceSupportPen;
    }

    public static String getUploadUrl() {
        if (uploadUrl == null) {
            return AppContextHolder.getInstance().getContext().getString(R.string.doc_sign_upload_url);
        }
        return uploadUrl;
    }

    public static void setUploadUrl(String url) {
        uploadUrl = url;
    }
}
