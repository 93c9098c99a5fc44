package com.alibaba.android.dingtalkim.base;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

import unnamed.BasePluginInterface;

/**
 * The module type the plugin registry lists as "module_im"; its default answers nothing.
 */@RegisterPlugin("module_im")
public class IMInterface extends BasePluginInterface {
}
