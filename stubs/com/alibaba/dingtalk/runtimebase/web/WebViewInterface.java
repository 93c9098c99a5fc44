// Stand-in for the maker's module type (not in the project): the plugin type the plugin registry
// lists as "module_webview"; the app calls none of its members beyond those below.
package com.alibaba.dingtalk.runtimebase.web;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

import unnamed.BasePluginInterface;

@RegisterPlugin("module_webview")
public class WebViewInterface extends BasePluginInterface {
}
