// Stand-in for the maker's module type (not in the project): the plugin type the plugin registry
// lists as "module_search"; the app calls none of its members beyond those below.
package com.alibaba.android.dingtalk.search.base;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

import unnamed.BasePluginInterface;

@RegisterPlugin("module_search")
public class SearchInterface extends BasePluginInterface {
}
