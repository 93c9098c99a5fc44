/*
 * Shows a place handed over in the launching intent, filling two text views from its extras.
 */
package com.alibaba.taurus.map.kit.locate;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;

import java.util.Locale;

import unnamed.MapKitR;

/**
 * Shows a chosen place: its name, address and coordinates.
 */
public class LocateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MapKitR.layout.activity_locate);
        PoiItem poi = getIntent().getParcelableExtra("search_result");
        // The title prefers the title_point extra, then the PoiItem's title, then empty. The
        // detail line prints the show_more_poi_item text ("null" when absent) over latitude and
        // longitude to six decimals, which read 0.000000 when missing; e.g. 30.25 shows as
        // 30.250000.
        String title = getIntent().getStringExtra("title_point");
        ((TextView) findViewById(MapKitR.id.locate_title)).setText(title != null ? title : poi == null ? "" : poi.getTitle());
        ((TextView) findViewById(MapKitR.id.locate_detail)).setText(String.format(Locale.ROOT, "%s\n%.6f, %.6f",
                getIntent().getStringExtra("show_more_poi_item"),
                getIntent().getDoubleExtra("latitude", 0), getIntent().getDoubleExtra("longitude", 0)));
    }
}
