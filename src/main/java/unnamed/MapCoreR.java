/*
 * Copies the map core's string resource ids from the app's R into MapCoreR.string under the same
 * names, so map code reads them from one place.
 */
package unnamed;

/**
 * The map core's resources, read from R.
 */
public final class MapCoreR {

    public static final class string {
        public static final int taurus_map_channel_name = R.string.taurus_map_channel_name;
        public static final int taurus_map_channel_description = R.string.taurus_map_channel_description;
        public static final int app_name = R.string.app_name;
        public static final int taurus_collect_location_in_bg = R.string.taurus_collect_location_in_bg;
    }
}
