/*
 * Robolectric tests for two map features. The first seeds PlaceServer with two places, runs a
 * keyword search limited to a radius around a point and expects only the near place; clicking it
 * must open LocateActivity titled with its name. The second starts LocationCollectService, which
 * must run in the foreground and pass a simulated GPS fix to the collecting callback. Stopping the
 * only collect config must broadcast ACTION_STOP once and stop the service.
 */
package com.alibaba.taurus.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.taurus.map.core.jsapi.trace.report.LocationCollectService;
import com.alibaba.taurus.map.kit.locate.LocateActivity;
import com.alibaba.taurus.map.kit.locate.LocateSearchActivity;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import standin.map.PlaceServer;
import unnamed.LocationCollectConfig;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

    @Test
    public void placesNearThePointAreListedAndAChosenOneOpensLocate() throws Exception {
        // Place 1 is about 0.0001 degrees from the search point on each axis, roughly 15 m, inside
        // the 500 m radius. Place 2 is about 0.01 degrees north and 0.0134 east, roughly 1.6 km,
        // outside it, though it also matches "Library".
        PlaceServer.add(new PoiItem("1", new LatLonPoint(26.0801, 119.2965), "Gov Library", "Gulou Rd 1"));
        PlaceServer.add(new PoiItem("2", new LatLonPoint(26.0900, 119.3100), "Gov Library East", "far away"));
        Intent intent = new Intent().putExtra("latitude", 26.08).putExtra("longitude", 119.2966)
                .putExtra("search_radius", 500.0).putExtra("is_search_in_scope", true);
        LocateSearchActivity search = Robolectric.buildActivity(LocateSearchActivity.class, intent).setup().get();
        EditText box = search.findViewById(R.id.location_search_edit_text);
        box.setText("Library");
        // IME_ACTION_SEARCH triggers the search as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.recycler_search_result_view);
        // Polls up to 50 times with a 20 ms sleep, about 1 s, until the adapter has rows.
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView creates no child views until it is measured and laid out; without this,
        // getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(LocateActivity.class.getName(), opened.getComponent().getClassName());
        LocateActivity locate = Robolectric.buildActivity(LocateActivity.class, opened).setup().get();
        assertEquals("Gov Library", ((TextView) locate.findViewById(R.id.locate_title)).getText().toString());
        PlaceServer.clear();
    }

    @Test
    public void collectedLocationsReachTheCallerUntilTheLastTaskStops() {
        Application app = RuntimeEnvironment.getApplication();
        // Creates the service and delivers one start command with flags 0 and start id 1.
        ServiceController<LocationCollectService> controller = Robolectric.buildService(LocationCollectService.class).create().startCommand(0, 1);
        LocationCollectService service = controller.get();
        assertEquals(LocationCollectService.FOREGROUND_NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
        List<Location> got = new ArrayList<>();
        List<String> stops = new ArrayList<>();
        // Records the action of each local broadcast matching ACTION_STOP, so the test can count
        // stop broadcasts.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) { stops.add(intent.getAction()); }
        }, new IntentFilter(LocationCollectService.ACTION_STOP));
        LocationCollectConfig config = new LocationCollectConfig("trace-1", new LocationCollectConfig.CollectOption());
        service.startCollecting(config, got::add);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(26.08);
        fix.setLongitude(119.29);
        // The shadow LocationManager hands the fix to registered listeners, and the main-looper
        // idle delivers any posted callback.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        assertEquals(1, got.size());
        // "trace-1" is the only config started, so stopping it is the last task and must both
        // broadcast and stop the service.
        service.stopCollecting(config);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(LocationCollectService.ACTION_STOP), stops);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
