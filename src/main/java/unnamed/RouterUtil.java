package unnamed;

/**
 * The router, as some screens name it.
 */
public final class RouterUtil {

    private RouterUtil() {
    }

    public static Router getInstance() {
        return Router.getInstance();
    }
}
