// Stand-in for the maker's remote-config service (its server can't be had): holds the values the
// config server would push, by group and key, set through put; keys without a group sit in group "".
package com.alibaba.taurus.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalConfigService implements ConfigService {
    private final Map<String, String> values = new ConcurrentHashMap<>();
    private final EnvConfig envConfig = new EnvConfig();

    public void put(String group, String key, String value) {
        values.put(group + "\u0000" + key, value);
    }

    @Override
    public String getRemoteConfig(String group, String key, String defaultValue) {
        String value = values.get(group + "\u0000" + key);
        return value == null ? defaultValue : value;
    }

    @Override
    public String getString(String key, String defaultValue) {
        return getRemoteConfig("", key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    @Override
    public EnvConfig getEnvConfig() {
        return envConfig;
    }
}
