/*
 * Header set for binary bodies: the base headers plus Content-Type application/octet-stream.
 */
package kl.cds.api.client.logic.head;

import java.util.Map;

import kl.cds.api.client.logic.constant.ApisURI;
import kl.cds.api.client.logic.helper.LogClient;

/**
 * 获取Octet-Stream格式的头参数
 */
public class OctetStreamHeadParams extends AbstractHeadParams {

    /**
     * 构造器
     *
     * @param apisURI 接口常量
     */
    public OctetStreamHeadParams(final ApisURI apisURI) {
        super(apisURI);

        headParams.put("Content-Type", "application/octet-stream");
    }

    @Override
    public Map<String, Object> getHeadParams() {
        // Each call logs the whole header map at info level, with token and cookie masked by
        // getHeadMessage, before returning the same live map.
        LogClient.i(getHeadMessage(headParams));
        return headParams;
    }

    @Override
    public ApisURI getApisURI() {
        return apisURI;
    }
}
