package unnamed;

/**
 * The page router (Router).
 */
public final class ARouter {
    private ARouter() {
    }

    public static Router getInstance() {
        return Router.getInstance();
    }
}
