package kl.common.config.store;

import kl.common.config.ConfigObj;

/**
 * ConfigObj reads only its first store on init and rollback, but writes and saves every store.
 */
public interface IConfigStore
{

    /**
     * 获取该存储中维持改变数据对象的数据信息。<br>
     * 该对象的数据通过该参数传递回去。
     * 
     * @param cfgObj 保存配档、要被保存参数的档案对象。
     */
    public void getFromStore(ConfigObj cfgObj);

    /**
     * 将实现内部的对象的属性按照键值对的方式来保存到实际的介质中
     * 
     * @throws Exception 该异常在内部报错时，出现。提示保存错误的字段信息。
     */
    public void setToStore(ConfigObj cfgObj) throws Exception;

    /**
     * 通过内部的业务逻辑来执行保存方法。目的是将内部数据进行持久化保存
     * 
     * @throws Exception 保存失败时抛出
     */
    public void save() throws Exception;

}
