package unnamed;

import android.graphics.Bitmap;

/**
 * The camera screen, as its fragments call it.
 */
public interface CameraCallback {

    void navToCameraPreview();

    void navToImagePreview(Bitmap bitmap);
}
