// Stand-in for the maker's user model (not in the project): the type UserEngineInterface's
// default methods take and return; the app reads none of its fields.
package com.alibaba.android.dingtalk.userbase.model;

public class OrganizationSettingsObject {
}
