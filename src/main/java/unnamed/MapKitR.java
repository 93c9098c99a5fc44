/*
 * Copies the map kit's layout, view id and string resource ids from the app's R into nested
 * classes named like R's own. A lookup reads MapKitR.layout.activity_locate where R would read
 * R.layout.activity_locate, and each value equals the R field of the same name.
 */
package unnamed;

/**
 * The map kit's resources, read from R.
 */
public final class MapKitR {

    public static final class layout {
        public static final int activity_locate_search = R.layout.activity_locate_search;
        public static final int activity_locate = R.layout.activity_locate;
    }

    public static final class id {
        public static final int recycler_search_result_view = R.id.recycler_search_result_view;
        public static final int location_search_edit_text = R.id.location_search_edit_text;
        public static final int locate_title = R.id.locate_title;
        public static final int locate_detail = R.id.locate_detail;
    }

    public static final class string {
        public static final int taurus_map_no_result = R.string.taurus_map_no_result;
    }
}
