/*
 * Defines a switch lookup contract registered as plugin "module_gaeaConfig". A switch is addressed
 * either by a GaeaConfigKey or by a nullable model/key string pair, optionally with an orgId. In
 * this base class every getter returns its defValue, or false or "" for the deprecated forms, and
 * the listener, cache and mock methods do nothing. The shorter model/key overloads forward to the
 * forms that take isConstant, passing false. An override of a long form therefore also answers the
 * matching short call. Callers obtain the instance in use through getInterfaceImpl, which asks
 * ConfigPluginManager.
 */
package com.alibaba.android.dingtalk.config.base

import com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.dingtalk.gaea.config.ConfigChangeListener

import kotlin.ReplaceWith
import kotlin.jvm.JvmStatic

import unnamed.ConfigPluginManager

@RegisterPlugin("module_gaeaConfig")
open class GaeaConfigInterface {

    /**
     * 获取CDP的Boolean值
     */
    @Deprecated(message = "这个方法废弃", replaceWith = ReplaceWith("请使用传defValue的方法"))
    open fun getBooleanValue(gaeaConfigKey: GaeaConfigKey): Boolean {
        // The key is ignored; the base always answers false.
        return false
    }

    @Deprecated(message = "这个方法废弃", replaceWith = ReplaceWith("请使用传defValue的方法"))
    open fun getBooleanValue(gaeaConfigKey: GaeaConfigKey, orgId: Long): Boolean {
        return false
    }

    /**
     * 获取CDP的Boolean值
     */
    open fun getBooleanValue(gaeaConfigKey: GaeaConfigKey, defValue:Boolean): Boolean {
        return defValue
    }

    /**
     * 获取CDP的Boolean值
     */
    open fun getBooleanValue(gaeaConfigKey: GaeaConfigKey, orgId: Long, defValue: Boolean): Boolean {
        return defValue
    }

    /**
     * 获取CDP的开关的Boolean值
     */
    open fun getBooleanValue(model: String?, key: String?, defValue: Boolean,isConstant: Boolean=false): Boolean {
        return defValue
    }

    /**
     * 获取CDP的开关的Boolean值
     * @param orgId 操作企业控制时指定orgId
     */
    open fun getBooleanValue(model: String?, key: String?, orgId: Long, defValue: Boolean, isConstant: Boolean=false): Boolean {
        return defValue
    }

    /**
     * A call without isConstant lands here rather than on the defaulted form, because Kotlin
     * prefers a candidate that needs no default arguments. Java sees no default values at all.
     * Forwarding with false sends both kinds of caller to the same overridable method.
     */
    open fun getBooleanValue(model: String?, key: String?, orgId: Long, defValue: Boolean): Boolean {
        return getBooleanValue(model, key, orgId, defValue, false)
    }

    /**
     * Forwards a three-argument call to the four-argument form with isConstant = false. Overriding
     * only that form then also covers this call.
     */
    open fun getBooleanValue(model: String?, key: String?, defValue: Boolean): Boolean {
        return getBooleanValue(model, key, defValue, false)
    }


    /**
     * 获取CDP的String值
     */
    @Deprecated(message = "这个方法废弃", replaceWith = ReplaceWith("请使用传defValue的方法"))
    open fun getStringValue(gaeaConfigKey: GaeaConfigKey): String {
        // Deprecated form; the key is ignored and the answer is always "".
        return ""
    }

    /**
     * 获取CDP的String值
     * @Deprecated:这个方法废弃，请使用传defValue的方法
     */
    @Deprecated(message="这个方法废弃，请使用传defValue的方法",replaceWith = ReplaceWith("请使用传defValue的方法"))
    open fun getStringValue(gaeaConfigKey: GaeaConfigKey, orgId: Long): String {
        return ""
    }

    /**
     * 获取CDP的String值
     */
    open fun getStringValue(gaeaConfigKey: GaeaConfigKey, orgId: Long, defValue: String): String {
        return defValue
    }

    /**
     * 获取CDP的开关的String值
     */
    open fun getStringValue(gaeaConfigKey: GaeaConfigKey, defValue: String): String {
        return defValue
    }

    /**
     * 获取CDP的开关的String值
     */
    open fun getStringValue(model: String?, key: String?, defValue: String,isConstant: Boolean=false): String {
        return defValue
    }

    /**
     * 获取CDP的开关的String值
     * @param orgId 操作企业控制时指定orgId,
     * @param defValue 默认配置值
     */
    open fun getStringValue(model: String?, key: String?, orgId: Long, defValue: String, isConstant: Boolean=false): String {
        return defValue
    }

    /**
     * Same forwarding as the boolean variant: the call reaches the defaulted form with isConstant
     * = false.
     */
    open fun getStringValue(model: String?, key: String?, orgId: Long, defValue: String): String {
        return getStringValue(model, key, orgId, defValue, false)
    }

    open fun getStringValue(model: String?, key: String?, defValue: String): String {
        return getStringValue(model, key, defValue, false)
    }

    /**
     * 关注某key下开关的变化
     */
    open fun addConfigChangeListener(module: String?, key: String?, listener: ConfigChangeListener?){

    }

    open fun addConfigChangeListener(gaeaConfigKey: GaeaConfigKey?, listener: ConfigChangeListener?) {
    }

    open fun removeConfigChangeListener(module: String?, key: String?, listener: ConfigChangeListener?){

    }

    open fun removeConfigChangeListener(gaeaConfigKey: GaeaConfigKey?, listener: ConfigChangeListener?) {

    }

    open fun clearMemoryCache() {

    }

    /**
     * The base class keeps no reference to the provider, so passing one changes nothing here.
     */
    open fun setMockConfig(mockConfig : MockConfigProvider?){

    }

    /**
     * defValue is typed Any and orgId is nullable, unlike the getters. The base ignores every
     * argument and returns false.
     */
    open fun isConstantKey(model:String?, key:String?, orgId: Long?,defValue:Any):Boolean{
        return false
    }

    /**
     * A provider that answers lookups by a non-null model/key pair. getBoolean takes no default,
     * while getBooleanWithDefault and getString take one. No code in this class calls it.
     */
    open interface MockConfigProvider{

        public fun isEnabled() :Boolean

        /**
         * 拦截getBoolean 代码
         */
        public fun getBoolean(model: String, key: String):Boolean

        /**
         * 拦截getBoolean 代码
         */
        public fun getBooleanWithDefault(model: String, key: String,defValue:Boolean):Boolean

        /**
         * 拦截String代码
         */
        public fun getString(model: String, key: String,defValue:String):String
    }

    companion object {
        @JvmStatic
        fun getInterfaceImpl(): GaeaConfigInterface = ConfigPluginManager.getInstance().getGaeaConfigInterface()
    }
}
