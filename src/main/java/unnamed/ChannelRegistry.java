package unnamed;

/**
 * The app's link router under the name the contact bundle uses (UrlRouter).
 */
public final class ChannelRegistry {
    public static final UrlRouter INSTANCE = UrlRouter.INSTANCE;

    private ChannelRegistry() {
    }
}
