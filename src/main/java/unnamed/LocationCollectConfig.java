package unnamed;

/**
 * One location collection: its id and how to collect.
 */
public class LocationCollectConfig {

    /** The provider and the period between two fixes (milliseconds). */
    public static class CollectOption {
        public String provider = "gps";
        public long periodMillis = 10 * 1000L;
    }

    private final String id;
    private final CollectOption collectOption;

    public LocationCollectConfig(String id, CollectOption collectOption) {
        this.id = id;
        this.collectOption = collectOption;
    }

    public String getId() {
        return id;
    }

    public CollectOption getCollectOption() {
        return collectOption;
    }
}
