package unnamed;

import android.content.Context;

/**
 * Told of a link the user clicked in a message.
 */
public interface OnUrlClickListener {
    void onUrlClick(Context context, String url);
}
