package com.kl.saic;

import com.kl.saic.bean.AuthData;
import com.kl.saic.bean.Result;
import com.kl.saic.bean.SMFCipherCtx;
import com.kl.saic.bean.SMFCtx;
import com.kl.saic.bean.SMFDigestCtx;
import com.kl.saic.bean.SMFSslCtx;

import java.security.cert.X509Certificate;
import java.util.Map;

import kl.cds.android.sdk.constant.TypeAuth;

/**
 * 智能移动终端安全框架接口
 * <p>
 * 接口调用顺序：
 * 0.SMF_SetDFK(String dfk)(如调用会影响到 SMF_Initialize_pre 和 SMF_InitializeOffline 新传递的dfk)
 * 1.SMF_Initialize_pre(String tid, String ...ranTypePara)
 * 2.SMF_Initialize(String tid, String ...param);
 * 3.业务接口(参数具体参见下面接口定义)
 */

public interface ISMFInterface {

    /**
     * 初始化SMF初始化预启动
     * 调用其他接口前必须至少第一个调用的接口（如果“0.调用设置DFK接口”同样会影响该接口的参数）。
     * 调用该接口必须前台弹出登陆框输入密码。
     *
     * @param tid       用户账号：如有自定下发，可以在SMF_SetDFK方法中设置对应的DFK进行终端解密。
     * @param ranTypePara 可变参数。根据传递不同可设成 常规和动态版本。
     *                  SMF 具备初始化预加载功能，用于加载资源文件和初始化一些数据。
     *                  已提供常规版本和动态版本的化功能
     *                  常规版本：传递初始化版本类型如下：SMFInitType.GENERAL_VERSION_NORMAL
     *                  动态版本：传递初始化版本类型如下：SMFInitType.GENERAL_VERSION_DYNAMIC + 动态版本的入参(这里具体要看ISMF接入规范的文档)
     * @return BOOLEAN 初始化预启动是否成功
     */
    public Result<Boolean> SMF_Initialize_pre(String tid, String... ranTypePara);

    /**
     * 初始化SMF SDK
     * 调用其他接口前必须第二个调用。
     *
     * @param tid       TID
     * @param strParams 平台类型，CDS地址，初始化认证的方式
     * @return SMF句柄，用于标识用户会话和对应的钥匙盘
     */
    public Result<SMFCtx> SMF_Initialize(String tid, String... strParams);

    /**
     * 获取在线初始化策略
     *
     * @param tid       TID
     * @param strParams 可变参数
     * @return 策略内容
     */
    public Result<String> SMF_GetOnlineInitPolicy(String tid, String... strParams);


    /**
     * 离线初始化SMF
     * 调用其他接口前先调用“1.调用初始化预启动”接口。其余同“2.调用初始化接口”
     * 如果使用硬件密码键盘则没有实现该接口
     * 如果是密封版SDK没有实现该接口
     *
     * @param tid      TID
     * @param policy   策略文件
     * @return SMF句柄，用于标识用户会话和对应的钥匙盘
     */

    public Result<SMFCtx> SMF_InitializeOffline(String tid, String policy);

    /**
     * 释放SMF SDK实例，释放会话和钥匙盘会话
     * 调用完成后将自动释放钥匙盘安全外设和云端相关连接。
     *
     * @param phSMF SMF句柄，调用finalizeSMF后句柄失效
     */
    public Result SMF_Uninitialize(SMFCtx phSMF);

    /**
     * 销毁SMF 资源定义 包括 类，钥匙盘，证书信息等进行销毁。
     * 便于下次操作重新初始化避免资源残留的处理。
     */
    public Result SMF_ResetAll(SMFCtx phSMF);

    /****************************************PIN码相关操作接口*****************************************/

    /**
     * 验证口令,用户身份验证
     *
     * @param phSMF SMF句柄
     * @param pin   口令
     * @return 返回的“PIN码权限状态”数值如下：
     * “1”=需要重置口令，没有任何操作权限
     * “2”=有口令和签名权限
     * “3”=只有签名权限，修改口令后获取签名权限
     * “4”=PIN码锁定，无任何权限，重置口令获取操作权限
     * “5”=加密机用户，密钥盘口令被锁定，只能由管理员重置
     */
    public Result<Integer> SMF_VerifyPin(SMFCtx phSMF, String pin);


    /**
     * 修改口令
     *
     * @param phSMF    SMF句柄
     * @param oldvalue 旧口令密文，SMF SDK内存字符串实例
     * @param newvalue 新口令密文，SMF SDK内存字符串实例
     * @return 返回的“PIN码权限状态”数值如下：
     * “1”=需要重置口令，没有任何操作权限
     * “2”=有口令和签名权限
     * “3”=只有签名权限，修改口令后获取签名权限
     * “4”=PIN码锁定，无任何权限，重置口令获取操作权限
     * “5”=加密机用户，密钥盘口令被锁定，只能由管理员重置
     */
    public Result<Integer> SMF_ChangePin(SMFCtx phSMF, String oldvalue, String newvalue);


    /**
     * 重置口令
     *
     * @param phSMF SMF句柄
     * @return 重置成功返回200
     */
    public Result SMF_PinReset(SMFCtx phSMF, String resetcode);

    /**
     * 重置口令 离线版
     *
     * @param phSMF SMF句柄
     * @param ResetCode 业务流水号
     * @param newvalue 新口令密文，SMF SDK内存字符串实例
     * @return 重置成功返回200
     */
    public Result SMF_PinResetOffline(SMFCtx phSMF, String ResetCode, String newvalue);

    // 获取CID
    public Result<String> SMF_GetCid(SMFCtx phSMF);


    /****************************************证书服务相关操作接口**********************************************/
    /**
     * 证书申请,需要用户交互输入密码进行身份验证
     *
     * @param phSMF       SMF句柄
     * @param strPin      Pin码
     * @return 返回提示码，正常返回200
     */

    public Result SMF_CertEnroll(SMFCtx phSMF, String strPin);

    /**
     * 证书绑定
     *
     * @param tid        TID
     * @param strCert    证书
     * @param strPin     口令
     * @return 绑定结果
     */
    public Result<String> SMF_CertBind(String tid, String strCert, String strPin);

    /**
     * 获取证书状态信息
     *
     * @param phSMF      SMF句柄
     * @param iInfoType 需要获取的状态信息类型
     * @return 返回状态int
     */
    public Result<Integer> SMF_CertState(SMFCtx phSMF, boolean iInfoType);

    /**
     * 获取证书信息
     *
     * @param phSMF       SMF句柄
     * @param iInfoType   需要获取的证书信息信息类型
     * @param isToBase64  是否转换为Base64
     * @return 老接口
     */
    public Result<String> SMF_GetCertInfo(SMFCtx phSMF, int iInfoType, boolean isToBase64);

    /**
     * .按OID获取证书信息（新接口）
     *
     * @param phSMF        SMF句柄
     * @param strInfoOid   需要获取的证书信息信息类型
     * @param isToBase64   是否转换为Base64
     * @return 新接口
     */
    public Result<String> SMF_GetCertInfoByOid(SMFCtx phSMF, String strInfoOid, boolean isToBase64);

    /**
     * 证书恢复
     *
     * @param phSMF      SMF句柄
     * @param base64Pfx  证书base64
     * @param strBkPin   口令
     * @return 返回提示码，正常返回200
     */
    public Result SMF_CertRecover(SMFCtx phSMF, String base64Pfx, String strBkPin);

    /**
     * 证书安装
     *
     * @param phSMF 证书句柄
     * @return
     */
    public Result SMF_CertInstall(SMFCtx phSMF);

    /**
     * 证书更新
     *
     * @param phSMF SMF句柄
     * @return
     */
    public Result SMF_CertUpdate(SMFCtx phSMF);

    /**
     * 获取证书更新申请的CSR
     *
     * @param phSMF SMF句柄
     * @return
     */
    public Result<String> SMF_CertUpdateOffline(SMFCtx phSMF);

    /**
     * 获取证书申请的CSR（离线版）
     *
     * @param phSMF SMF句柄
     * @return
     */
    public Result<String> SMF_CertEnrollOffline(SMFCtx phSMF);

    /**
     * 证书安装（离线版）
     *
     * @param phSMF SMF句柄
     * @param base64Cert 根证书base64
     * @param pwd    导入密钥库的钥匙盘口令
     * @return
     */
    public Result SMF_CertInstallOffline(SMFCtx phSMF ,String base64Cert ,String pwd );

    /**
     * 获取证书更新申请的CSR（离线版）
     *
     * @param phSMF SMF句柄
     * @return
     */
    public Result<String> SMF_CertRenewOffline(SMFCtx phSMF);

    /**
     * 证书延期
     *
     * @param phSMF SMF句柄
     * @return
     */
    public Result SMF_CertDelay(SMFCtx phSMF);

    /**
     * 生成证书延期申请的CSR
     *
     * @param phSMF SMF句柄
     * @return
     */
    public Result<String> SMF_CertDelayOffline(SMFCtx phSMF);

    /**
     * 证书延期
     *
     * @param phSMF SMF句柄
     * @return
     */
    public Result SMF_CertRenew(SMFCtx phSMF);

    /**
     * 获取证书是否过期
     *
     * @param phSMF SMF句柄
     * @return 返回提示码，正常返回200
     */
    public Result<Integer> SMF_GetCertExpired(SMFCtx phSMF);

    /**
     * 证书吊销
     * @param phSMF SMF句柄 调用后自动清理本地钥匙盘并将业务序列号加入吊销列表中
     * @return result对象，封装了调用的结果信息。如果调用成功，则SmfError.errCode为0，否则为错误码
     */
    public Result SMF_CertRevoke(SMFCtx phSMF);

    /**
     * 证书吊销       离线版本
     * @param phSMF SMF句柄 调用后自动清理本地钥匙盘并将业务序列号加入吊销列表中
     * @return 提交CSR吊销文件xml
     */
    public Result SMF_CertRevokeOffline(SMFCtx phSMF);

    /**
     * 证书自动注册
     * @param map  -- security_center 安全中心IP
     * -- user_id    TID
     * -- serial_no     imei
     * -- user_category  桃园
     * -- user_level  未知
     * -- username      真是姓名
     * -- user_name     真是姓名
     * -- identity      员工号
     * -- tel_no        成员电话
     * @param digest  签名摘要值
     * @return Ui_info 签名摘要，CDS返回的证书的base64，构建钥匙盘用的应用类Id
     */
    public Result SMF_AutoRegisterUser(Map<String, Object> map,
                                       String... digest);

    /************************* 安全通道相关操作接口****************************/

    /**
     * 建立SSL连接资源
     *
     * @param phSMF         SMF句柄
     * @param sslProtocol ssl类型
     * @param strCipher      SSL密钥套件
     * @return 返回SMF SSL句柄
     */
    public Result<SMFSslCtx> SMF_SSLNew(SMFCtx phSMF, int sslProtocol,String strCipher);

    /**
     * SSL握手连接对端
     *
     * @param phSMFSslCtx SSL句柄
     * @return 返回提示码，正常返回200
     */
    public Result SMF_SSLConnect(SMFSslCtx phSMFSslCtx, String IP, int port);

    /**
     * 发数据
     *
     * @param phSMFSslCtx  SSL句柄
     * @param inBuf 发送数据缓存起始地址
     * @return 返回提示码，正常返回200
     */
    public Result<Integer> SMF_SSLSend(SMFSslCtx phSMFSslCtx, byte[] inBuf);

    /**
     * 接收数据
     *
     * @param phSMFSslCtx SSL句柄
     * @return 返回接收数据内容
     */
    public Result<Byte> SMF_SSLRecv(SMFSslCtx phSMFSslCtx);

    /**
     * 关闭SSL连接
     *
     * @param phSMFSslCtx SSL句柄
     * @return 返回提示码，正常返回200
     */
    public Result SMF_SSLShutdown(SMFSslCtx phSMFSslCtx);

    /**
     * 释放SSL连接资源
     *
     * @param phSMFSslCtx SSL句柄
     * @return 返回提示码，正常返回200
     */
    public Result SMF_SSLFree(SMFSslCtx phSMFSslCtx);

    /**** PKCS#7 簽名和验证签名接口 *****************/

    /**
     * 生成P7B数据
     *
     * @param phSMF SMF句柄
     * @param base64Data    原文
     * @param tail  签名类型标志
     * @return 返回提示码，正常返回P7B
     */
    public Result<Byte> SMF_SignMessage(SMFCtx phSMF, boolean tail, byte[] base64Data);

    /**
     * 签名
     *
     * @param phSMF
     * @param data
     * @return
     */
    public Result<Byte> SMF_SignData(SMFCtx phSMF, byte[] data);

    /**
     * 验证签名数据结果
     *
     * @param phSMF
     * @param base64Data
     * @param detachSign
     * @return
     */
    public Result SMF_VerifyMessage(SMFCtx phSMF, byte[] base64Data, byte[] detachSign);

    /**
     * 验证签名数据结果
     *
     * @param phSMF
     * @param base64Data
     * @param bDetachSign
     * @param base64CartArray
     * @return
     */
    public Result SMF_VerifyMessage(SMFCtx phSMF, byte[] base64Data, byte[] bDetachSign, X509Certificate[] base64CartArray);

    /**
     * SMF_VerifyData
     *
     * @param phSMF
     * @param iMechID
     * @param pInDigest
     * @param pInSign
     * @return
     */
    public Result SMF_VerifyData(SMFCtx phSMF, String iMechID, byte[] pInDigest, byte[] pInSign);

    /**
     * SMF_EncryptMessage
     *
     * @param phSMF
     * @param base64Cert
     * @param input      签名字符串
     * @return 签名数据
     */
    public Result<Byte> SMF_EncryptMessage(SMFCtx phSMF, String base64Cert, byte[] input);

    /**
     * SMF_DecryptMessage
     *
     * @param phSMF
     * @param input
     * @return 源数据
     */
    public Result<Byte> SMF_DecryptMessage(SMFCtx phSMF, byte[] input);

    /**
     * 钥匙盘中私钥的ECC解密数据
     *
     * @param phSMF
     * @param input 密文
     * @return 明文数据
     */
    public Result<Byte> SMF_ExECCDecrypt(SMFCtx phSMF, byte[] input);

    /**
     * 使用证书的ECC加密数据
     *
     * @param phSMF
     * @param base64Cert
     * @param source    明文
     * @return 密文数据
     */
    public Result<Byte> SMF_ExECCEncrypt(SMFCtx phSMF, String base64Cert, byte[] source);

    /**
     * SMF_Parser_SignedMessge
     *
     * @param input     P7B
     * @param lInLen    P7B长度
     * @return           返回类型值
     */
    public Result<Byte> SMF_Parser_SignedMessge(byte[] input, int lInLen);

    /***********************数据加密解密接口********************************/


    /**
     * 加密P12证书，用于云端密钥数据的加解密，业务接入方无需调用
     *
     * @param strRsaAlg
     * @param ucInData   源数据
     * @param base64Key  密钥
     * @param base64IV   向量
     * @param iDirect
     * @return 密文
     */
    public Result<Byte> SMF_Cipher(String strRsaAlg, byte[] ucInData, byte[] base64Key, byte[] base64IV, int iDirect);

    /************************哈希计算接口*************************/

    /**
     * hash算法运算
     *
     * @param strALG    hash算法
     *                  SMID_MD5(1),
     *                  SMID_SHA1(2),
     *                  SMID_SHA256(3),
     *                  SMID_SHA512(4),
     *                  SMID_HMAC_SHA256(5),
     *                  SMID_HMAC_SHA512(6),
     *                  SMID_SM2(7),
     *                  SMID_SM3(8),
     *                  SMID_HMAC_SM3(9)
     * @param source    源文件
     * @return 摘要值
     */
    public Result<Byte> SMF_Digest(String strALG, byte[] source);

    /******************P12证书解析接口**********************/

    /**
     * 导入p12证书,返回申请csr
     *
     * @param strITypery 类型（暂定）
     * @param strSubject 证书主题
     * @return 签名（包含申请数据批次，申请证书模板等base64）
     */
    public Result<String> SMF_AuthApply(TypeAuth strITypery, String strSubject);

    /**
     * @param authData     签名对象
     * @return 自动填证数据
     */
    public Result<String> SMF_AuthFinal(AuthData authData);

    /**
     * 获取数据摘要算法初始化
     * @param strALG 摘要算法 -- SMID_MD5 = 1, SMID_SHA1 = 2, SMID_SHA256 = 3, SMID_SHA512 = 4, SMID_HMAC_SHA256 = 5, SMID_HMAC_SHA512 = 6, SMID_SM2 = 7, SMID_SM3 = 8, SMID_HMAC_SM3 = 9
     * @return result对象，封装了调用的结果信息。如果调用成功，则SmfError.errCode为0，否则为错误码。
     */
    Result<SMFDigestCtx> SMF_DigestInit(String strALG);

    /**
     * 获取数据摘要算法摘要更新
     * @param  ph        初始化句柄
     * @param  input     输入数据
     * @return result对象，封装了调用的结果信息。如果调用成功，则SmfError.errCode为0，否则为错误码
     */
    public Result SMF_DigestUpdate(SMFDigestCtx ph, byte[] input);

    /**
     * 获取数据摘要算法摘要结束 ，释放初始化和更新过程中分配的句柄
     * @param  ph        初始化句柄
     * @return result对象，封装了调用的结果信息。如果调用成功，则SmfError.errCode为0，否则为错误码
     */
    public Result<Byte> SMF_DigestFinal(SMFDigestCtx ph);

    /**
     * 获取数据的加解密算法初始化，释放初始化和更新过程中分配的句柄
     * @param strALG -- 加密算法
     *  SMID_DES_ECB = 1, SMID_DES_ECB, SMID_3DES_ECB = 2, SMID_3DES_ECB, SMID_SMS4_ECB = 3, SMID_SMS4_ECB, SMID_3DES_CBC = 4, SMID_3DES_CBC, SMID_AES_ECB = 5, SMID_AES_ECB, SMID_SMS4_CBC = 6,
     * @param  pKey
     * @param  pIV
     * @param  encrypted    -- 加解密标志
     * @return result对象，封装了调用的结果信息。如果调用成功，则SmfError.errCode为0，否则为错误码
     */
    public Result<SMFCipherCtx> SMF_CipherInit(String strALG, byte[] pKey, byte[] pIV, int encrypted);

    /**
     * 获取数据的加解密算法更新
     * @param  ph        初始化句柄
     * @param  input     输入数据
     * @return result对象，封装了调用的结果信息。如果调用成功，则SmfError.errCode为0，否则为错误码
     */
    public Result<Byte> SMF_CipherUpdate(SMFCipherCtx ph,byte[] input);

    /**
     * 获取数据的加解密算法结束，释放初始化和更新过程中分配的句柄
     * @param  ph        初始化句柄
     * @return result对象，封装了调用的结果信息。如果调用成功，则SmfError.errCode为0，否则为错误码
     */
    public Result<Byte> SMF_CipherFinal(SMFCipherCtx ph);

    /**************导出证书场景使用****************/
    /**
     * @param phSMF
     * @param strBkPin
     * @return
     */
    public Result<String>SMF_ExportCertificate(SMFCtx phSMF, boolean strBkPin);

    /***** 密钥设置接口 *****/
    /**
     * 设置DFK(钥匙盘密钥的根密钥明文)，如不进行设置，则根密钥使用默认密钥
     * INC_SD_DFK_KEY_INDEX
     * 此接口仅限SE版本
     * TEE版本及使用智能密码键盘时该接口无效
     * @param base64DFK  钥匙盘密钥的根密钥密文
     * @return
     */
    public Result<Boolean> SMF_SetDFK(String base64DFK);

    /**
     * 清除sdk内部缓存数据
     * @return
     */
    public Result<Boolean> SMF_clear();
}
