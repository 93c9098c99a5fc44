package unnamed;

import android.net.Uri;

/**
 * The EMM client's content URIs.
 */
public final class EmmUris {
    /** Daily traffic records: _id, DATE, TIME, MOBILE_TRAFFIC, WIFI_TRAFFIC, UPLOADED. */
    public static final Uri TRAFFIC_URI = Uri.parse("content://com.obvivex.emmsdk.provider/traffic");

    private EmmUris() {
    }
}
