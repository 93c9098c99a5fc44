/*
 * Converts request parameters to the bytes sent over the wire, and response bytes back to a map,
 * choosing the format by API constant. checkInData and checkOutData bracket a request: log upload
 * sends raw bytes, the two public-service APIs send an empty body, and all others send UTF-8 JSON.
 * On the way back, those two APIs plus TERM_INIT keep the raw bytes, while the rest are parsed as
 * JSON. The print methods log the URL, body and timing, but never the log-upload body.
 */
package kl.cds.api.client.logic.helper;

import com.google.gson.reflect.TypeToken;
import com.norroro.sdk.util.ArgsUtils;
import com.norroro.sdk.util.GsonUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import kl.cds.api.client.logic.config.IApiClientCfg;
import kl.cds.api.client.logic.constant.ApisURI;
import kl.cds.api.client.logic.exception.CdsApiException;
import kl.cds.api.client.logic.exception.LocalErrorCode;
import kl.cds.api.client.logic.head.AbstractHeadParams;

/**
 * 网络请求数据转换
 */
public class NetParamsAdapter {

    /**
     * Throws so that this holder of static helpers cannot be instantiated, even through
     * reflection.
     */
    private NetParamsAdapter() {
        throw new UnsupportedOperationException("不支持此操作");
    }

    /**
     * 请求提交数据校验及转化
     *
     * @param headParams 头参数
     * @param params     请求参数
     * @return 待发送数据体
     */
    public static byte[] checkInData(AbstractHeadParams headParams, Map<String, Object> params) throws CdsApiException {
        byte[] data;
        try {
            ApisURI apisURI = headParams.getApisURI();

            // The upload bytes are read from the entry keyed by the API's own URI, the same key
            // requestWithOctetStream(byte[], ...) stores them under.
            if (apisURI == ApisURI.LOG_UPLOAD) {
                ArgsUtils.notNull(params, "log");
                data = (byte[]) params.get(apisURI.getUri());
            } else if (apisURI == ApisURI.SOFT_PACKAGE_UPDATE
                    || apisURI == ApisURI.SERVICES_ADDRESS_QUERY) {
                // These APIs send no body, so params is not checked here and may be null.
                data = new byte[]{};
            } else {
                ArgsUtils.notNull(params, "jsonData");
                // Encoded as UTF-8, matching how responses are decoded.
                data = GsonUtils.toJson(params).getBytes("UTF-8");
            }

            return data;
        } catch (Exception e) {
            throw LocalErrorCode.LOCAL_REQUEST_PARAMS_ERROR.toException();
        }
    }

    /**
     * 返回数据转换
     *
     * @param headParams 头参数
     * @param data       待解析数据体
     * @return 解析出来的数据集
     */
    public static Map<String, Object> checkOutData(AbstractHeadParams headParams, byte[] data) throws CdsApiException {
        ApisURI apisURI = headParams.getApisURI();

        if (apisURI == ApisURI.SOFT_PACKAGE_UPDATE
                || apisURI == ApisURI.SERVICES_ADDRESS_QUERY
                || apisURI == ApisURI.TERM_INIT) {
            Map<String, Object> returnMap = new HashMap<>();
            // A null or empty body leaves the map empty, so a later lookup of the URI key returns
            // null.
            if (data != null && data.length > 0) {
                returnMap.put(apisURI.getUri(), data);
            }
            return returnMap;
        } else {
            try {
                // A null body throws here and, like any JSON parse failure, becomes
                // LOCAL_RESPONSE_PARSE_FAILED.
                String dataStr = new String(data, "UTF-8");
                return (Map<String, Object>) GsonUtils.fromJson(dataStr, new TypeToken<Map<String, Object>>() {
                }.getType());
            } catch (Exception e) {
                throw LocalErrorCode.LOCAL_RESPONSE_PARSE_FAILED.toException();
            }
        }

    }

    /**
     * 打印单个网络请求参数
     *
     * @param apiClientCfg 配置
     * @param headParams   头参数
     * @param reqData      待发送数据体
     */
    public static void printReqData(IApiClientCfg apiClientCfg, AbstractHeadParams headParams, byte[] reqData) throws IOException {
        ApisURI apisURI = headParams.getApisURI();

        LogClient.i(apisURI.getDesc() + "---请求参数：");
        LogClient.i("地址---" + URLHelper.getUrlStr(apiClientCfg, headParams));
        LogClient.i(apisURI.toString());
        // Log-upload bodies are replaced by a fixed notice so that raw log bytes do not enter the
        // log; other bodies are decoded as UTF-8 text.
        if (apisURI != ApisURI.LOG_UPLOAD) {
            String reqDataStr = new String(reqData, "UTF-8");
            LogClient.i(reqDataStr);
        } else {
            LogClient.i("上传日志打印信息已过滤");
        }
    }

    /**
     * 打印单个网络请求结果
     *
     * @param apisURI 请求的api实例
     * @param resData 网络请求的结果
     */
    public static void printRespData(ApisURI apisURI, byte[] resData) throws UnsupportedEncodingException {
        LogClient.i(apisURI.getDesc() + "---响应参数：");
        LogClient.i(apisURI.toString());
        String resDataStr = new String(resData, "UTF-8");
        LogClient.i(resDataStr);
    }

    /**
     * 打印网络请求开始时的信息
     *
     * @param operationId  网络请求的标识
     * @param sessionId    头信息
     * @param apiClientCfg 配置
     * @param headParams   头参数
     * @param reqData      待发送数据体
     */
    public static void printNetStartData(int operationId, String sessionId, IApiClientCfg apiClientCfg,
                                         AbstractHeadParams headParams, byte[] reqData) throws IOException {
        ApisURI apisURI = headParams.getApisURI();

        StringBuffer dataSb = new StringBuffer();

        //地址
        dataSb.append(" address为：");
        dataSb.append(URLHelper.getUrlStr(apiClientCfg, headParams));

        //请求参数
        if (apisURI != ApisURI.LOG_UPLOAD) {
            String reqDataStr = new String(reqData, "UTF-8");
            dataSb.append("   请求参数为：");
            dataSb.append(reqDataStr);
        } else {
            dataSb.append("   请求参数为：");
            dataSb.append("上传日志打印信息已过滤");
        }

        //动作及头信息
        dataSb.append("   动作为：" + apisURI.toString());
        // The sessionId argument is what gets printed under the "Header" label.
        dataSb.append("   Header为：" + sessionId);
        // operationId links this start line to the matching end line written by printNetEndData.
        LogClient.d("CDS网络请求-开始-" + operationId + "：" + dataSb.toString());
    }

    /**
     * 打印网络请求结束时的信息
     *
     * @param operationId 网络请求的标识
     * @param resData     请求结果
     * @param time        网络请求耗时
     */
    public static void printNetEndData(int operationId, byte[] resData, long time) throws IOException {
        //返回结果
        StringBuffer dataSb = new StringBuffer();
        String resDataStr = new String(resData, "UTF-8");
        dataSb.append(" 响应结果为：" + resDataStr);
        // The time value is printed as given, followed by "ms"; for example, 250 becomes
        // "网络耗时：250ms".
        dataSb.append("   网络耗时：" + time + "ms");

        //打印网络请求相关信息
        LogClient.d("CDS网络请求-结束-" + operationId + "：" + dataSb.toString());
    }

}
