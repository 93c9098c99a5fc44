// Stand-in for the maker's remote-config key table (not in the project): the type of the keys
// GaeaConfigInterface takes; the app names none of them.
package com.alibaba.android.dingtalk.config.base.constant;

public enum GaeaConfigKey {
}
