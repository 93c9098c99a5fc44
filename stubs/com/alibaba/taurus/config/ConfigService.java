// Stand-in for the maker's remote-config service: a value by group and key, or the default.
package com.alibaba.taurus.config;

public interface ConfigService {
    String getRemoteConfig(String group, String key, String defaultValue);
}
