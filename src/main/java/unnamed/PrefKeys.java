/*
 * Shared constant naming a stored preference key.
 */
package unnamed;

public class PrefKeys {

    /**
     * 申请浮窗失败的key
     */
    public static final String FLOAT_WINDOW_FAILED_KEY = "pref_key_has_float_window_failed";

}
