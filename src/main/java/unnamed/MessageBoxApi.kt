/*
 * Queries the server synchronously for the message boxes at the given positions and returns them
 * as a map from position to beans. The request goes to the server URL from the environment config,
 * with the positions as a list parameter. The response is a JSON object whose values are
 * themselves JSON array strings, so parsing takes two steps. Every outcome, including an
 * exception, comes back as a ServiceResult with its success flag set.
 */
package unnamed

import com.alibaba.dinggov.foundation.network.NetworkRequest
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alibaba.taurus.android.notification.core.model.MessageBoxBean
import com.alibaba.taurus.config.ConfigService

/**
 * Client 请求 Server 的消息盒子相关 API
 */
object MessageBoxApi {

    private const val TAG = "MsgBoxApi"

    /**
     * ⚠️ 同步调用，注意线程切换
     *
     */
    fun queryMessageBoxByPosition(messageBoxPositions: List<String>): ServiceResult<HashMap<String, List<MessageBoxBean>>> {
        try {
            val configService = ServiceLocator.get(ConfigService::class.java)
            // If ConfigService is not registered, the !! throws; the catch below turns this into a
            // "-1" error result.
            val requestUrl: String = configService!!.getEnvConfig().getServerUrl(2)

            val networkService = ServiceLocator.get(NetworkService::class.java)
            val requestBuilder = NetworkRequest.RequestBuilder()
            requestBuilder.setBaseUrl(requestUrl)
                .setPath("/notification/message/MessageQueryService/positionMessageBox/query")
                .addParamList("messageBoxPositions", messageBoxPositions)
            val request: NetworkRequest = requestBuilder.build()
            val iServiceResult: ServiceResult<String> = networkService!!.request(request, String::class.java)

            val map = HashMap<String, List<MessageBoxBean>>()
            if (iServiceResult.isSuccess()) {
                NotificationLogger.info(TAG, "queryMessageBoxByPosition res=" + iServiceResult.getModel())
                // The body looks like {"pos":"[{...}]"}, and each string value is parsed
                // separately below.
                val responseMap: Map<String, String> = JSON.parseObject(iServiceResult.getModel(), MessageBoxMapType())

                // map is used only for its side effect of filling the result; every position key
                // from the response gets its own bean list.
                responseMap.entries.map {
                    map.put(it.key, JSON.parseArray(it.value, MessageBoxBean::class.java))
                }
                return ServiceResult(map).apply {
                    setSuccess(true)
                }
            }
            // Passes the network layer's error through unchanged.
            return ServiceResult<HashMap<String, List<MessageBoxBean>>>(iServiceResult.getError()).apply {
                setSuccess(false)
            }
        } catch (e: Exception) {
            NotificationLogger.logWithThrowable(TAG, "", e)
            // Any parse or network exception becomes error code "-1" carrying the exception
            // message.
            return ServiceResult<HashMap<String, List<MessageBoxBean>>>(ResultError("-1", e.message)).apply {
                setSuccess(false)
            }
        }
    }

    /**
     * A named TypeReference subclass keeps the generic Map<String, String> type at runtime so that
     * fastjson can parse into it.
     */
    private class MessageBoxMapType : TypeReference<Map<String, String>>()
}
