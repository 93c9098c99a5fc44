/*
 * Drives LocationProxy with simulated GPS fixes on Robolectric's location manager and records each
 * callback as its name, a colon, and a latitude, an error code or done. The first test covers a
 * request made without permission, a one-shot and a persistent request side by side, the cached
 * last latitude, and a silent request that finishes on a later fix. The second checks that
 * callbacks removing themselves in onSuccess do not keep the others from the same fix.
 */
package com.alibaba.android.dingtalkbase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.alibaba.android.dingtalkbase.amap.LocationProxy;
import com.amap.api.location.AMapLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.LocationCallback;
import unnamed.OnceLocationCallback;

/** Location through the map SDK stand-in over Android's location manager: one-shot, persistent and silent. */
@RunWith(RobolectricTestRunner.class)
public class LocationProxyTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    /**
     * Holds the order of callbacks across all requests, compared whole at the end of each test.
     */
    private final List<String> got = new ArrayList<>();

    private OnceLocationCallback record(String name) {
        return new OnceLocationCallback() {
            @Override
            public void onSuccess(AMapLocation location) {
                got.add(name + ":" + location.getLatitude());
            }

            @Override
            public void onError(AMapLocation location) {
                got.add(name + ":error" + (location == null ? "" : location.getErrorCode()));
            }

            @Override
            public void onCompleted(AMapLocation location) {
                got.add(name + ":done" + location.getLatitude());
            }
        };
    }

    private void fix(double latitude) {
        // Moves the main looper clock a second ahead first, so successive fixes are at least a
        // second apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(119.3);
        location.setTime(System.currentTimeMillis());
        // Sets both the wall-clock and the elapsed-realtime time, so the fix carries a current
        // time.
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(location);
        // Runs the deliveries the fix queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oneShotPersistentAndSilentRequestsGetTheFixes() {
        LocationProxy proxy = new LocationProxy(app);
        proxy.startOnceLocation(record("once"), false);
        // Without location permission, the one-shot request fails at once with error code 12.
        assertEquals(Arrays.asList("once:error12"), got);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        proxy.startOnceLocation(record("once"), false);
        LocationCallback persistent = record("track");
        com.amap.api.location.AMapLocationClient tracking = proxy.startPersistentLocation(persistent, false,
                com.amap.api.location.AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        fix(26.08);
        // The one-shot callback takes only the first fix; the persistent one takes both.
        fix(26.09);
        // After destroyClient, the tracking callback gets no more fixes.
        proxy.destroyClient(tracking);
        // The last fix, 26.09, is stored as a float, hence the tolerance.
        assertEquals(26.09f, app.getSharedPreferences("location_cache", Context.MODE_PRIVATE).getFloat("latitude", 0f), 0.001f);

        OnceLocationCallback silent = record("silent");
        proxy.startCallbackLocation(silent, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // 26.10 is logged as 26.1, the shortest string form of that double.
        fix(26.10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        fix(26.11);
        // The silent request is expected to get the last fix, 26.09, first, then 26.1 followed by
        // its completion, and nothing for 26.11.
        assertEquals(Arrays.asList("once:error12", "once:26.08", "track:26.08", "track:26.09", "silent:26.09", "silent:26.1",
                "silent:done26.1"), got);
    }

    @Test
    public void callbacksThatStopOnTheirFirstFixAllGetIt() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationProxy proxy = new LocationProxy(app);
        for (String name : new String[]{"a", "b", "c"}) {
            proxy.startLocationWithCache(new LocationCallback() {
                @Override
                public void onSuccess(AMapLocation location) {
                    got.add(name + ":" + location.getLatitude());
                    // A callback removing itself during delivery must not make the proxy skip the
                    // remaining callbacks.
                    proxy.removeCallback(this);
                }

                @Override
                public void onError(AMapLocation location) {
                    got.add(name + ":error");
                }
            }, true);
        }
        fix(26.08);
        // Sorted because only which callbacks got the fix is asserted, not their order.
        got.sort(null);
        assertEquals(Arrays.asList("a:26.08", "b:26.08", "c:26.08"), got);
    }
}
