package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens a link clicked in the app: UrlRouter, registered at start.
 */
public interface UriRouter {
    boolean handleUri(Context context, Uri uri);

    boolean handleUri(Context context, Uri uri, Bundle extras);
}
