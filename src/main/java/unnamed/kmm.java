package unnamed;

/**
 * The IM kit's error log; hands on to the app's Logger.
 */
public class kmm {
    public static void b(String tag, String msg) {
        Logger.error(tag, msg);
    }
}
