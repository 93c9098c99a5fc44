// Stand-in for the maker's plugin framework (not in the project): whether PluginManager keeps one
// instance of a plugin (CACHE) or builds one per lookup (NO_CACHE).
package com.alibaba.dingtalk.dingtalkframework.api.plugin;

public enum PluginCacheType {
    NO_CACHE,
    CACHE
}
