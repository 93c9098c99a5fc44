/*
 * Registers itself with the system LocationManager for the option's provider and period, and hands
 * each location to the callback until stop removes it. Provider status events are ignored.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Collects locations from the system's location service at the option's period until stopped.
 */
public class LocationCollectTask implements LocationListener {

    private final LocationCollectConfig.CollectOption option;
    private final LocationCollectCallback callback;
    private final LocationManager locationManager;

    public LocationCollectTask(LocationCollectConfig.CollectOption option, LocationCollectCallback callback) {
        this.option = option;
        this.callback = callback;
        // The manager is looked up once at construction from the app-wide context, so start and
        // stop act on the same service.
        this.locationManager = (LocationManager) AppContextProvider.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public void start() {
        // A minimum distance of 0 limits updates by time alone, and the main looper makes
        // onLocationChanged run on the main thread from any calling thread. With the defaults this
        // asks for "gps" every 10000 ms. The caller must already hold location permission.
        locationManager.requestLocationUpdates(option.provider, option.periodMillis, 0f, this, Looper.getMainLooper());
    }

    public void stop() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null callback is allowed; locations are then dropped.
        if (callback != null) {
            callback.onLocationCollected(location);
        }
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
}
