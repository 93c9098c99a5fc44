package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A step run on a captured picture before it is previewed; lower {@link #order()} runs first.
 */
public interface Interceptor {

    int order();

    /** True when this step has taken the picture and the ones after it must not run. */
    boolean intercept(Context context, Bitmap bitmap);
}
