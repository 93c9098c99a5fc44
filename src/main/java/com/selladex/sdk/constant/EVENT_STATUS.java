/*
 * Lists client events, each with an integer code and a Chinese description. Codes 0 to 18 are
 * consecutive, and the unknown status is 50. valueOf(int) finds an event from its code by a linear
 * search.
 */
package com.selladex.sdk.constant;

/**
 * 事件及对应的状态
 *
 */

public enum EVENT_STATUS {

    EVENT_START_CLIENT_PROGRAM(0, "启动安全认证客户端"),                        // 启动安全认证客户端
    EVENT_DOWNLOAD_POLIXY_SUCESS(1, "下载策略成功"),                          // 下载策略成功
    EVENT_DOWNLOAD_POLIXY_FAILD(2, "下载策略失败"),                           // 下载策略失败
    EVENT_INIT_PCSK11_ENGINE_SUCESS(3, "初始化PKCS11Engine成功"),       //初始化PKCS11Engine成功
    EVENT_INIT_PCSK11_ENGINE_FAILD(4, "初始化PKCS11Engine失败"),        //初始化PKCS11Engine失败
    EVENT_INIT_FILE_ENGINE_SUCESS(5, "初始化FileEngine成功"),     //初始化FileEngine成功
    EVENT_INIT_FILE_ENGINE_FAILD(6, "初始化FileEngine失败"),      //初始化FileEngine失败
    EVENT_SELECT_CERT_SUCESS(7, "选择证书成功"),                      //选择证书成功
    EVENT_SELECT_CERT_FAILD(8, "选择证书失败"),                       //选择证书失败
    EVENT_SET_SELECT_CERT_SUCESS(9, "设置选择证书成功"),                //设置选择证书成功
    EVENT_SET_SELECT_CERT_FAILD(10, "设置选择证书失败"),                 //设置选择证书失败
    EVENT_START_SERVECE_SUCESS(11, "开启服务成功"),                       //开启服务成功
    EVENT_START_SERVICE_FAILD(12, "开启服务失败"),                        //开启服务失败
    EVENT_STOP_SERVECE_SUCESS(13, "停止服务成功"),                       //停止服务成功
    EVENT_STOP_CLIENT_PROGRAM(14, "结束安全认证客户端"),                         //结束安全认证客户端
    EVENT_SSL_CLIENT_CONNECT(15, "安全认证客户端与网关服务端进行SSL握手"),      //安全认证客户端与网关服务端进行SSL握手
    EVENT_CLIENT_STATUS_SERVICE_START(16, "客户端状态服务开启"),      //客户端状态服务开启
    EVENT_CLIENT_STATUS_SERVICE_STOP(17, "客户端状态服务停止"),        //客户端状态服务停止
    EVENT_CLIENT_CHANGE_LOCAL_SERVICE_PORT(18, "客户端修改了本地代理服务使用的端口号"),        //客户端修改了本地代理服务使用的端口号
    EVENT_CLIENT_STATUS_UNKNOW(50, "客户端状态未知");                          //客户端状态未知

    /**
     * Set only by the constructor and read through the getters.
     */
    private int eventCode;
    private String explain;

    public int getEventCode() {
        return eventCode;
    }

    public String getExplain() {
        return explain;
    }

    EVENT_STATUS(int s, String e) {
        this.eventCode = s;
        this.explain = e;
    }




    /**
     * This overloads the generated valueOf(String), and both remain available. For example,
     * valueOf(50) returns EVENT_CLIENT_STATUS_UNKNOW, while valueOf(19) matches no constant and
     * returns null, so callers must check for null.
     */
    public static EVENT_STATUS valueOf(int eventCode) {
        for (EVENT_STATUS s : values()) {
            if (s.getEventCode() == eventCode) {
                return s;
            }
        }
        return null;
    }
}
