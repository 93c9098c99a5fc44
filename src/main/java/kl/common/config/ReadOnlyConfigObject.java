/*
 * Supplies an empty verifyConfig, so save never fails at verification.
 */
package kl.common.config;

/**
 * 这是一个只读的档案
 */
public abstract class ReadOnlyConfigObject extends ConfigObj
{

    /**
     * 设置为空，该档案不进行配置档案的校验
     */
    public void verifyConfig() throws Exception
    {

    }

    private static final long serialVersionUID = 1L;

}
