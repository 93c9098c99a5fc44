// Stand-in for the maker's plugin framework (not in the project): names the plugin id of a plugin
// type; unnamed.PluginManager reads it for types the registry does not list.
package com.alibaba.dingtalk.dingtalkframework.api.plugin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RegisterPlugin {
    String value();

    PluginCacheType cacheType() default PluginCacheType.NO_CACHE;
}
