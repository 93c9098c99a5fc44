/*
 * The two levels a navigator item's position can take.
 */
package com.alibaba.taurus.home.navigator.viewmodel

/**
 * 导航项所在的层级: 固定项或展开项
 */
enum class NavigatorItemPositionLevel {
    FIXED,
    EXPAND
}
