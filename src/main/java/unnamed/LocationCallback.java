package unnamed;

import com.amap.api.location.AMapLocation;

/**
 * Told each location fix, or that locating failed (with the failed result, or null).
 */
public interface LocationCallback {

    void onSuccess(AMapLocation location);

    void onError(AMapLocation location);
}
