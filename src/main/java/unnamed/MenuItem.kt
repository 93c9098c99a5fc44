/*
 * Holds one menu entry; equality and hash use only menuId, so two items with the same ID but a
 * different icon or name count as equal.
 */
package unnamed

/**
 * 操作菜单中的一个菜单项
 *
 */
class MenuItem(/** 菜单ID，用以区分菜单项  */
    val menuId: Int,
    /** 显示图标  */
    var menuIconFontResourceId: Int,
    /** 菜单名称  */
    var menuName: String) {

    override fun hashCode(): Int {
        return menuId
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        if (other !is MenuItem) {
            return super.equals(other)
        }

        return other.menuId == menuId

    }

}
