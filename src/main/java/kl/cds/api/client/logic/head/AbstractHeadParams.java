/*
 * Builds the HTTP header map sent with a CDS request. The constructor fills shared base headers
 * from the static HeadParams values and the API constant. Subclasses then add their Content-Type
 * and expose the map through getHeadParams. getHeadMessage renders any header map as one log line,
 * with credentials masked.
 */
package kl.cds.api.client.logic.head;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kl.cds.api.client.logic.bean.HeadParams;
import kl.cds.api.client.logic.constant.ApisURI;

/**
 * CDS接口协议头参数的基类
 */
public abstract class AbstractHeadParams {
    /**
     * 接口常量
     */
    protected ApisURI apisURI;
    /**
     * 参数集合
     */
    Map<String, Object> headParams;

    public AbstractHeadParams(final ApisURI apisURI) {
        this.apisURI = apisURI;
        headParams = new HashMap<>();

        // Must run after apisURI and the map are set, since it reads the request type and writes
        // into the map; subclass constructors add their own entries only after this returns.
        setBaseHeadParmas();
    }

    /**
     * 设置CDS常用的基础头参数
     */
    private void setBaseHeadParmas() {
        headParams.put("CDS-SM-VERSION", HeadParams.getCds_sm_version());
        headParams.put("Cookie", HeadParams.getCookie_value());
        headParams.put("CDS-TOKEN", HeadParams.getCds_token());
        // The timestamp is taken once, at construction, with milliseconds and a numeric zone
        // offset, so an instance that is reused keeps its first time.
        headParams.put("CDS-DEBUG", "TIME-REC=" + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date()));
        headParams.put("CDS-REQ-TYPE", apisURI.getReqType());
        headParams.put("Connection", "close");
    }

    /**
     * 获取头参数的信息
     *
     * @param data 头信息集合
     * @return 头参数的信息
     */
    String getHeadMessage(Map<String, Object> data) {
        StringBuilder returnValue = new StringBuilder();

        returnValue.append("头参数：{");
        // Entries come out in HashMap order, not insertion order, and each becomes "  [key =
        // value]  " inside the braces.
        Iterator iterator = data.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry pairs = (Map.Entry) iterator.next();
            String key = (String) pairs.getKey();
            Object value = pairs.getValue();
            // 日志中不输出凭据
            if ("CDS-TOKEN".equals(key) || "Cookie".equals(key)) {
                value = "***";
            }

            String msg = key + " = " + value;
            returnValue.append("  [");
            returnValue.append(msg);
            returnValue.append("]  ");
        }
        returnValue.append("}");

        return returnValue.toString();
    }

    /**
     * 返回头参数的集合
     *
     * @return 头参数的集合
     */
    public abstract Map<String, Object> getHeadParams();

    /**
     * 获取对应接口URI
     *
     * @return 接口常量
     */
    public abstract ApisURI getApisURI();

}
