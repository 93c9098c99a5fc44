/*
 * Holds the SKS server address, port and protocol, the key-segment and authorization-device
 * switches, and the socket timeout, as public fields backed by an IConfigStore. The constructor
 * stores the given store before calling ConfigObj.init. Each setter writes its field and saves
 * straight away through saveQuietly, which turns save failures into RuntimeException. A null store
 * is replaced by a no-op store, so reads and saves then do nothing.
 */
package com.quavenia.sdk;

import kl.common.config.ConfigObj;
import kl.common.config.store.IConfigStore;

public class Threshold extends ConfigObj {

    /**
     * 分段密钥使能
     * 0：禁用，1：启用
     */
    public int KeySegmentEnable = 1;

    /**
     * 授权码设备使能
     * 0：禁用，1：启用
     */
    public int AuthDevEnable = 1;

    /**
     * SKS服务器IP地址
     *
     * 无默认值
     */
    public String SksServerIp = "";

    /**
     * 此端口是SKS服务的监听端口
     */
    public String SksServerPort = "";

    /**
     * SKS服务器协议
     *
     * http\https
     */
    public String SksServerProtocol = "";

    /**
     * 通讯超时时间
     *
     * 缺省15
     */
    public int SocetTimeOut = 15;

    /**
     * Field initializers have already run when this body starts, so the defaults (1, 1, empty
     * strings, 15) are in place before init.
     */
    public Threshold(IConfigStore configStore) {
        mConfigStore = configStore;
        // mConfigStore is set first, so any getCfgStore call made during init sees the given store
        // rather than the no-op one.
        super.init();
    }

    /**
     * Being transient, it is left out of Java serialization. A deserialized Threshold has it null,
     * so getCfgStore falls back to the no-op store.
     */
    private transient IConfigStore mConfigStore;

    @Override
    public IConfigStore getCfgStore() {
        return mConfigStore == null ? NullConfigStore.getNullConfigStore() : mConfigStore;
    }

    @Override
    public void verifyConfig() throws Exception {
        //暂不需要验证配置数据
    }

    public String getSksServerIp() {
        return SksServerIp;
    }

    public void setSksServerIp(String SksServerIp) {
        this.SksServerIp = SksServerIp;
        // Every setter saves immediately, so setting IP, port and protocol in a row makes three
        // save calls.
        saveQuietly();
    }

    public String getSksServerPort() {
        return SksServerPort;
    }

    public void setSksServerPort(String SksServerPort) {
        this.SksServerPort = SksServerPort;
        saveQuietly();
    }

    public String getSksServerProtocol() {
        return SksServerProtocol;
    }

    public void setSksServerProtocol(String SksServerProtocol) {
        this.SksServerProtocol = SksServerProtocol;
        saveQuietly();
    }

    public int getKeySegmentEnable() {
        return KeySegmentEnable;
    }

    public void setKeySegmentEnable(int keySegmentEnable) {
        this.KeySegmentEnable = keySegmentEnable;
        saveQuietly();
    }

    public int getAuthDevEnable() {
        return AuthDevEnable;
    }

    public void setAuthDevEnable(int authDevEnable) {
        this.AuthDevEnable = authDevEnable;
        saveQuietly();
    }

    public int getSocetTimeOut() {
        return SocetTimeOut;
    }

    public void setSocetTimeOut(int socetTimeOut) {
        SocetTimeOut = socetTimeOut;
        saveQuietly();
    }

    private void saveQuietly() {
        try {
            this.save();
        } catch (Exception e) {
            e.printStackTrace();
            // Wrapping the checked exception lets setters declare no throws clause. The field
            // keeps its new value even when the save fails.
            throw new RuntimeException("写入配置文件失败", e);
        }
    }


    @Override
    public String toString() {
        // Uses mConfigStore's own toString, and prints null for a deserialized instance.
        return "Threshold{" +
                "mConfigStore=" + mConfigStore +
                ", KeySegmentEnable=" + KeySegmentEnable +
                ", AuthDevEnable=" + AuthDevEnable +
                ", SksServerIp='" + SksServerIp + '\'' +
                ", SksServerPort='" + SksServerPort + '\'' +
                ", SksServerProtocol='" + SksServerProtocol + '\'' +
                ", SocetTimeOut=" + SocetTimeOut +
                '}';
    }

    /**
     * Every method of the shared instance does nothing, so loading leaves fields unchanged and
     * saving is silently dropped.
     */
    static class NullConfigStore {

        private static final IConfigStore NULL_CONFIG_STORE = new IConfigStore() {
            @Override
            public void getFromStore(final ConfigObj target) {

            }

            @Override
            public void setToStore(final ConfigObj _cfgObj) throws Exception {

            }

            @Override
            public void save() throws Exception {

            }
        };

        public static IConfigStore getNullConfigStore() {
            return NULL_CONFIG_STORE;
        }
    }

    private static final long serialVersionUID = -7753881453801045476L;


}
