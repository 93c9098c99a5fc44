package unnamed;

import com.alibaba.taurus.config.ConfigService;

/**
 * The app's feature switches, as the remote config sets them.
 */
public final class SwitchManager {
    private static final SwitchManager INSTANCE = new SwitchManager();

    public static SwitchManager getInstance() {
        return INSTANCE;
    }

    public boolean getSwitch(String key, boolean defaultValue) {
        ConfigService config = ServiceLocator.get(ConfigService.class);
        return config == null ? defaultValue : config.getBoolean(key, defaultValue);
    }
}
