// Stand-in for the maker's module type (not in the project): the plugin type the plugin registry
// lists as "module_main"; the app calls none of its members beyond those below.
package com.alibaba.dingtalk.launcherbase;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

import unnamed.BasePluginInterface;

@RegisterPlugin("module_main")
public class MainModuleInterface extends BasePluginInterface {
    public static MainModuleInterface getInterfaceImpl() {
        return unnamed.PluginManager.getInstance().getInterface(MainModuleInterface.class);
    }

    /** The default: the value given. */
    public String getLemonStringValue(String group, String name, String defaultValue) {
        return defaultValue;
    }

    /** The default: the value given. */
    public boolean getLemonBooleanValue(String group, String name, boolean defaultValue) {
        return defaultValue;
    }
}
