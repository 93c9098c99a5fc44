/*
 * Keeps a map from a class key to the plugins registered under it, with every method synchronized
 * on this object.
 */
package unnamed

object PluginRegistry2 {
    private val pluginMap = HashMap<Class<Any>, MutableList<Any>>()

    /**
     * 注册
     */
    @Synchronized
    fun <T> register(key: Class<T>, plugin: T?) {
        var list = pluginMap[key as Class<Any>]
        if (list == null) {
            list = ArrayList()
        }
        // Duplicates are kept, so registering the same plugin twice lists it twice.
        list.add(plugin as Any)
        pluginMap[key] = list
    }

    /**
     * 解除注册 通过实例化的插件
     */
    @Synchronized
    fun <T> unregister(key: Class<T>, plugin: T?) {
        var list = pluginMap[key as Class<Any>]
        if (list == null) {
            list = ArrayList()
        }
        list.remove(plugin as Any)
        pluginMap[key] = list
    }

    /**
     * 通过类别，返回该类别的所有插件
     */
    @Synchronized
    operator fun <T> get(key: Class<T>): List<T> {
        var list = pluginMap[key as Class<Any>]
        if (list == null) {
            list = ArrayList()
        }
        // Returns a copy, so callers can iterate without holding the lock.
        return ArrayList(list) as List<T>
    }
}
