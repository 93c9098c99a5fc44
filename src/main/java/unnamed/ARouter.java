package unnamed;

/**
 * The router, as some screens name it.
 */
public final class ARouter {

    private ARouter() {
    }

    public static Router getInstance() {
        return Router.getInstance();
    }
}
