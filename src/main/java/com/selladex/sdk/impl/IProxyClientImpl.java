/*
 * Implements the proxy client as a process-wide singleton around the native IProxyConfig,
 * IProxyController and IProxyCertManager classes. The constructor copies client.conf out of the
 * app assets and loads it. init then validates the engine path, saves the paths, starts the UDP
 * event listener on the configured address and initializes the controller. listCert and setCert
 * pick a certificate, and startProxy stores gateway settings on a background thread. If no policy
 * is stored it downloads one over HTTP, then starts the controller. Status and policies are read
 * through NetUtils queries, and policies are cached until stopProxy.
 */
package com.selladex.sdk.impl;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrorix.sslproxy.IProxyCertManager;
import com.talrorix.sslproxy.IProxyConfig;
import com.talrorix.sslproxy.IProxyController;
import com.selladex.sdk.ProxyProfile;
import com.selladex.sdk.bean.CertBean;
import com.selladex.sdk.bean.PolicyBean;
import com.selladex.sdk.bean.StatusBean;
import com.selladex.sdk.constant.EVENT_STATUS;
import com.selladex.sdk.core.IProxyClient;
import com.selladex.sdk.core.ProxyStatus;
import com.selladex.sdk.core.SocketEventThread;
import com.selladex.sdk.exception.SslSdkException;
import com.selladex.sdk.utils.Args;
import com.selladex.sdk.utils.JsonHelper;
import com.selladex.sdk.utils.NetUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * Kssl Network Proxy 实现类（通过 JNI 调用实现）
 */
public class IProxyClientImpl implements IProxyClient {
    private final static String LOG_TAG = "com.selladex.sdk";

    /**
     * Declared volatile so the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile IProxyClientImpl mIProxyClientImpl = null;

    static {
        // Runs once, when the class is initialized, so these libraries are loaded before the
        // constructor makes any native call.
        System.loadLibrary("KLUtils");
        System.loadLibrary("ProxyModule");
        System.loadLibrary("InterFace");
    }

    private Context mContext = null;

    private IProxyClientImpl(Context context) {
        mContext = context;
        // The logger is set up first so the load results logged below reach the Android log
        // adapter.
        initLogger();

        // 设置引用
        IProxyConfig proxyConfig = new IProxyConfig(mContext);
        proxyConfig.SetClsRef();

        // The asset is copied without overwriting (share is false), so an existing copy in the
        // data directory is kept.
        releaseAssetsFiles(mContext, new String[]{"client.conf"}, false);

        // 初始化加载配置文件
        int loadRet = IProxyConfig.loadFrom(mContext.getApplicationInfo().dataDir + "/assets/client.conf");
        Logger.d("loadFrom ret:" + loadRet);

        // 加载后再更新本地状态值
        int reLoadRet = IProxyConfig.reLoad();
        Logger.d("reLoad ret:" + reLoadRet);
    }

    /**
     * 单例
     *
     * @param context
     * @return
     */
    public static IProxyClientImpl getInstance(Context context) {
        // The context is used only on the first call. Later calls return the existing instance and
        // ignore their argument.
        if (null == mIProxyClientImpl) {
            synchronized (IProxyClientImpl.class) {
                if (null == mIProxyClientImpl) {
                    mIProxyClientImpl = new IProxyClientImpl(context);
                }
            }
        }
        return mIProxyClientImpl;
    }

    @Override
    public synchronized void startProxy(ProxyProfile mProxyProfile) {
        // 参数校验
        Args.notNull(mProxyProfile, "ProxyProfile");

        // 开线程开启网关
        final startProxyRunnable startProxyRunnable = new startProxyRunnable(mProxyProfile);
        Thread thread = new Thread(startProxyRunnable);
        thread.start();
    }

    public synchronized void startCSProxy() {
        // Starts the controller directly on a new thread, without writing gateway settings or
        // downloading a policy. The controller's return code is discarded.
        final Runnable CSProxyRunable = new Runnable() {
            @Override
            public void run() {
                int ret = IProxyController.start();
            }
        };
        Thread thread = new Thread(CSProxyRunable);
        thread.start();
    }

    private void initLogger() {
        // Called only from the constructor, which the singleton runs once, so one adapter is
        // added.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder().showThreadInfo(false).methodCount(0).methodOffset(7).tag(LOG_TAG).build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }

    /**
     * 设置引擎路径、SKF 驱动及日志路径并保存配置
     */
    private void initConfigByJni(String engine_path) throws SslSdkException {
        // Throws before any setting is written if libSKFEngine.so is missing from engine_path.
        if (!new File(engine_path + "/libSKFEngine.so").exists()) {
            String ERROR_MSG = "初始化失败！找不到 libSKFEngine.so! 请确认路径是否正确：" + engine_path;
            Logger.e(ERROR_MSG);
            throw new SslSdkException(ERROR_MSG);
        }

        Args.checkSuc(IProxyConfig.setValue("EnginePath", engine_path));
        // Sets a default SKF provider in the engine directory; listCert later replaces it with the
        // driver the caller names.
        Args.checkSuc(IProxyConfig.setValue("EngineSKFProvider", engine_path + "/libSKFFileStore.so"));
        Args.checkSuc(IProxyConfig.setValue("LogPath", mContext.getExternalFilesDir(null).getAbsolutePath()));

        // The three values above are persisted together by this single save.
        int ret = IProxyConfig.saveTo();
        Args.checkSuc(ret);

        Logger.d("init:\n" +
                "\nEnginePath:\n" + IProxyConfig.getValue("EnginePath") +
                "\nEngineSKFProvider:\n" + IProxyConfig.getValue("EngineSKFProvider") +
                "\nLogPath:\n" + IProxyConfig.getValue("LogPath") +
                "\nret:" + ret);
    }

    /**
     * An inner (non-static) class, so run can call the enclosing instance's downloadPolicyByJava.
     */
    class startProxyRunnable implements Runnable {
        private final ProxyProfile mProxyProfile;

        public startProxyRunnable(final ProxyProfile proxyProfile) {
            this.mProxyProfile = proxyProfile;
        }

        @Override
        public void run() {

            // 网关服务器参数设置
            IProxyConfig.setValue("GWAddress", mProxyProfile.mServerIp);
            // The gateway address and port are written before the policy check so they are already
            // in the configuration when the controller starts. mServerPort is a String, as
            // downloadPolicyByJava also expects.
            IProxyConfig.setValue("GWPort", mProxyProfile.mServerPort);

            // 首先要判断是否有策略
            String policy = IProxyConfig.getValue("Policy");
            // A policy is downloaded only when none is stored. Once a Policy value exists, later
            // starts use it even if they point at another server.
            if (policy == null || policy.length() == 0) {
                try {
                    downloadPolicyByJava(mProxyProfile.mServerIp, mProxyProfile.mServerPort);
                } catch (IOException | SslSdkException e) {
                    String ERROR_MSG = "下载策略失败！原因：" + e.getMessage();
                    // On failure, listeners get EVENT_DOWNLOAD_POLIXY_FAILD and the thread ends
                    // without starting the controller.
                    ProxyStatus.updateStateString(EVENT_STATUS.EVENT_DOWNLOAD_POLIXY_FAILD, ERROR_MSG);
                    Logger.e(e, ERROR_MSG);
                    return;
                }
            }

            int checkRet = mProxyProfile.checkProfile();
            // Only a result of 1 starts the controller. Any other result is logged and sends no
            // status event.
            if (1 == checkRet) {
                int ret = IProxyController.start();

                Logger.d("startProxy:" +
                        "\nmServerIp:" + mProxyProfile.mServerIp +
                        "\nmServerPort:" + mProxyProfile.mServerPort +
                        "\nret:" + ret);

            } else {
                Logger.e("checkProfile failed:" + checkRet);
                return;
            }
        }
    }


    @Override
    public synchronized int stopProxy() {
        // Clearing the cache makes the next getProxyPolicies query the service again.
        mProxyPoliciesMap = null;
        int ret = IProxyController.stop();
        Logger.d("stopProxy:" + ret);
        return ret;
    }

    @Override
    public synchronized boolean getProxyStatus() throws SslSdkException {
        String jsonResult = null;
        try {
            String mService = "status";
            // Asks the local status service for "status". Network or interrupt errors are wrapped
            // in SslSdkException.
            jsonResult = NetUtils.getResponseFromStatusThread(mService);
        } catch (IOException | InterruptedException e) {
            String ERROR_MSG = "获取状态失败！原因：" + e.getMessage();
            Logger.e(e, ERROR_MSG);
            throw new SslSdkException(ERROR_MSG, e);
        }

        Args.notEmptyStr(jsonResult, "jsonResult");

        Gson gson = new Gson();
        StatusBean mStatusBean = gson.fromJson(jsonResult, new TypeToken<StatusBean>() {
        }.getType());
        // Only the exact value ST_PROCY_RUN (17) counts as running. For example, ST_PROCY_RUN_PART
        // (16) or ST_PROCY_INIT (1) both give false.
        boolean status = mStatusBean.getProxyService() == ProxyStatus.ST_PROCY_RUN;
        Logger.d("getProxyStatus:" + status);
        return status;
    }

    /**
     * 缓存的网关策略：描述 -> 端口
     */
    private static Map<String, Integer> mProxyPoliciesMap = null;

    @Override
    public synchronized Map<String, Integer> getProxyPolicies() throws SslSdkException {

        // 判一下是否有值，没有再取一遍
        if (null == mProxyPoliciesMap || mProxyPoliciesMap.isEmpty()) {
            // The empty map is assigned before the fetch, so if the fetch throws, the cache stays
            // empty and the next call retries.
            mProxyPoliciesMap = new HashMap<>();

            String jsonResult = null;
            try {
                String mService = "jservice";
                jsonResult = NetUtils.getResponseFromStatusThread(mService);
            } catch (IOException | InterruptedException e) {
                String ERROR_MSG = "获取策略失败！原因：" + e.getMessage();
                Logger.e(e, ERROR_MSG);
                throw new SslSdkException(ERROR_MSG, e);
            }

            Args.notEmptyStr(jsonResult, "jsonResult");

            List<PolicyBean> mPolicybeanList = new Gson().fromJson(jsonResult, new TypeToken<List<PolicyBean>>() {
            }.getType());

            for (PolicyBean mPolicybean : mPolicybeanList) {
                // When two entries share a description, the later port wins. For example, ports 80
                // and then 8080 for the same description leave 8080 in the map.
                mProxyPoliciesMap.put(mPolicybean.getDesc(), mPolicybean.getPort());
            }
        }

        Logger.d("getProxyPolicies:\n");
        Logger.d(mProxyPoliciesMap);

        // The cache itself is returned, so changes the caller makes to this map also change the
        // cached policies.
        return mProxyPoliciesMap;
    }

    @Override
    public synchronized int init(String engine_path) throws SslSdkException {

        // Runs first, so a bad engine path throws before the listener thread or the controller
        // starts.
        initConfigByJni(engine_path);

        String socketEventServer = IProxyConfig.getValue("SocketEventServer");
        // Integer.parseInt throws NumberFormatException if SocketEventPort is missing or not
        // numeric.
        int socketEventPort = Integer.parseInt(IProxyConfig.getValue("SocketEventPort"));
        // 启动UDP监听
        SocketEventThread.startThread(socketEventServer,socketEventPort,mContext);

        return IProxyController.init();
    }

    @Override
    public synchronized int finish() {
        // The controller is finished first. stopThread then joins the listener, so finish blocks
        // until the receive loop has exited.
        int ret = IProxyController.finish();

        SocketEventThread.stopThread();

        Logger.d("finish:" + ret);
        return ret;
    }

    @Override
    public synchronized Map<String, String> listCert(String skf) throws SslSdkException {
        // 参数校验
        Args.notNull(skf, "skfProvider");

        String enginePath = IProxyConfig.getValue("EnginePath");
        // The driver path is built from the stored EnginePath, so init must already have saved it.
        // For example, an EnginePath of /x with skf "a.so" gives /x/a.so.
        String skfProvider = enginePath + "/" + skf;

        File SKFLibFile = new File(skfProvider);
        if (!SKFLibFile.exists()) {
            String ERROR_MSG = String.format("获取证书失败！ %s 不存在！请确认名称:%s 路径:%s 是否正确！", skfProvider, skf, enginePath);
            Logger.e(ERROR_MSG);
            throw new SslSdkException(ERROR_MSG);
        }

        // Overrides the provider set by init for the following listCert call. It is not saved to
        // the file here.
        int skfProviderRet = IProxyConfig.setValue("EngineSKFProvider", skfProvider);

        Args.checkSuc(skfProviderRet);

        final String strCertJsonData = IProxyCertManager.listCert();

        Args.notEmptyStr(strCertJsonData, "strCertJsonData");

        Gson gson = new Gson();
        CertBean mCertBean = gson.fromJson(strCertJsonData, new TypeToken<CertBean>() {
        }.getType());

        // The map comes from JsonHelper and is returned as is. The log line below also handles a
        // null map.
        Map<String, String> certMap = JsonHelper.getCertMapFromJsonStr(strCertJsonData);

        Logger.d("listCert:\nEngineSKFProvider:" + skfProvider);
        Logger.d(certMap == null ? "certMap == null" : certMap);

        return certMap;
    }

    @Override
    public synchronized int checkProxyPolicy(String userInput, int port) {
        // Returns ST_FAILED (0) for every input.
        return ST_FAILED;
    }

    /**
     * Prepended to the downloaded body before it is stored as the Policy value.
     */
    private static final String SSL_POLICY_HEADER = "HTTP/1.1 200 OK\n";

    /**
     * 从服务器中获取策略（server/android/client.properties）
     */
    private void downloadPolicyByJava(String server_ip, String server_port) throws IOException, SslSdkException {

        // Fetches client.properties from the gateway host over plain HTTP. It chooses the SSL
        // method and cipher list from proxy.ssl_protocol and CertType, then stores all three
        // values without calling saveTo.
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url(String.format("http://%s:%s/android/client.properties", server_ip, server_port))
                .build();

        Response response = client.newCall(request).execute();
        // Any status other than 200 closes the response and throws, so startProxy reports the
        // download failure.
        if (response.code() != 200) {
            response.close();
            throw new SslSdkException("downloadPolicyByJava failed! wrong response code:" + response.code());
        }

        String strResponseBody = response.body().string();


        Properties p = new Properties();

        // The body is parsed only to read proxy.ssl_protocol. The raw text is what gets stored.
        p.load(new StringReader(strResponseBody));
        String cipers = "";
        String sslMethod = "";
        String certType = IProxyConfig.getValue("CertType");

        String sslProtocol = p.getProperty("proxy.ssl_protocol");
        boolean isGmVpn = sslProtocol != null && sslProtocol.contains("GMVPN");
        // If the protocol contains "GMVPN", the method is gmvpn and the cipher depends on
        // CertType: "1" selects RSA-SM4-SM3, and any other value, including null, selects
        // ECC-SM4-SM3. Without GMVPN, the method is SSLv23 with a fixed cipher list.
        if (isGmVpn) {
            sslMethod = "gmvpn";
            if ("1".equals(certType)) {
                cipers = "RSA-SM4-SM3";
            } else {
                cipers = "ECC-SM4-SM3";
            }
        } else {
            sslMethod = "SSLv23";
            cipers = "-ALL:+kRSA:+aRSA:AES256-SHA:RSA-ECDSA-AES256-SM3";
        }

        String policy = SSL_POLICY_HEADER + strResponseBody;
        IProxyConfig.setValue("Policy", policy);
        IProxyConfig.setValue("SSLMethod", sslMethod);
        IProxyConfig.setValue("Cipher", cipers);

        Logger.d("ciphers:" + cipers + " sslMethod:" + sslMethod + " certType:" + certType);
        Logger.d("policy:\n" + strResponseBody);

    }

    @Override
    public int setCert(String ccard_index, String pwd) {
        // 参数校验
        Args.notNull(ccard_index, "nSelectCertIndex");
        Args.notNull(pwd, "strPinCode");

        // Integer.parseInt throws NumberFormatException for a non-numeric index. Unlike most
        // methods here, this one is not synchronized.
        int ret = IProxyCertManager.setCert(Integer.parseInt(ccard_index), pwd);

        // The PIN is masked in the log.
        Logger.d("setCert:" +
                "\nnSelectCertIndex:" + ccard_index +
                "\nstrPinCode:******" +
                "\nret:" + ret);

        return ret;
    }

    /**
     * 单独设置配置值
     *
     * @param key
     * @param value
     */
    @Override
    public int setValue(String key, String value) {

        Args.notNull(key, "key");

        // The result of setValue is ignored. The caller receives the result of saveTo, which
        // writes the whole configuration.
        IProxyConfig.setValue(key, value);

        int ret = IProxyConfig.saveTo();

        Logger.d("setValue:" +
                "\nkey:" + key +
                "\nvalue:" + value);

        return ret;
    }

    @Override
    public String getValue(String key) throws SslSdkException {

        Args.notNull(key, "key");

        // Reads the current in-memory value, which may include changes not yet saved.
        String value = IProxyConfig.getValue(key);

        Logger.d("getValue:" +
                "\nkey:" + key +
                "\nvalue:" + value);

        return value;
    }

    /******************************************************************
     *@描述    ：获取状态服务配置
     ******************************************************************/
    @Override
    public String getConfigFromStatusService(String jsonString) throws SslSdkException {

        Args.notNull(jsonString, "request");

        String jsonResult = null;
        try {
            // Sends the caller's string as the request to the status service, the same channel
            // getProxyStatus and getProxyPolicies use with fixed names.
            jsonResult = NetUtils.getResponseFromStatusThread(jsonString);
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            throw new SslSdkException("IOException.getResponseFromStatusThread:" + jsonString,e);
        }

        return jsonResult;
    }

    /**
     * Copies each named asset into dataDir/assets. A file that already exists is overwritten only
     * when share is true.
     */
    private static void releaseAssetsFiles(Context context, String[] paths, boolean share) {
        if (paths == null || paths.length == 0) {
            return;
        }

        try {

            String assetsPath = context.getApplicationInfo().dataDir + "/assets";
            (new File(assetsPath)).mkdirs();

            AssetManager assetManager = context.getResources().getAssets();
            for (int i = 0; i < paths.length; i++) {
                // The asset is opened before the existence check, so a missing asset fails even
                // when a copy is already on disk.
                InputStream bis = assetManager.open(paths[i]);
                File outFile = new File(assetsPath, paths[i]);
                // 已存在且不要求覆盖时跳过
                if (outFile.exists() && !share) {
                    bis.close();
                    continue;
                }
                // Copies in 1 MiB chunks.
                int length = 1024 * 1024;
                byte[] tempby = new byte[length];
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(outFile);
                    int temp = 1;
                    while ((temp = bis.read(tempby)) != -1) {
                        fos.write(tempby, 0, temp);
                    }
                } finally {
                    bis.close();
                    if (fos != null) {
                        fos.close();
                    }
                }
            }
        } catch (IOException e) {
            // An IOException stops the remaining copies and is only printed, so the constructor
            // continues and loadFrom reports the result.
            e.printStackTrace();
        }
    }

}
