package com.dorvador.api;

/**
 * 描述：版式文档查验与信息提取接口
 */
public class JniInvoice {

    /**
     * 获取发票信息
     *
     * @param ctx 实例
     * @return 该发票信息
     */
    protected native Result GetInvoiceInfo(long ctx , int pageIndex);

}
