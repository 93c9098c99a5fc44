/*
 * Declares one hook that maps an Android Bitmap to a resulting Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapProcessor {

    Bitmap transform(Bitmap bitmap);
}
