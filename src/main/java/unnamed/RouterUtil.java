package unnamed;

/**
 * The page router (Router).
 */
public final class RouterUtil {
    private RouterUtil() {
    }

    public static Router getInstance() {
        return Router.getInstance();
    }
}
