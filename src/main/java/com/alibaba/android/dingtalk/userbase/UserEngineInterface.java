/*
 * Provides a plugin base class whose methods return fixed defaults: 0 for the uid, null for
 * objects and strings, false for most checks, and true for isChina. Callers reach the active
 * instance through getInterfaceImpl, which asks PluginManager for the object held for this class.
 * Each setter has an empty body, so on this class a setter call never changes what the matching
 * getter returns. Code calling through this type must therefore handle null, 0 and false results.
 */
package com.alibaba.android.dingtalk.userbase;

import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrganizationSettingsObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import unnamed.UserTagConfig;
import unnamed.UserProfileLocalizationConverter;
import unnamed.BasePluginInterface;
import unnamed.PluginManager;

/**
 * Default plugin interface; the registered implementation overrides these defaults.
 */
@RegisterPlugin("module_userEngine")
public class UserEngineInterface extends BasePluginInterface {
    /**
     * Delegates the whole lookup to PluginManager.getInstance(), keyed by this class object; no
     * instance is cached here, so each call repeats the lookup.
     */
    public static UserEngineInterface getInterfaceImpl() {
        return PluginManager.getInstance().getInterface(UserEngineInterface.class);
    }

    public UserEngineInterface() {
    }

    /**
     * Passes the flag to BasePluginInterface's constructor; the no-argument constructor leaves
     * that class to apply its own default.
     */
    public UserEngineInterface(boolean enabled) {
        super(enabled);
    }

    public long getCurrentUid() {
        return 0;
    }

    /**
     * Ignores its argument, so getCurrentUid still returns 0 afterwards; the other setters here
     * behave the same way.
     */
    public void setCurrentUid(long currentUid) {
    }

    public String getCurrentNick() {
        return null;
    }

    public String getCurrentMediaId() {
        return null;
    }

    public String getCurrentMobile() {
        return null;
    }

    public Long getOrgId() {
        return null;
    }

    /**
     * Returns null rather than a new Gson, so callers that use it without checking hit a
     * NullPointerException.
     */
    public Gson getGson() {
        return null;
    }

    public UserProfileExtensionObject getCurrentUserProfileExtentionObject() {
        return null;
    }

    public void saveUserProfileExtentionObject(UserProfileExtensionObject userProfileExtensionObject, long orgId) {
    }

    public OrgEmployeeExtensionObject getOrgEmployeeExtensionObject(long orgId) {
        return null;
    }

    public void clear() {
    }

    public void clearUserProfileExtentionObject(long orgId) {
    }

    public boolean isCcpOrg(OrgEmployeeExtensionObject org) {
        return false;
    }

    public boolean isOrgCurrentUser() {
        return false;
    }

    public boolean isOrgAdmin(long uid) {
        return false;
    }

    public boolean isOrgMaster(long uid) {
        return false;
    }

    public boolean isCcpOrgAuth(OrgEmployeeExtensionObject org) {
        return false;
    }

    public String encodeUid(long uid) {
        return null;
    }

    public String getOrgUserName(long uid) {
        return null;
    }

    public String getOrgNameByOrgId(long orgId) {
        return null;
    }

    public boolean showOrgInvite() {
        return false;
    }

    public boolean isManager() {
        return false;
    }

    public List<String> getUserTagPriority() {
        return null;
    }

    public Map<String, UserTagConfig.TagInfo> getUserTagMapping() {
        return null;
    }

    public OrganizationSettingsObject getOrganizationSetting(long orgId) {
        return null;
    }

    public void setCurrentUserProfileExtensionObject(UserProfileExtensionObject extensionObject) {
    }

    /**
     * Of the three region checks, only this one returns true by default, so callers see China
     * until another answer is supplied.
     */
    public boolean isChina() {
        return true;
    }

    public boolean isMalaysia() {
        return false;
    }

    public boolean isIndian() {
        return false;
    }

    public UserProfileLocalizationConverter getUserProfileLocalizationConverter() {
        return null;
    }

    public void setUserProfileLocalizationConverter(UserProfileLocalizationConverter converter) {
    }

    public boolean isNewUser() {
        return false;
    }

    public void setNewUser(boolean newUser) {
    }
}
