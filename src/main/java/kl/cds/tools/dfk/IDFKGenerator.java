package kl.cds.tools.dfk;

/**
 * DFK 原始数据生成器
 */
public interface IDFKGenerator {
    /**
     * @return 原始数据，失败返回null
     */
    byte[] generator();
}
