/*
 * Header set for JSON bodies: the base headers plus Content-Type application/json. getHeadParams
 * returns the live map without logging it, unlike the octet-stream variant.
 */
package kl.cds.api.client.logic.head;

import java.util.Map;

import kl.cds.api.client.logic.constant.ApisURI;

/**
 * 获取Json格式的头参数
 */
public class JsonHeadParams extends AbstractHeadParams {

    /**
     * 构造器
     *
     * @param apisURI 接口常量
     */
    public JsonHeadParams(final ApisURI apisURI) {
        super(apisURI);

        headParams.put("Content-Type", "application/json");
    }

    @Override
    public Map<String, Object> getHeadParams() {
        return headParams;
    }

    @Override
    public ApisURI getApisURI() {
        return apisURI;
    }

}
