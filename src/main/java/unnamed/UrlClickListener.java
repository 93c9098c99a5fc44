/*
 * Handles a clicked URL. tel: links open the dialer; every other URL goes to the UriRouter, with
 * its query parameters copied into a Bundle when it has any.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Set;

public class UrlClickListener implements OnUrlClickListener {

    private static final String TAG = "IMUrlClickListener";

    @Override
    public void onUrlClick(Context context, String url) {
        if (TextUtils.isEmpty(url) || context == null) {
            return;
        }

        try {
            // The prefix check is case-sensitive, so "TEL:" goes to the router instead.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                context.startActivity(intent);
                return;
            }

            UriRouter uriRouter = ServiceLocator.get(UriRouter.class);
            // If no UriRouter is registered, the click is ignored without logging.
            if (uriRouter != null) {
                Uri uri = Uri.parse(url);
                Set<String> paramKeySet = uri.getQueryParameterNames();
                if (!paramKeySet.isEmpty()) {
                    Bundle bundle = new Bundle();
                    for (String key : paramKeySet) {
                        // For a repeated key only the first value is kept; for example, ?a=1&a=2
                        // stores "1" under "a".
                        bundle.putString(key, uri.getQueryParameter(key));
                    }

                    uriRouter.handleUri(context, uri, bundle);
                } else {
                    uriRouter.handleUri(context, uri);
                }
            }
        } catch (Exception e) {
            // Failures, such as no activity able to handle the dial intent, are logged rather than
            // thrown.
            AppLogger.log("_IM_GD_", TAG, "url click:" + url, e);
        }
    }
}
