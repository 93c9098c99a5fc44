package unnamed;

import android.widget.ImageView;

/**
 * Receives a dialog's header image view to fill it.
 */
public interface HeaderImageListener {
    void accept(ImageView imageView);
}
