// Stand-in for the maker's module type (not in the project): the plugin type the plugin registry
// lists as "module_lightapp_impl"; the app calls none of its members beyond those below.
package com.alibaba.lightapp.runtime;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

@RegisterPlugin("module_lightapp_impl")
public class LightAppRuntimeReverseInterfaceImpl extends com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface {
}
