/*
 * Caches message boxes per position by combining three sources: the remote query in MessageBoxApi,
 * a per-user JSON file in SecureFileStore and the unread counts in MessageBoxLocalStore.
 * loadMessageBoxesWithCallback requires a logged-in user and then works on an executor thread.
 * With forceUpdate it shows the cached file first and then the remote data; without it, it queries
 * the remote only. queryRemoteMessageBoxes rewrites the file only when asked, but it updates the
 * unread counts whenever valid remote data arrives. File keys hash the user id together with the
 * position, so each user and each position has its own file.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.fastjson.JSON
import com.alibaba.taurus.android.notification.core.model.MessageBoxBean

/**
 * 消息盒子的缓存层
 */
object MessageBoxCache {
    private const val CACHE_KEY = "MessageBoxServiceCache"

    /**
     * 清除本地缓存数据
     */
    fun clearCache() {
        // Clears the in-memory store and the unread counts, but leaves the cache files;
        // clearLocalCache clears storage.
        MessageBoxLocalStore.clearMemory()
        UnreadCountCache.clearAll()
    }

    /**
     * 获取某个消息盒子的未读消息数
     */
    fun getUnreadCount(messageBoxKey: String): Int {
        return MessageBoxLocalStore.getUnreadNum(messageBoxKey)
    }

    /**
     * 清除消息盒子缓存数据
     */
    fun clearLocalCache() {
        MessageBoxLocalStore.clearStorage()
    }

    /**
     * 刷新某个位置的消息盒子缓存数据
     *
     * @param messageBoxPosition 消息盒子位置
     */
    fun refreshMessageBox(messageBoxPosition: String) {
        // A non-forced load skips the local read and the file write, so only the unread counts are
        // refreshed.
        loadMessageBoxesWithCallback(messageBoxPosition, false, null)
    }

    /**
     * 重载缓存数据
     *
     * @param messageBoxPosition 消息盒子位置
     * @param forceUpdate        是否强制更新到本地
     */
    fun loadMessageBoxes(messageBoxPosition: String, forceUpdate: Boolean) {
        loadMessageBoxesWithCallback(messageBoxPosition, forceUpdate, null)
    }

    /**
     * 更新缓存数据
     *
     * @param messageBoxPosition
     * @param forceUpdate
     */
    fun updateInBackground(messageBoxPosition: String, forceUpdate: Boolean) {
        // Runs on the ThreadPool handler with no callback or login check; when forceUpdate is
        // true, it also rewrites the cache file.
        ThreadPool.getHandler().post(object : Runnable{
            override fun run() {
                queryRemoteMessageBoxes(messageBoxPosition, forceUpdate)
            }
        })
    }

    fun loadMessageBoxesWithCallback(messageBoxPosition: String, forceUpdate: Boolean, callback: ResultCallback<List<MessageBoxBean>>?) {
        val session: LoginManager = LoginManager.getInstance()
        // Checked on the calling thread, so a missing login fails synchronously before any
        // background work is scheduled.
        if (TextUtils.isEmpty(session.getUserId())) {
            callback?.onFailure(ResultError("-1", "not login!"))
            return
        }
        // Callbacks fire on this executor thread, so UI callers have to switch threads themselves.
        ThreadPool.getInstance().getExecutor().execute(object : Runnable{
            override fun run() {
                if (forceUpdate) {
                    // 1.1 先从本地拉取数据，显示给当前用户
                    val localServiceResult: ServiceResult<List<MessageBoxBean>> = readLocalMessageBoxes(messageBoxPosition)
                    // A null parse result becomes an empty list, so the else branch is reached
                    // only when reading or parsing throws.
                    if (localServiceResult.isSuccess()) {
                        // 数据不为空，则用它先填充处主页面
                        if (!localServiceResult.getModel().isEmpty()) {
                            // With a non-empty cache, the callback can fire twice: once with the
                            // cached list, then with the remote list or an error.
                            callback?.onSuccess(localServiceResult.getModel())
                        }

                        // 1.2 然后请求服务端，更新缓存数据
                        val iServiceResult: ServiceResult<List<MessageBoxBean>> = queryRemoteMessageBoxes(messageBoxPosition, forceUpdate)
                        if (iServiceResult.isSuccess()) {
                            callback?.onSuccess(iServiceResult.getModel())
                        } else {
                            callback?.onFailure(iServiceResult.getError())
                        }
                    } else {
                        // 1.3 本地没有数据，则先请求服务端，更新缓存数据
                        val iServiceResult: ServiceResult<List<MessageBoxBean>> = queryRemoteMessageBoxes(messageBoxPosition, forceUpdate)

                        if (iServiceResult.isSuccess()) {
                            callback?.onSuccess(iServiceResult.getModel())
                        } else {
                            callback?.onFailure(iServiceResult.getError())
                        }
                    }
                } else {
                    // 同步调用
                    val iServiceResult: ServiceResult<List<MessageBoxBean>> = queryRemoteMessageBoxes(messageBoxPosition, forceUpdate)
                    if (iServiceResult.isSuccess()) {
                        callback?.onSuccess(iServiceResult.getModel())
                    } else {
                        callback?.onFailure(iServiceResult.getError())
                    }
                }
            }
        })
    }

    /**
     * 同步调用，注意线程切换
     */
    private fun readLocalMessageBoxes(messageBoxPosition: String): ServiceResult<List<MessageBoxBean>> {
        return try {
            val result = SecureFileStore.read(AppContext.getContext(), cacheFileKey(messageBoxPosition), false)
            // Parses the stored text as a JSON array of MessageBoxBean.
            val beans: List<MessageBoxBean>? = JSON.parseArray(result, MessageBoxBean::class.java)
            val data = beans ?: emptyList()
            // 正常返回都修饰为有效数据
            ServiceResult(data).apply {
                setSuccess(true)
            }
        } catch (ex: Exception) {
            val errData: String = ex.message?:"queryMessageBoxFromLocal failed!"
            ServiceResult<List<MessageBoxBean>>(ResultError("-1", errData)).apply {
                setSuccess(false)
            }
        }
    }

    /**
     * 同步调用
     */
    private fun queryRemoteMessageBoxes(messageBoxPosition: String, fromRemote: Boolean): ServiceResult<List<MessageBoxBean>> {
        val iServiceResult: ServiceResult<HashMap<String, List<MessageBoxBean>>> = MessageBoxApi.queryMessageBoxByPosition(listOf(messageBoxPosition))
        // True when the request failed, the map is empty, the position is missing or its list is
        // empty.
        if (!iServiceResult.isSuccess() || iServiceResult.getModel().isEmpty() || iServiceResult.getModel()[messageBoxPosition] == null || iServiceResult.getModel()[messageBoxPosition]!!.isEmpty()) {
            // 直接用里层 return ，不然这里的逻辑会在下面执行一遍
            if (iServiceResult.isSuccess()) {
                // 请求成功但该位置没有消息盒子数据
                return ServiceResult<List<MessageBoxBean>>(
                    ResultError("-1", "queryMessageBoxFromRemote failed!")
                ).apply {
                    setSuccess(false)
                }
            }
        } else {
            // 请求到有效的远程数据
            if (fromRemote) {
                // 记得写缓存
                val messageJsonArray: String = JSON.toJSONString(iServiceResult.getModel()[messageBoxPosition]!!)
                SecureFileStore.write(AppContext.getContext(), messageJsonArray, cacheFileKey(messageBoxPosition), false)
            }

            // 记得更新未读数
            MessageBoxLocalStore.updateMessageBox(
                listOf(messageBoxPosition),
                iServiceResult.getModel()[messageBoxPosition]!!.map {
                    // Each bean becomes an entry with the position, its box key, unread count and
                    // mute flag.
                    MessageBoxEntry(
                        messageBoxPosition,
                        it.messageBoxKey,
                        it.unreadNum,
                        it.mute
                    )
                },
                true
            )
        }

        // 正常返回都修饰为有效数据
        return if (iServiceResult.isSuccess()) {
            // On success this point is reached only through the else branch, so the position's
            // list is present and non-empty.
            ServiceResult<List<MessageBoxBean>>(iServiceResult.getModel()[messageBoxPosition]!!).apply {
                setSuccess(true)
            }
        } else {
            ServiceResult<List<MessageBoxBean>>(iServiceResult.getError()).apply {
                setSuccess(false)
            }
        }
    }

    /**
     * 消息盒子缓存 key
     */
    private fun cacheFileKey(messageBoxPosition: String): String {
        val session: LoginManager = LoginManager.getInstance()
        // For user u1 and position home, the key is md5("MessageBoxServiceCache#u1#home").
        return MD5Util.md5(
            CACHE_KEY + "#" + session.getUserId() + "#" + messageBoxPosition
        )
    }
}
