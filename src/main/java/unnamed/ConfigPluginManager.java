/*
 * Hands out the two config module interfaces, each looked up anew on every call through the shared
 * PluginManager. The class keeps no state of its own besides its single eagerly made instance.
 */
package unnamed;

import com.alibaba.android.dingtalk.config.base.ConfigInterface;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * The config modules (module_config, module_gaeaConfig) through PluginManager.
 */
public final class ConfigPluginManager {
    private static final ConfigPluginManager INSTANCE = new ConfigPluginManager();

    private ConfigPluginManager() {
    }

    public static ConfigPluginManager getInstance() {
        return INSTANCE;
    }

    public ConfigInterface getConfigInterface() {
        return PluginManager.getInstance().getInterface(ConfigInterface.class);
    }

    public GaeaConfigInterface getGaeaConfigInterface() {
        return PluginManager.getInstance().getInterface(GaeaConfigInterface.class);
    }
}
