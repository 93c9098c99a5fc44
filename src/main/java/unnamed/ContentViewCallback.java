package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Called with a bottom dialog's content view once it is created.
 */
public interface ContentViewCallback {
    void onViewCreated(Context context, View view);
}
