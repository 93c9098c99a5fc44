// Stand-in for the map SDK's place search (the maker's map SDK and its place server, not had here):
// searches the places of standin.map.PlaceServer by keyword, within the bound when one is set,
// nearest first, and answers on the main thread with code 1000 (success) or 1802 (no keyword).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

import standin.map.PlaceServer;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);
    }

    public static class Query {
        final String keyword;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Thread(() -> {
            final int code;
            final PoiResult result;
            if (query.keyword == null || query.keyword.trim().isEmpty()) {
                code = 1802;
                result = null;
            } else {
                ArrayList<PoiItem> found = bound == null
                        ? PlaceServer.search(query.keyword, null, 0)
                        : PlaceServer.search(query.keyword, bound.center, bound.radiusInMeters);
                code = 1000;
                result = new PoiResult(found);
            }
            new Handler(Looper.getMainLooper()).post(() -> listener.onPoiSearched(result, code));
        }).start();
    }
}
