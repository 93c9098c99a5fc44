package unnamed;

import java.util.Map;

/**
 * A binding of the plugin config: a binding id, the plugin it names, and its slots (slot name to a
 * "$"-prefixed binding id or a list of them).
 */
public interface PluginBinding {
    String getId();

    String getPluginId();

    Map<String, Object> getSlots();
}
