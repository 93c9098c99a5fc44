package kl.common.config;

/**
 * Callbacks run in registration order. rollbackChange can arrive without a prior onChange, as when
 * verifyConfig fails.
 */
public interface IConfigChangeListener
{

    /**
     * 当配置对象持久化保存前，调用该方法。
     * 
     * @param configObj 被修改的配置对象
     * @throws Exception 抛出异常时，配置数据会被回滚
     */
    public void onChange(ConfigObj configObj) throws Exception;

    /**
     * 配置对象被更改，并成功保存至持久化后，调用该方法。<br>
     * 该接口用意在于确认了配置对象的更改，并进行相应的业务支持。
     * 
     * @param configObj 被修改的配置对象
     */
    public void commitChange(ConfigObj configObj);

    /**
     * 当配置无效，或保存过程中出现异常并回滚配置时，调用该方法。
     * 
     * @param configObj 被回滚的配置对象
     */
    public void rollbackChange(ConfigObj configObj);
}
