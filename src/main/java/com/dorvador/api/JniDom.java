package com.dorvador.api;

import java.io.Serializable;

/**
 * 描述：版式文档编辑接口
 */
class JniDom implements Serializable {

    /**
     * 获取页数
     *
     * @param ctx 实例
     * @return 页数
     */
    protected native int GetPageCount(long ctx);

    /**
     * 获取页信息
     *
     * @param ctx       实例
     * @param pageIndex 页索引
     * @return 页信息
     */
    protected native Result GetPageInfo(long ctx, int pageIndex);

    /**
     * 获取Ofd内置标准元数据
     *
     * @param ctx 实例
     * @return 元数据。使用GetCustomMetadata函数获取自定义元数据
     */
    protected native Result GetStandardMetadata(long ctx);

    /**
     * 获取Ofd内置自定义元数据
     *
     * @param ctx     实例
     * @param tagName 自定义元数据名称
     * @return 元数据value
     */
    protected native Result GetCustomMetadata(long ctx, String tagName);

    /**
     * 获取Ofd所有元数据，包括标准元数据和自定义元数据
     *
     * @param ctx 实例
     * @return 元数据。
     */
    protected native Result GetAllMetadata(long ctx);

    /**
     * 获取自定义metadata
     *
     * @param ctx 实例
     * @return 自定义元数据tag
     */
    protected native Result GetCustomTags(long ctx);

    /**
     * 获取附件数量
     *
     * @param ctx 实例
     * @return 附件数量
     */
    protected native int GetAttachmentCount(long ctx);

    /**
     * 获取附件信息
     *
     * @param ctx   实例
     * @param param 附件参数
     * @return 附件信息
     */
    protected native Result GetAttachmentInfo(long ctx, String param);

    /**
     * 导出附件到文件
     *
     * @param ctx              实例
     * @param exportFromamParm 导出参数
     * @return 执行结果
     */
    protected native Result ExportAttachmentToFile(long ctx, String exportFromamParm);

    /**
     * 选择文字
     *
     * @param ctx         实例
     * @param selectParam 选择参数
     * @return 执行结果
     */
    protected native Result SelectText(long ctx, String selectParam);

    /**
     * 删除页面
     *
     * @param ctx             实例
     * @param removePagesinfo 所有页面信息
     * @return 目的页面信息
     */
    protected native Result RemovePages(long ctx, String removePagesinfo);

    /**
     * 添加外部资源
     *
     * @param ctx           实例
     * @param addResource   添加参数
     * @return 执行结果
     */
    protected native Result AddResource(long ctx, String addResource);

    /**
     * 添加书签
     *
     * @param ctx           实例
     * @param addBookmark   添加参数
     * @return 执行结果
     */
    protected native Result AddBookmark(long ctx, String addBookmark);

    /**
     * 获取书签
     *
     * @param ctx              实例
     * @param bookmarkIndex    书签索引
     * @return                 结果
     */
    protected native Result GetBookmark(long ctx, String bookmarkIndex);

    /**
     * 修改书签
     *
     * @param ctx              实例
     * @param modifyBookmark   修改参数
     * @return 执行结果
     */
    protected native Result ModifyBookmark(long ctx, String modifyBookmark);

    /**
     * 删除书签
     *
     * @param ctx              实例
     * @param bookmarkIndex    书签索引
     * @return                 结果
     */
    protected native Result RemoveBookmark(long ctx, String bookmarkIndex);

    /**
     * 获取书签大纲
     *
     * @param ctx              实例
     * @param params           书签参数
     * @return                 结果
     */
    protected native Result GetOutline(long ctx, String params);

    /**
     * 删除书签大纲
     *
     * @param ctx              实例
     * @param outlineIndex     书签索引
     * @return                 删除结果
     */
    protected native Result RemoveOutline(long ctx, String outlineIndex);

    /**
     * 获取权限
     *
     * @param ctx              实例
     * @return                 权限结果
     */
    protected native Result GetPermissions(long ctx);

    /**
     * 添加多页
     *
     * @param ctx            实例
     * @param insertDocument 添加参数
     * @return 执行结果
     */
    protected native Result InsertDocument(long ctx, String insertDocument);

    /**
     * 查找文字
     *
     * @param ctx         实例
     * @param searchParam 查找参数
     * @return 执行结果
     */
    protected native Result SearchText(long ctx, String searchParam);

    /**
     * 获取语义信息
     *
     * @param ctx     实例
     * @param pageIdx 页索引
     * @param limit   查询最大个数限制
     * @return semantic数组
     */
    protected native Result GetPageObjectJson(long ctx, int pageIdx, int limit);

}
