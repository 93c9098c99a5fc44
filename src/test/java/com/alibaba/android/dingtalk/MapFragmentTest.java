/*
 * Shows MapFragmentStandIn in a fragment activity for the given MapFragmentParams. It checks the
 * text of the fragment's root TextView and that a click reports a MapEvent to the listener.
 */
package com.alibaba.android.dingtalk;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.alibaba.android.dingtalk.extension.plugin.map.MapFragmentParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.map.MapFragmentStandIn;
import unnamed.MapEvent;

/** A map fragment made from MapFragmentParams shows its place and reports taps to its listener. */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    private static TextView show(FragmentActivity activity, MapFragmentParams params, List<MapEvent> events) {
        MapFragmentStandIn map = MapFragmentStandIn.newInstance(params);
        map.setMapListener(events::add);
        // commitNow attaches the fragment synchronously, so getView returns its view right away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, map).commitNow();
        return (TextView) map.getView();
    }

    @Test
    public void mapShowsThePlaceAndReportsTaps() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<MapEvent> events = new ArrayList<>();
        TextView place = show(activity, new MapFragmentParams.FragmentParamsBuilder(2)
                .setLocation(119.3, 26.08).setLocationName("Fuzhou").build(), events);
        // The text is the name, then longitude and latitude in the order passed to setLocation,
        // then the mode given to the builder.
        assertEquals("Fuzhou (119.3, 26.08) mode 2", place.getText().toString());
        place.performClick();
        assertEquals(1, events.size());
        TextView unnamed = show(activity, new MapFragmentParams.FragmentParamsBuilder(1).setLocationName(null).build(), events);
        // Without setLocation both coordinates stay at -1.0, and a null name shows as empty text.
        // The second fragment is not clicked, so events keeps its one entry.
        assertEquals(" (-1.0, -1.0) mode 1", unnamed.getText().toString());
    }
}
