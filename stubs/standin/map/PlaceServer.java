// Stand-in for the map SDK's place server: the places it knows, searched by keyword and distance.
package standin.map;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlaceServer {

    private static final List<PoiItem> PLACES = new CopyOnWriteArrayList<>();

    private PlaceServer() {
    }

    public static void add(PoiItem place) {
        PLACES.add(place);
    }

    public static void clear() {
        PLACES.clear();
    }

    /** Places whose title or address holds the keyword; within radius metres of center unless center is null. */
    public static ArrayList<PoiItem> search(String keyword, LatLonPoint center, int radius) {
        ArrayList<PoiItem> found = new ArrayList<>();
        for (PoiItem place : PLACES) {
            boolean match = place.getTitle().contains(keyword) || (place.getSnippet() != null && place.getSnippet().contains(keyword));
            if (match && (center == null || distance(center, place.getLatLonPoint()) <= radius)) {
                found.add(place);
            }
        }
        if (center != null) {
            found.sort(Comparator.comparingDouble(p -> distance(center, p.getLatLonPoint())));
        }
        return found;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double r = 6371000;
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }
}
