package unnamed;

import android.content.Context;
import android.content.Intent;

/** Where a permission request gets its context and starts its activity from. */
public interface ContextSource {
    Context getContext();

    void startActivity(Intent intent);
}
