package com.alibaba.android.dingtalk.userbase;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.taurus.config.ConfigService;

import unnamed.BasePluginInterface;
import unnamed.PluginManager;
import unnamed.ServiceLocator;

/**
 * The contact module as other modules reach it: its config switches (group "contact" of the remote
 * config).
 */
@RegisterPlugin("module_contact")
public class ContactInterface extends BasePluginInterface {
    public static ContactInterface getInterfaceImpl() {
        return PluginManager.getInstance().getInterface(ContactInterface.class);
    }

    /** The switch's remote value when remote is set and the config service knows it, else the default. */
    public boolean getConfigSwitch(String key, boolean defaultValue, boolean remote) {
        ConfigService config = ServiceLocator.get(ConfigService.class);
        if (!remote || config == null) {
            return defaultValue;
        }
        String value = config.getRemoteConfig("contact", key, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
