// Stand-in for the maker's module type (not in the project): the plugin type the plugin registry
// lists as "module_im_impl"; the app calls none of its members beyond those below.
package com.alibaba.android.dingtalkim.impls;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

@RegisterPlugin("module_im_impl")
public class IMInterfaceImpl extends com.alibaba.android.dingtalkim.base.IMInterface {
}
