// Stand-in for the maker's remote-config key table (not in the project): the keys the app reads
// through ConfigInterface.
package com.alibaba.android.dingtalk.config.base.constant;

public enum ConfigKey {
    DING_TAB_V3_ENABLE,
    ACESSIBILITY_DOWNGRADE
}
