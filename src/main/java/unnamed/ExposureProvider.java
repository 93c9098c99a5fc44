package unnamed;

/**
 * When buildExposure returns null or empty names, nothing is reported.
 */
public interface ExposureProvider {
    /**
     * 返回曝光需要的页面名
     * @return 页面名
     */
    String getPageName();

    /**
     * 构造曝光数据
     * @param times 耗时
     * @return 曝光数据
     */
    ExposureData buildExposure(ElapsedTime times);
}
