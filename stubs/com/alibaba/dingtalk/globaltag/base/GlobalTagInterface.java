// Stand-in for the maker's module type (not in the project): the plugin type the plugin registry
// lists as "module_globaltag"; the app calls none of its members beyond those below.
package com.alibaba.dingtalk.globaltag.base;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

import unnamed.BasePluginInterface;

@RegisterPlugin("module_globaltag")
public class GlobalTagInterface extends BasePluginInterface {
}
