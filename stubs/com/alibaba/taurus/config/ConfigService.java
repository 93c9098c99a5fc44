// Stand-in for the maker's remote-config service: a value by group and key (or by key alone), or
// the default; and the environment's server URLs by type (2: the app's gateway).
package com.alibaba.taurus.config;

public interface ConfigService {
    String getRemoteConfig(String group, String key, String defaultValue);

    String getString(String key, String defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    EnvConfig getEnvConfig();
}
