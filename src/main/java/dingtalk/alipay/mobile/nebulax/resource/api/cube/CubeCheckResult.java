package dingtalk.alipay.mobile.nebulax.resource.api.cube;

/**
 * The outcome of a cube check: whether the app runs with cube.
 */
public class CubeCheckResult {
    public boolean enableCube;
}
