package unnamed;

import java.util.Map;

/**
 * The configuration a plugin instance was built under: the id it was asked by, the plugin id that
 * built it, and that binding's slots (null when it has none).
 */
public class RawConfig {
    private final String id;
    private final String pluginId;
    private final Map<String, Object> slots;

    public RawConfig(String id, String pluginId, Map<String, Object> slots) {
        this.id = id;
        this.pluginId = pluginId;
        this.slots = slots;
    }

    public String getId() {
        return id;
    }

    public String getPluginId() {
        return pluginId;
    }

    public Map<String, Object> getSlots() {
        return slots;
    }
}
