/*
 * Supplies RuntimeVersionChecker with the strings cubeRuntimeRequired, cubeRuntimeSupportMax and
 * cubeRuntimeSupportMin plus its own log tag, and hands the runtime id straight to the superclass
 * constructor.
 */
package dingtalk.alipay.mobile.nebulax.resource.api.cube;

import dingtalk.alipay.mobile.nebulax.resource.api.RuntimeVersionChecker;

public class CubeRuntimeChecker extends RuntimeVersionChecker {

    private static final String logTag = "NebulaX.AriverRes:CubeRuntimeChecker";

    public CubeRuntimeChecker(String runtimeId) {
        super(runtimeId);
    }

    @Override
    public String getRuntimeRequired() {
        return "cubeRuntimeRequired";
    }

    @Override
    public String getRuntimeSupportMax() {
        return "cubeRuntimeSupportMax";
    }

    @Override
    public String getRuntimeSupportMin() {
        return "cubeRuntimeSupportMin";
    }

    @Override
    public String getTag() {
        return logTag;
    }
}
