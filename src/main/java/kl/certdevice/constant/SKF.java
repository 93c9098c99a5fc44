package kl.certdevice.constant;

/**
 * SKF返回码
 */
public class SKF {

    /**
     * These are compile-time constants, so Java copies their values into every class that uses
     * them. After changing one, recompile all callers. The return codes in SAR are SAR_OK, which
     * is 0, plus errors from 0x0A000001 upward. They are not listed in numeric order: 0x0A000007
     * comes before 0x0A000005, and 0x0A000032 comes last. Match codes by value, never by position.
     * Each value appears only once, so a switch over them compiles.
     */
    public static final int ECC_MAX_XCOORDINATE_BITS_LEN=512;

    /**
     * This is a fixed maximum for the RSA modulus length. Buffers sized from it must hold the
     * largest modulus the device returns.
     */
    public static final int MAX_RSA_MODULUS_LEN = 256;
    /**
     * This is the maximum length of the RSA public exponent buffer.
     */
    public static final int MAX_RSA_EXPONENT_LEN = 4;
    /**
     * 256 bits is 32 bytes per SM2 key component.
     */
    public static final int SM2_KEY_BITS_LEN = 256;
    /**
     * This is the upper bound for an IV buffer. Longer IVs do not fit.
     */
    public static final int MAX_IV_LEN = 32;
    /**
     * SAR返回码
     */
    public static class SAR {
        /// <summary>
        /// 成功
        /// </summary>
        public static final int SAR_OK = 0X00000000;
        /// <summary>
        /// 失败
        /// </summary>
        public static final int SAR_FAIL = 0X0A000001;
        /// <summary>
        ///  未知错误
        /// </summary>
        public static final int SAR_UNKNOWNERR = 0X0A000002;
        /// <summary>
        ///  不支持的接口调用
        /// </summary>
        public static final int SAR_NOTSUPPORTYETERR = 0X0A000003;
        /// <summary>
        ///  文件操作错误
        /// </summary>
        public static final int SAR_FILEERR = 0X0A000004;
        /// <summary>
        ///  写文件错误
        /// </summary>
        public static final int SAR_WRITEFILEERR = 0X0A000008;
        /// <summary>
        ///  读文件错误
        /// </summary>
        public static final int SAR_READFILEERR = 0X0A000007;
        /// <summary>
        ///  无效的句柄
        /// </summary>
        public static final int SAR_INVALIDHANDLEERR = 0X0A000005;
        /// <summary>
        ///  无效的参数
        /// </summary>
        public static final int SAR_INVALIDPARAMERR = 0X0A000006;
        /// <summary>
        ///  无效的密钥用途
        /// </summary>
        public static final int SAR_KEYUSAGEERR = 0X0A00000A ;
        /// <summary>
        ///  名称长度错误
        /// </summary>
        public static final int SAR_NAMELENERR = 0X0A000009 ;
        /// <summary>
        ///  模的长度错误
        /// </summary>
        public static final int SAR_MODULUSLENERR = 0X0A00000B ;
        /// <summary>
        ///  未初始化
        /// </summary>
        public static final int SAR_NOTINITIALIZEERR = 0X0A00000C ;
        /// <summary>
        ///  对象错误
        /// </summary>
        public static final int SAR_OBJERR = 0X0A00000D ;
        /// <summary>
        ///  内存错误
        /// </summary>
        public static final int SAR_MEMORYERR = 0X0A00000E ;
        /// <summary>
        ///  超时
        /// </summary>
        public static final int SAR_TIMEOUTERR = 0X0A00000F ;
        /// <summary>
        ///  输入数据长度错误
        /// </summary>
        public static final int SAR_INDATALENERR = 0X0A000010 ;
        /// <summary>
        ///  输入数据错误
        /// </summary>
        public static final int SAR_INDATAERR = 0X0A000011 ;
        /// <summary>
        ///  生成随机数错误
        /// </summary>
        public static final int SAR_GENRANDERR = 0X0A000012 ;
        /// <summary>
        ///  HASH对象错误
        /// </summary>
        public static final int SAR_HASHOBJERR = 0X0A000013 ;
        /// <summary>
        ///  HASH运算错误
        /// </summary>
        public static final int SAR_HASHERR = 0X0A000014 ;
        /// <summary>
        ///  产生RSA密钥错误
        /// </summary>
        public static final int SAR_GENRSAKEYRR = 0X0A000015 ;
        /// <summary>
        ///  RSA密钥模长错误
        /// </summary>
        public static final int SAR_RSAMODULUSLENERR = 0X0A000016 ;
        /// <summary>
        ///  CSP服务导入公钥错误
        /// </summary>
        public static final int SAR_CSPIMPRTPUBKEYERR = 0X0A000017 ;
        /// <summary>
        ///  RSA加密错误
        /// </summary>
        public static final int SAR_RSAENCERR = 0X0A000018 ;
        /// <summary>
        ///  RSA解密错误
        /// </summary>
        public static final int SAR_RSADECERR = 0X0A000019 ;
        /// <summary>
        ///  HASH值不相等
        /// </summary>
        public static final int SAR_HASHNOTEQUALERR = 0X0A00001A ;
        /// <summary>
        ///  密钥未找到
        /// </summary>
        public static final int SAR_KEYNOTFOUNDERR = 0X0A00001B ;
        /// <summary>
        ///  证书未找到
        /// </summary>
        public static final int SAR_CERTNOTFOUNDERR = 0X0A00001C ;
        /// <summary>
        ///  对象未导出
        /// </summary>
        public static final int SAR_NOTEXPORTERR = 0X0A00001D ;
        /// <summary>
        ///  解密时做补丁错误
        /// </summary>
        public static final int SAR_DECRYPTPADERR = 0X0A00001E ;
        /// <summary>
        ///  MAC长度错误
        /// </summary>
        public static final int SAR_MACLENERR = 0X0A00001F ;
        /// <summary>
        ///  缓冲区不足
        /// </summary>
        public static final int SAR_BUFFER_TOO_SMALL = 0X0A000020 ;
        /// <summary>
        ///  密钥类型错误
        /// </summary>
        public static final int SAR_KEYINFOTYPEERR = 0X0A000021 ;
        /// <summary>
        ///  没有事件错误
        /// </summary>
        public static final int SAR_NOT_EVENTERR = 0X0A000022 ;
        /// <summary>
        ///  设备已移除
        /// </summary>
        public static final int SAR_DEVICE_REMOVED = 0X0A000023 ;
        /// <summary>
        ///  PIN错误
        /// </summary>
        public static final int SAR_PIN_INCORRECT = 0X0A000024 ;
        /// <summary>
        ///  PIN锁死
        /// </summary>
        public static final int SAR_PIN_LOCKED = 0X0A000025 ;
        /// <summary>
        ///  PIN无效
        /// </summary>
        public static final int SAR_PIN_INVALID = 0X0A000026 ;
        /// <summary>
        ///  PIN长度错误
        /// </summary>
        public static final int SAR_PIN_LEN_RANGE = 0X0A000027 ;
        /// <summary>
        ///  用户已经登录
        /// </summary>
        public static final int SAR_USER_ALREADY_LOGGED_IN = 0X0A000028 ;
        /// <summary>
        ///  没有初始化用户口令
        /// </summary>
        public static final int SAR_USER_PIN_NOT_INITIALIZED = 0X0A000029 ;
        /// <summary>
        ///  无效的用户类型
        /// </summary>
        public static final int SAR_USER_TYPE_INVALID = 0X0A00002A ;
        /// <summary>
        ///  无效的应用名
        /// </summary>
        public static final int SAR_APPLICATION_NAME_INVALID = 0X0A00002B ;
        /// <summary>
        ///   应用名已经存在
        /// </summary>
        public static final int SAR_APPLICATION_EXISTS = 0X0A00002C ;
        /// <summary>
        ///   用户没有登录
        /// </summary>
        public static final int SAR_USER_NOT_LOGGED_IN = 0X0A00002D ;
        /// <summary>
        ///   应用不存在
        /// </summary>
        public static final int SAR_APPLICATION_NOT_EXISTS = 0X0A00002E ;
        /// <summary>
        ///   文件已经存在
        /// </summary>
        public static final int SAR_FILE_ALREADY_EXIST = 0X0A00002F ;
        /// <summary>
        ///   空间不足
        /// </summary>
        public static final int SAR_NO_ROOM = 0X0A000030 ;
        /// <summary>
        ///   文件不存在
        /// </summary>
        public static final int SAR_FILE_NOT_EXIST = 0X0A000031 ;
        /// <summary>
        ///   数据长度超出范围
        /// </summary>
        public static final int SAR_DATA_LEN_RANGE = 0X0A000033 ;
        /// <summary>
        ///   权限不足
        /// </summary>
        public static final int SAR_INSUFFICIENT_PRIVILEGES = 0X0A000034 ;
        /// <summary>
        ///   无效的文件名
        /// </summary>
        public static final int SAR_FILE_NAME_INVALID = 0X0A000032 ;
    }

    /**
     * SAR_KOAL 错误码
     */
    public static class SAR_KOAL {
        /// <summary>
        ///  不符合规范
        /// </summary>
        public static final int SAR_OUT_OF_RULE = 0X0A000035;
        /// <summary>
        ///  格式错误
        /// </summary>
        public static final int SAR_PFX_FORMAT_ERROR = 0X0A000036;

        /// <summary>
        ///  非X509V3证书
        /// </summary>
        public static final int SAR_NOT_X509_CERT = 0X0A000037;
        /// <summary>
        ///  存储类加载错误
        /// </summary>
        public static final int SAR_STORAGE_CLASS_LOADERR = 0X0A000038;
        /// <summary>
        ///  上下文加载错误
        /// </summary>
        public static final int SAR_CONTEXT_LOADERR = 0X0A000039;
        /// <summary>
        /// SKF接口参数异常
        /// </summary>
        public static final int SAR_JNI_NULL_PARAM = 0X0A000040;
        /// <summary>
        /// 无效的Provider
        /// </summary>
        public static final int SAR_INVALID_PROVIDER = 0X0A000041;
        /// <summary>
        /// 公私钥不匹配
        /// </summary>
        public static final int SAR_KEY_MATCH_ERROR = 0X0A001000;
        /// <summary>
        /// Base64编码错误
        /// </summary>
        public static final int SAR_KL_BASE64_ENCODE = 0X0A001001;
        /// <summary>
        /// Base64解码错误
        /// </summary>
        public static final int SAR_KL_BASE64_DECODE=0X0A001002;
        /// <summary>
        /// URL地址无效
        /// </summary>
        public static final int SAR_KL_URL_ERROR = 0X0A001003;
        /// <summary>
        /// ASN编码解析错误
        /// </summary>
        public static final int SAR_KL_SKS_ASN_ERROR = 0X0A001004;
        /// <summary>
        /// 客户端认证错误
        /// </summary>
        public static final int SAR_KL_SKS_AUTHDEV_ERROR = 0X0A001005;
    }

    /**
     * curl 相关错误码
     */
    public static class SAR_KOAL_CURL{
        /**
         * The curl codes occupy 0x0A002001 and up. This keeps them apart from the SAR codes near
         * 0x0A000000 and the SAR_KOAL codes near 0x0A001000. That way one returned int can be
         * checked against all three groups without ambiguity.
         */
        public static final int SAR_KL_CURLE_UNSUPPORTED_PROTOCOL       =0X0A002001;
        public static final int SAR_KL_CURLE_FAILED_INIT                =0X0A002002;
        public static final int SAR_KL_CURLE_URL_MALFORMAT              =0X0A002003;
        public static final int SAR_KL_CURLE_NOT_BUILT_IN               =0X0A002004;
        public static final int SAR_KL_CURLE_COULDNT_RESOLVE_PROXY      =0X0A002005;
        public static final int SAR_KL_CURLE_COULDNT_RESOLVE_HOST       =0X0A002006;
        public static final int SAR_KL_CURLE_COULDNT_CONNECT            =0X0A002007;
        public static final int SAR_KL_CURLE_WEIRD_SERVER_REPLY         =0X0A002008;
        /**
         * The low digits jump from 0x08 to 0x23. The values in between are not defined here.
         */
        public static final int SAR_KL_CURLE_WRITE_ERROR                =0X0A002023;
        public static final int SAR_KL_CURLE_OPERATION_TIMEDOUT         =0X0A002028;
        public static final int SAR_KL_CURLE_HTTP_POST_ERROR            =0X0A002034;
        public static final int SAR_KL_CURLE_SSL_CONNECT_ERROR          =0X0A002035;
        /**
         * 0x0A00201C sits between 0x0A002035 and 0x0A002056 in the listing, so scan by value and
         * not by order.
         */
        public static final int SAR_KL_CURLE_CONNECT_TIMEOUT            =0X0A00201C;
        public static final int SAR_KL_CURLE_RECV_ERROR                 =0X0A002056;
        /**
         * SEND_ERROR, 0x0A002055, is numerically just below RECV_ERROR, though it is listed after
         * it.
         */
        public static final int SAR_KL_CURLE_SEND_ERROR                 =0X0A002055;
        public static final int SAR_KL_CURLE_SEND_FAIL_REWIND           =0X0A002065;
    }
}
