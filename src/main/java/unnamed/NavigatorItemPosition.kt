package unnamed

import com.alibaba.taurus.home.navigator.viewmodel.NavigatorItemPositionLevel

/**
 * 导航项的位置: 所在层级
 */
data class NavigatorItemPosition(val level: NavigatorItemPositionLevel)
