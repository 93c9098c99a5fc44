// Stand-in for the map SDK's location client (the maker's outside code and a device): fed by
// Android's LocationManager. With the cache enabled a start first hands on the provider's last
// known fix; then each update is handed on (one only with onceLocation); mock fixes are dropped
// unless allowed; no permission or no enabled provider is answered with the SDK's error codes.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

public class AMapLocationClient {

    private final Context context;
    private final LocationManager locationManager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void startLocation() {
        if (started) {
            return;
        }
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            report(new AMapLocation(LocationManager.GPS_PROVIDER, AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION));
            return;
        }
        String provider = provider();
        if (provider == null) {
            // In this stub code 13 means no enabled provider; the SDK gives it when GPS is off and
            // no Wi-Fi or cell data can be found.
            report(new AMapLocation(LocationManager.GPS_PROVIDER, AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES));
            return;
        }
        started = true;
        if (option.isLocationCacheEnable()) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && deliver(last) && option.isOnceLocation()) {
                return;
            }
        }
        // Updates come every second, fixed in this stub; the SDK takes its interval from the
        // options, two seconds by default.
        locationManager.requestLocationUpdates(provider, 1000L, 0F, updates, Looper.getMainLooper());
    }

    public void stopLocation() {
        if (started) {
            started = false;
            locationManager.removeUpdates(updates);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private String provider() {
        if (option.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Battery_Saving
                && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (option.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Device_Sensors
                && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return null;
    }

    private boolean deliver(Location location) {
        if (location.isMock() && !option.isMockEnable()) {
            return false;
        }
        if (option.isOnceLocation()) {
            stopLocation();
        }
        report(new AMapLocation(location));
        return true;
    }

    private void report(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
