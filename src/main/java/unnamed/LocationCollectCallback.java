package unnamed;

import android.location.Location;

/**
 * Receives each location a collection task takes.
 */
public interface LocationCollectCallback {
    void onLocationCollected(Location location);
}
