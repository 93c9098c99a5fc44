package unnamed;

import android.content.Context;

/**
 * Told when a link in a message is clicked.
 */
public interface OnUrlClickListener {
    void onUrlClick(Context context, String url);
}
