package unnamed;

import com.alibaba.taurus.config.ConfigService;

/**
 * The app's string settings, as the remote config sets them.
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getString(String key, String defaultValue) {
        ConfigService config = ServiceLocator.get(ConfigService.class);
        return config == null ? defaultValue : config.getString(key, defaultValue);
    }
}
