package com.dorvador.api;

import java.io.Serializable;

/**
 * 描述：JNI全部接口封装
 */

public class OfdApi implements Serializable {


    private JniApi jniApi; //api接口集合


    /**
     * Holds the native context handle. 0 means no context, either because creation returned 0 or
     * because close() ran. Every context-bound method checks this first and never passes 0 to
     * native code.
     */
    private long apiCtx; //用户上下文内存地址，应该只有存放用户数据，能够做为参数传入到JNI中的数据。

    private JniDom jniDom;  //版式文档编辑接口集合
    private JniRender jniRender; //渲染接口集合
    private JniAnnot jniAnnot; //注释接口集合
    private JniSignature jniSignature; //签名接口集合
    private JniCertificate jniCertificate; //证书接口集合

    /**
     * 功能：加载动态库
     */
    static {
        //加载动态库
        System.out.println("Library load start");
        // Runs once, when the class loads. If the library cannot be loaded, an
        // UnsatisfiedLinkError is thrown and no method of this class can be used.
        System.loadLibrary("jniofdapi");
        System.out.println("Library load finish");
    }

    /**
     * 功能：构造函数，初始化参数
     */
    public OfdApi() {
        this.jniApi = new JniApi();
        // Each instance gets its own native context, and close() releases it. jniApi must exist
        // before this call.
        this.apiCtx = jniApi.CreateApiContext();
        // JniDom declares only native methods and no fields. The document state lives behind
        // apiCtx, not in this object.
        this.jniDom = new JniDom();
        this.jniRender = new JniRender();
        this.jniAnnot = new JniAnnot();
        this.jniSignature = new JniSignature();
        this.jniCertificate = new JniCertificate();
    }

    /**
     * 功能：	对库的初始化。在使用OFD库前，调用此函数进行初始化
     * 参数：  Json字符串：{"license":"lic"}
     * 				License功能详细描述：
     * 				"permanent"为永久lic,"trial"为试用lic, 路径为lic在Android文件系统中的绝对路径
     * 返回： Result对象
     */
    public static Result Init(String initParam) {
        // Static and independent of any context. The doc above requires it to run before the
        // library is used, with Dispose called at the end.
        return JniApi.Init(initParam);
    }

    /**
     * 功能： 对库的反初始化。在使用OFD库后，调用此函数回收资源
     */
    public static void Dispose(){
        JniApi.Dispose();
    }

    /**
     * 功能：打开版式文件
     * @param file 文件绝对路径
     * @param password 密码，传空字符串为无密码打开
     * @return Result对象
     */
    public Result openFile(String file, String password) {
        // With no context this returns null instead of a Result. The same holds for every
        // Result-returning method below, so callers must check for null.
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniApi.OpenFile(this.apiCtx, file, password);
    }

    /**
     * 功能：	打开内存中的OFD数据
     * @param data 要打开的buffer数据
     * @param password 密码
     * @return Result对象
     */
    public Result openFile(byte[] data, String password) {
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniApi.OpenBuffer(this.apiCtx, data, password);
    }

    /**
     * 功能： 保存到某路径下的文件
     * @param file 保存空间的绝对路径
     * @return Result对象
     */
    public Result save(String file) {
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniApi.Save(this.apiCtx, file);
    }

    /**
     * 功能：	将已打开的OFD文件保存为指定文件
     * @param file 保存空间的绝对路径
     * @param password 保存文件的密码
     * @return Result对象
     */
    public Result saveToFile(String file, String password) {
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniApi.SaveToFile(this.apiCtx, file, password);
    }

    /**
     * 功能：	将新打开的OFD文件保存为指定buffer
     * @param buf 未使用
     * @param password 保存文件的密码
     * @return Result对象
     */
    public Result saveToBuffer(long buf, String password) {
        if (this.apiCtx == 0) {
            return null;
        }
        // buf is never used. The buffer comes only from the native call's Result.
        return this.jniApi.SaveToBuffer(this.apiCtx, password);
    }

    /**
     * 功能：将OFD导出为某种文件（xml/txt）
     * @param file 要导出文件的路径名
     * @param formatInfo 要导出的文件格式
     * @param param 导出参数
     * @return Result对象
     */
    public Result exportToFile(String file, String formatInfo, String param) {
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniApi.ExportToFile(this.apiCtx, file, formatInfo, param);
    }

    /**
     * 功能：获取当前打开OFD文件的错误码
     * @return 错误码
     */
    public int getErrorCode() {
        // -1 signals that no context exists. It is not read from the native side.
        if (this.apiCtx == 0) {
            return -1;
        }
        return this.jniApi.GetErrorCode(this.apiCtx);
    }

    /**
     * 功能：	关闭已经打开的OFD文件，并释放相关内存
     */
    public void close() {
        // The document is closed before its context is destroyed. Resetting the handle to 0 makes
        // a second close() do nothing. Later calls then return null, 0 or -1 instead of passing a
        // destroyed handle.
        if (this.apiCtx != 0) {
            this.jniApi.Close(this.apiCtx);
            this.jniApi.DestoryApiContext(this.apiCtx);
            this.apiCtx = 0;
        }
    }

    /**
     * 功能：获取OFD页数
     * @return  页数
     */
    public int getPageCount() {
        // 0 is returned with no context, which looks the same as a document with no pages.
        if (this.apiCtx == 0) {
            return 0;
        }
        return this.jniDom.GetPageCount(this.apiCtx);
    }

    /**
     * 功能：获取页信息
     * @param pageIndex 页索引
     * @return 页信息Json字符串
     */
    public Result getPageInfo(int pageIndex) {
        if (this.apiCtx == 0) {
            return null;
        }
        // pageIndex is passed on without a range check. Bounds are left to native code.
        return this.jniDom.GetPageInfo(this.apiCtx, pageIndex);
    }

    /**
     * 功能： 获取Ofd内置标准元数据
     * @return Result对象
     */
    public Result getStandardMetadata() {
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniDom.GetStandardMetadata(this.apiCtx);
    }

    /**
     * 功能： 获取Ofd内置自定义元数据
     * @param key 自定义元数据的key值
     * @return  自定义元数据的value值
     */
    public Result getCustomMetadata(String key) {
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniDom.GetCustomMetadata(this.apiCtx, key);
    }

    /**
     * 功能：	获取Ofd所有元数据，包括标准元数据和自定义元数据
     * @return Json字符串 | std:{xx:xx}，ext:{xx:xx}...
     */
    public Result getAllMetadata() {
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniDom.GetAllMetadata(this.apiCtx);
    }

    /**
     * 功能： 获取附件总数
     * @return 附件个数
     */
    public int getAttachmentCount() {
        // With no context this returns 0, the same value as a document with no attachments.
        if (this.apiCtx == 0) {
            return 0;
        }
        return this.jniDom.GetAttachmentCount(this.apiCtx);
    }

    /**
     * 功能： 获取附件信息
     * @param info 附件信息 Json: {"index":2} | 类型智能判断
     * @return Json字符串 | {"Index:": 1, "Id:": 5, "name": "子弹");}
     */
    public Result getAttachmentInfo(String info) {
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniDom.GetAttachmentInfo(this.apiCtx, info);
    }

    /**
     * 功能： 导出附件到文件
     * @param exportAttachmentParam 导出参数信息 | Json: {"index":2,"path":"/mnt/sdcard/attachment"}
     * @return 执行结果
     */
    public Result exportAttachmentToFile(String exportAttachmentParam) {
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniDom.ExportAttachmentToFile(this.apiCtx, exportAttachmentParam);
    }

    /**
     * 功能：选择文字
     * @param param 选择参数 {"page_index",0,"start_index":0,"end_index":3,"start_x":10,"start_y":10,"end_x":10,"end_y":10}
     * @return 文字
     */
    public Result selectText(String param){
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniDom.SelectText(this.apiCtx,param);
    }

    /**
     * 功能：删除页面
     * @param removePagesinfo 所有页面信息
     * @return 目的页面信息
     */
    public Result removePages(String removePagesinfo){
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniDom.RemovePages(this.apiCtx,removePagesinfo);
    }

    /**
     * 功能：添加外部资源
     * @param addResource 添加参数
     * @return 执行结果
     */
    public Result addResource(String addResource){
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniDom.AddResource(this.apiCtx,addResource);
    }

    /**
     * 功能：添加书签
     * @param param 书签参数
     * @return 执行结果
     */
    public Result addBookmark(String param){
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniDom.AddBookmark(this.apiCtx,param);
    }

    /**
     * 功能：获取书签
     * @param param 书签参数
     * @return 执行结果
     */
    public Result getBookmark(String param){
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniDom.GetBookmark(this.apiCtx,param);
    }

    /**
     * 功能：修改书签
     * @param param 书签参数
     * @return 执行结果
     */
    public Result modifyBookmark(String param){
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniDom.ModifyBookmark(this.apiCtx,param);
    }

    /**
     * 功能：删除书签
     * @param param 书签索引
     * @return 执行结果
     */
    public Result removeBookmark(String param){
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniDom.RemoveBookmark(this.apiCtx,param);
    }

    /**
     * 功能：获取书签大纲
     * @param param 书签参数
     * @return 执行结果
     */
    public Result getOutline(String param){
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniDom.GetOutline(this.apiCtx,param);
    }

    /**
     * 功能：删除书签大纲
     * @param param 书签索引
     * @return 执行结果
     */
    public Result removeOutline(String param){
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniDom.RemoveOutline(this.apiCtx,param);
    }

    /**
     * 功能：获取权限
     * @return 权限
     */
    public Result getPermissions(){
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniDom.GetPermissions(this.apiCtx);
    }

    /**
     * 功能：添加多页
     * @param param 添加参数
     * @return 执行结果
     */
    public Result insertDocument(String param){
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniDom.InsertDocument(this.apiCtx,param);
    }

    /**
     * 功能：查找文字
     * @param param 查找文字
     * @return 执行结果
     */
    public Result searchText(String param){
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniDom.SearchText(this.apiCtx,param);
    }

    /**
     * 功能：获取语义信息
     * @return 语义信息
     */
    public Result getSemantics(){
        if (this.apiCtx == 0) {
            return null;
        }
        // Returns what GetCustomTags returns, the custom metadata tags, not the result of
        // GetPageObjectJson.
        return this.jniDom.GetCustomTags(this.apiCtx);
    }

    /**
     * 功能：获取语义坐标
     * @param index 页索引
     * @param limit 限制符
     * @return Json字符串 | [10,10,20,20]
     */
    public Result getSemanticsRects(int  index,int  limit){
        if (this.apiCtx == 0) {
            return null;
        }
        // limit caps how many items native code returns for the page, per the JniDom doc.
        return this.jniDom.GetPageObjectJson(this.apiCtx,index,limit);
    }

    /**
     * 功能：渲染出某页的BITMAP
     * @param jsonStr 页数与相关Json字符串
     * Json: {"page_index":0,"rotate":0.00,"width":1240.00,"height":1754.00,"param":"","color":4289374890,"outputheap":1,"left":0.00,"top":0.00,"right":0.00,"bottom":0.00}
     * Json说明：  {每页的页码，默认旋转值，图的长度（像素），图的宽度（像素），预留参数，填充颜色 Argb值，RGB格式，指定内存，左上角X坐标，左上角Y坐标，右下角X坐标，右下角Y坐标}
     * 注： left，top，right，bottom，为渲染带有注释的OFD，默认输入0，即为从（0，0）到（width，height）渲染
     *     rotate是渲染出某页的偏转角度，默认为0，可传 0,90,180,270,可为正负值
     * @return 图片数据
     */
    public Result renderPageBitmap(String jsonStr) {
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniRender.RenderPage(this.apiCtx,jsonStr);
    }

    /**
     * 功能：获取图片宽度
     * @param nativeBitmapAddress 图片地址
     * @return  图片宽度
     */
    public int getBitmapWidth(long nativeBitmapAddress){
        if (this.apiCtx == 0){
            return 0;
        }
        // apiCtx only gates the call. The bitmap address is read on its own and is not tied to
        // this context.
        return JniApiUtility.DIBitmapGetWidth(nativeBitmapAddress);
    }

    /**
     * 功能：获取图片高度
     * @param nativeBitmapAddress 图片地址
     * @return 图片高度
     */
    public int getBitmapHeight(long nativeBitmapAddress){
        if (this.apiCtx == 0){
            return 0;
        }
        return JniApiUtility.DIBitmapGetHeight(nativeBitmapAddress);
    }

    /**
     * 功能：获取图片数据
     * @param nativeBitmapAddress 图片地址
     * @return 图片数据
     */
    public Result getBitmapBuffer(long nativeBitmapAddress){
        if (this.apiCtx == 0){
            return null;
        }
        return JniApiUtility.DIBitmapGetBuffer(nativeBitmapAddress);
    }

    /**
     * 功能：销毁图片
     * @param nativeBitmapAddress 图片地址
     */
    public void bitmapDestroy(long nativeBitmapAddress){
        // No context check, so a bitmap from renderPageBitmap can still be freed after close().
        JniApiUtility.DIBitmapDestroy(nativeBitmapAddress);
    }

    /**
     * 功能：添加水印
     * @param params 水印参数
     * @return 执行结果
     */
    public Result addWatermark(String params) {
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniAnnot.AddWatermark(this.apiCtx, params);
    }

    /**
     * 功能：  对注释进行位置变换
     * @param pageIndex         指定注释所在页码,页码从0开始
     * @param identity          指定注释的标识
     * @param transformParam    注释变换参数
     */
    public void transformAnnotByID(int pageIndex, long identity, String transformParam){
        // Void annotation methods silently do nothing without a context, so the caller gets no
        // signal that the change was skipped.
        if (this.apiCtx == 0) {
            return;
        }
        this.jniAnnot.TransformAnnotByID(this.apiCtx, pageIndex, identity, transformParam);
    }

    /**
     * 功能：对注释进行属性设置
     * @param pageIndex         指定注释所在页码,页码从0开始
     * @param identity          指定注释的标识
     * @param setPropertesParam 注释属性设置参数，DEMO如下：[{"property":"set_is_print","visible":false}]
     */
    public void setAnnotPropertiesByID(int pageIndex, long identity, String setPropertesParam){
        if (this.apiCtx == 0) {
            return;
        }
        this.jniAnnot.SetAnnotPropertiesByID(this.apiCtx, pageIndex, identity, setPropertesParam);
    }

    /**
     * 功能：对注释参数进行设置
     * @param pageIndex     指定注释所在页码,页码从0开始
     * @param identity      指定注释的标识
     * @param setParamParam 注释参数设置参数，DEMO如下：[{"param":"key","key":"key111","value":"value111"}]
     */
    public void setAnnotParamsByID(int pageIndex, long identity, String setParamParam){
        if (this.apiCtx == 0) {
            return;
        }
        this.jniAnnot.SetAnnotParamsByID(this.apiCtx, pageIndex, identity, setParamParam);
    }

    /**
     * 功能：对注释外形进行设置
     * @param pageIndex         指定注释所在页码,页码从0开始
     * @param identity          指定注释的标识
     * @param AppearanceParam   注释外形设置参数，DEMO如下：[{"appearance":1,"index":0}]
     */
    public void setAnnotAppearanceByID(int pageIndex, long identity, String AppearanceParam){
        if (this.apiCtx == 0) {
            return;
        }
        this.jniAnnot.SetAnnotAppearanceByID(this.apiCtx, pageIndex, identity, AppearanceParam);
    }

    /**
     * 功能：设置注释的前置和后置
     * @param pageIndex     指定注释所在页码,页码从0开始
     * @param identity      指定注释的标识
     * @param sortParam     注释排序参数，DEMO如下：前置：[{"test":2,"id":298334592}]
     *                                              后置：[{"test":3,"id":298334592}]
     */
    public void setAnnotByID(int pageIndex, int identity, String sortParam){
        if (this.apiCtx == 0) {
            return;
        }
        this.jniAnnot.SetAnnotByID(this.apiCtx, pageIndex, identity, sortParam);
    }

    /**
     * 功能： 返回插入注释或注释修改需要的参数Json,返回透传参数列表。
     * @return  Json: [{"default":"","key":"12","param":"key","type":"string"}]
     */
    public Result getPurposeAnnotParams(){
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniAnnot.GetPurposeAnnotParams(this.apiCtx);
    }
    /**
     * 功能： 获取指定页注释个数
     * @param pageIndex 页码，从0开始
     * @return 注释个数
     */
    public int getAnnotCount(int pageIndex) {
        if (this.apiCtx == 0) {
            return 0;
        }
        return this.jniAnnot.GetAnnotCount(this.apiCtx,pageIndex);
    }

    /**
     * 功能： 插入指定页面注释
     * @param pageIndex 页码，从0开始
     * @param type      注释类型，Stamp为0，Widget为1
     * @param info      注释信息 Json : {"appearance_height":100,"appearance_width":20.50,"border":2,"color":5000,"content":"AAAA","domain":1,"format_info":"png","height":20.50,"width":100.00,"left":50,"name":"abc","state":"aa","style":0,"top":20}
     * @return 注释id
     */
    public long insertAnnot(int pageIndex, int type,  String info) {
        if (this.apiCtx == 0) {
            // With no context this returns 0 as the annotation id.
            return 0;
        }
        return this.jniAnnot.InsertAnnot(this.apiCtx,pageIndex,type,info);
    }

    /**
     * 功能： 获取注释详情
     * @param pageIndex 页码,页码从0开始
     * @param identity  注释id
     * @return 注释详情
     */
    public Result getAnnotByID(int pageIndex, long identity) {
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniAnnot.GetAnnotByID(this.apiCtx,pageIndex,identity);
    }

    /**
     * 功能： 获取注释详情
     * @param pageIndex 页码,页码从0开始
     * @param index  注释index
     * @return 注释详情
     */
    public Result getAnnotByIndex(int pageIndex, int index) {
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniAnnot.GetAnnot(this.apiCtx,pageIndex,index);
    }

    /**
     * 功能： 删除注释
     * @param pageIndex 指定注释所在页码,页码从0开始
     * @param identity  指定注释的标识
     */
    public void removeAnnotByID(int pageIndex, long identity) {
        if (this.apiCtx == 0) {
            return;
        }
        this.jniAnnot.RemoveAnnotByID(this.apiCtx,pageIndex,identity);
    }

    /**
     * 功能： 删除指定页面注释
     * @param pageIndex 页码，从0开始
     * @param removeAnnotParam 要移除的annot index
     */
    public void removeAnnotByIndex(int pageIndex, int removeAnnotParam) {
        if (this.apiCtx == 0) {
            return;
        }
        this.jniAnnot.RemoveAnnot(this.apiCtx,pageIndex,removeAnnotParam);
    }

    /**
     * 功能：签名
     * @param params 签名参数
     * @return 执行结果
     */
    public Result sign(String params) {
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniSignature.Sign(this.apiCtx, params);
    }

    /**
     * 功能：  添加OesPlugin插件路径
     * @param name      插件完整路径，请注意写到实际插件名的全路径，如果没有插件名后缀的话android会找不到
     * @param alias     重命名插件别名
     */
    public static void addOesPluginPath(String name, String alias){
        // Static and not tied to any context, so a plugin path can be registered before any OfdApi
        // instance is built.
        JniSignature.AddOesPluginPath(name, alias);
    }

    /**
     * 功能： 验证签名
     * @param verifyParam 验证参数
     * @return 执行结果
     */
    public Result verify(String verifyParam) {
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniSignature.Verify(this.apiCtx, verifyParam);
    }

    /**
     * 功能：   获取文档中签名的个数
     * @return  返回该文档中签名的个数
     */
    public int getSignatureCount(){
        if (this.apiCtx == 0) {
            // With no context this returns 0, the same value as an unsigned document.
            return 0;
        }
        return this.jniSignature.GetSignatureCount(this.apiCtx);
    }

    /**
     * 功能：   获取签名详细信息
     * @param info 要获取签名的索引
     * @return 获取签名详细信息
     */
    public Result getSignatureInfo(String info){
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniSignature.GetSignatureInfo(this.apiCtx,info);
    }

    /**
     * 功能：   返回OESPlugin插件列表
     * @return OESPlugin插件列表Json
     */
    public Result getOESPlugins(){
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniSignature.GetOESPlugins(this.apiCtx);
    }

    /**
     * 功能： 获取印章
     * @param requestParam 请求Json
     *                         eg: {"index":0,"provider":"In6pdc"}
     *                         0标示provider内置印章从0开始
     *                         PS: provider: 内置方法列表请参见"GetOESPlugins"接口
     * @return 内置印章列表Json
     */
    public Result getSealList(String requestParam){
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniSignature.GetSealList(this.apiCtx,requestParam);
    }

    /**
     * 功能： 获取印章图片
     * @param requestParam 请求Json
     *                         eg: {"provider":"In6pdc","id":"190227102240"}
     *                         provider: 内置方法列表请参见"GetOESPlugins"接口
     *                         id: 内置印章中的指定印章id
     * @return  印章图片数据
     */
    public Result getSealImage(String requestParam){
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniSignature.GetSealImage(this.apiCtx,requestParam);
    }

    /**
     * 功能： 获取印章信息
     * @param requestParam 请求Json
     *                          eg: {"provider":"In6pdc","id":"190227102240"}
     *                          provider: 内置方法列表请参见"GetOESPlugins"接口
     *                          id: 内置印章中的指定印章id
     * @return 印章信息
     */
    public Result getSealInfo(String requestParam){
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniSignature.GetSealInfo(this.apiCtx,requestParam);
    }

    /**
     * 功能： 获取证书列表
     * @param requestParam 请求Json
     *                         eg: {"provider":"In6pdc"}
     *                         provider: 内置方法列表请参见"GetOESPlugins"接口
     * @return 证书列表Json
     */
    public Result getCertList(String requestParam){
        if (this.apiCtx == 0) {
            return null;
        }
        return this.jniSignature.GetCertList(this.apiCtx,requestParam);
    }

    /**
     * 功能：   获取证书信息
     * @param info 证书索引
     * @return 	该证书信息
     */
    public Result getCertificateInfo(int info){
        if (this.apiCtx == 0){
            return null;
        }
        // The certificate is chosen by integer index, unlike the JSON string parameters of the
        // other signature calls.
        return this.jniCertificate.GetCertificateInfo(this.apiCtx, info);
    }

}
