/*
 * Defines the lookup contract for boolean and string switches, registered under the plugin name
 * "module_config". In this base class every getter ignores the key and orgId. It returns the given
 * defValue, or false or "" when there is none. Callers reach the instance in use through
 * getInterfaceImpl, which asks ConfigPluginManager.
 */
package com.alibaba.android.dingtalk.config.base

import com.alibaba.android.dingtalk.config.base.constant.ConfigKey
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin

import kotlin.jvm.JvmStatic

import unnamed.ConfigPluginManager

@RegisterPlugin("module_config")
open class ConfigInterface {

    /**
     * 获取Lemon的开关的Boolean值
     */
    open fun getLemonBooleanValue(configKey: ConfigKey): Boolean {
        // With no default supplied, the base answer is false whatever the key.
        return false
    }


    /**
     * 获取Lemon的开关的Boolean值
     */
    open fun getLemonBooleanValue(configKey: ConfigKey, defValue: Boolean): Boolean {
        return defValue
    }

    /**
     * 获取Lemon的开关的Boolean值
     */
    open fun getLemonBooleanValue(configKey: ConfigKey, orgId: Long, defValue: Boolean): Boolean {
        // orgId is not read here; only an override can make the answer depend on it.
        return defValue
    }


    /**
     * 获取Lemon的字符类型开关
     */
    open fun getLemonStringValue(configKey: ConfigKey): String {
        // With no default supplied, the base answer is the empty string.
        return ""
    }

    /**
     * 获取Lemon的开关的String值
     */
    open fun getLemonStringValue(configKey: ConfigKey, defValue:String): String {
        return defValue
    }

    /**
     * 获取Lemon的开关的String值
     */
    open fun getLemonStringValue(configKey: ConfigKey, orgId: Long, defValue:String): String {
        return defValue
    }


    /**
     * Does nothing in the base class; there is no cache held here to clear.
     */
    open fun clearMemoryCache() {

    }

    companion object {
        @JvmStatic
        fun getInterfaceImpl(): ConfigInterface = ConfigPluginManager.getInstance().getConfigInterface()
    }
}
