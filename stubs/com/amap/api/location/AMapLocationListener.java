// Stand-in for the map SDK's location listener (the maker's outside code).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
