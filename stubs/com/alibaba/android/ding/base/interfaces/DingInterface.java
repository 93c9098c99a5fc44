// Stand-in for the maker's module type (not in the project): the plugin type the plugin registry
// lists as "module_ding"; the app calls none of its members beyond those below.
package com.alibaba.android.ding.base.interfaces;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

import unnamed.BasePluginInterface;

@RegisterPlugin("module_ding")
public class DingInterface extends BasePluginInterface {
    /** Told of each new ding. */
    public interface NewDingNotificationListener {
    }
}
