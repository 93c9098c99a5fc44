// Stand-in for the maker's remote-config client (not in the project): the type of a listener
// GaeaConfigInterface accepts; the app's default config never calls it.
package com.alibaba.dingtalk.gaea.config;

public interface ConfigChangeListener {
}
