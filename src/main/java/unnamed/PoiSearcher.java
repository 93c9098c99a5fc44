/*
 * Starts an asynchronous keyword search for places through the map SDK and passes the SDK's result
 * and code to the caller's listener.
 */
package unnamed;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

/**
 * Searches places by keyword through the map SDK, around a point when asked to keep in scope.
 */
public class PoiSearcher {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);
    }

    public void search(LatLng center, int radius, String query, Context context, OnPoiSearchListener listener,
                       boolean inScope) {
        PoiSearch search = new PoiSearch(context, new PoiSearch.Query(query, "", ""));
        // The center and radius are read only when inScope is true; otherwise the search is not
        // bounded and center may be null.
        if (inScope) {
            search.setBound(new PoiSearch.SearchBound(new LatLonPoint(center.latitude, center.longitude), radius));
        }
        // The SDK calls back later; search returns as soon as the request has started.
        search.setOnPoiSearchListener(listener::onPoiSearched);
        search.searchPOIAsyn();
    }
}
