package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JS bridge plugin: a set of named modules a web page can call. The bridge manager registers it
 * and passes each call to the module of that name.
 */
public abstract class JsPlugin {
    private final Map<String, JsModule> modules = new LinkedHashMap<String, JsModule>();

    /** Adds the plugin's modules (called once, when the plugin is registered). */
    public abstract void registerModules();

    public abstract void onStop();

    public abstract void onRelease();

    public abstract String getTag();

    protected void addModule(String name, JsModule module) {
        modules.put(name, module);
    }

    public JsModule getModule(String name) {
        return modules.get(name);
    }

    /** Runs the named module; a name the plugin has no module for fails with code 1. */
    public void call(String name, JsRequest request, JsResponse response) {
        JsModule module = modules.get(name);
        if (module == null) {
            response.fail(ResponseCodes.NOT_FOUND, name);
            return;
        }
        module.handle(request, response);
    }
}
