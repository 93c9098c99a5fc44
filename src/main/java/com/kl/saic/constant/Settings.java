/*
 * Static configuration constants: server endpoints chosen by an environment flag, demo PINs, the
 * SSL cipher list, log and buffer sizes, key sizes and certificate-store values.
 */
package com.kl.saic.constant;

public class Settings {
    /**
     * This field is not final, so the ternaries below read it during class initialisation. While
     * it is false, each ternary picks its second address.
     */
    private static boolean isSAIC = false;//区分生产和测试的CDS环境 true生产  false测试
    //测试用TID
    public static final String TEST_TID = "111111111111111618";
    //CDS地址
    public static final String CDS_S_URL = isSAIC  ? "203.0.113.10:17888" : "10.0.90.87:17666";
    //SecurityCenter对应的IP
    public static final String PROXY_SERVER_URL = isSAIC ? "203.0.113.20:50444":"192.168.80.137:60450" ;
    //服务地址
    public static final String SVS_SERVER_URL = isSAIC ? "http://203.0.113.10:50000/" : "http://192.168.80.132:8080/";
    //创建钥匙盘  或者业务申请时需要验证的pin码,因后台不会存储用户pin码,所以需要本地输入，临时一个演示值
    public static final String USER_PIN = "123456";
    //更改密码时需要的pin码，临时一个演示值
    public static final String USER_PIN_NEW = "654321";
    /**
     * Colon-separated list of two cipher suite names.
     */
    public static final String SSL_CIPHER_SUITES = "AES256-SHA:RSA-ECDSA-AES256-SM3";
    public static final String LOG_TAG = "smf";
    public static final int MAX_LOG_SIZE = 10;
    /**
     * 0x80000 = 8 × 65536 = 524288, which is 512 × 1024.
     */
    public static final int MAX_SIZE_SIGNLE_LOG_FILE = 0x80000; // 512K
    public static final int SM4_AES_KEY_SIZE = 128;
    public static final int DESEDE_KEY_SIZE = 192;
    public static final int DEFAULT_BUF_SIZE_READ = 1024;
    public static final String INIT_PIN = "111111";
    public static final int LOCAL_CERT_NOT_EXIST = -1;
    public static final int LOCAL_CERT_EXIST = 0;
    public static final String CERTDEVICE_CSP_NAME = "KOAL File Store v1.0";
    public static final String HDTYPE = "400";
    public static final boolean isInitModeMixed = false; //初始化类型   false 在线 true 离线

    public static final boolean canFuckYouRestart = false;

}
