package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The H5 bridge's plugin table: a plugin is registered once (its modules added) and a page's call
 * "module" goes to the first plugin that has that module.
 */
public final class JsBridgeManager {
    private static final Map<String, JsPlugin> PLUGINS = new LinkedHashMap<String, JsPlugin>();

    private JsBridgeManager() {
    }

    public static synchronized void register(JsPlugin plugin) {
        plugin.registerModules();
        PLUGINS.put(plugin.getTag(), plugin);
    }

    public static synchronized JsPlugin find(String module) {
        for (JsPlugin plugin : PLUGINS.values()) {
            if (plugin.getModule(module) != null) {
                return plugin;
            }
        }
        return null;
    }

    /** Runs a page's call; an unknown module fails with code 1. */
    public static void call(String module, JsRequest request, JsResponse response) {
        JsPlugin plugin = find(module);
        if (plugin == null) {
            response.fail(ResponseCodes.NOT_FOUND, module);
        } else {
            plugin.call(module, request, response);
        }
    }
}
