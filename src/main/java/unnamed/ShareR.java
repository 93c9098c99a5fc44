package unnamed;

/**
 * The share module's resources, read from R.
 */
public final class ShareR {

    public static final class string {
        public static final int dd_share_app_id = R.string.dd_share_app_id;
    }
}
