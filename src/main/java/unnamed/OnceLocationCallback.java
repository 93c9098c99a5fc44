package unnamed;

import com.amap.api.location.AMapLocation;

/**
 * A silent location request: told the fix that was fresh when it is removed.
 */
public interface OnceLocationCallback extends LocationCallback {

    void onCompleted(AMapLocation location);
}
