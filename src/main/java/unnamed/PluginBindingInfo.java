/*
 * Holds a binding's id, the plugin id it names and its slot map as passed in. The raw Map is
 * stored as Map<String, Object> without a check, so the caller must supply String keys.
 */
package unnamed;

import java.util.Map;

/**
 * A binding as the registry writes it.
 */
public class PluginBindingInfo implements PluginBinding {
    private final String id;
    private final String pluginId;
    private final Map<String, Object> slots;

    @SuppressWarnings("unchecked")
    public PluginBindingInfo(String id, String pluginId, Map slots) {
        this.id = id;
        this.pluginId = pluginId;
        this.slots = slots;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getPluginId() {
        return pluginId;
    }

    @Override
    public Map<String, Object> getSlots() {
        return slots;
    }
}
