package com.renlatix.gecert.main;

import android.content.Context;
import android.os.Looper;

import com.renlatix.gecert.inter.ResultCallBack;
import com.renlatix.gecert.utils.UIHandler;

/**
 * Single SDK entry point. Each operation runs on a new thread and reports back through a handler
 * bound to the main looper.
 */
public class GeCertSDKInstance {

    /**
     * Set only by the first getInstance call.
     */
    public static String basePath = "";

    private final int version = 1;

    public GeCertSDKInstance(){}

    static private volatile GeCertSDKInstance instance = null;

    private static String lock = "sync";

    /**
     * 实例化SDK
     *
     * @param path 基础路径
     * @return sdk实例
     */
    public static GeCertSDKInstance getInstance(String path) {
        // The path is applied only when the instance is first created. Later calls return the
        // existing instance and ignore path.
        if (instance == null) {
            // The lock guards first creation, so two racing callers cannot both construct an
            // instance.
            synchronized (lock) {
                if (instance == null) {
                    basePath = path;
                    GeCertSDKInstance created = new GeCertSDKInstance();
                    // Without this handler, task messages would reach no callback.
                    created.handler.setHandler(new CallbackHandler(created));
                    instance = created;
                }
            }
        }
        return instance;
    }

    /**
     * 发证接口
     *
     * @param context 上下文
     * @param token   授权令牌
     * @param pwd     6-8位 数字字母组成的口令
     * @param cb      结果回调
     */
    public void applyCert(final Context context, final String token, final String pwd, final ResultCallBack cb) {
        // Each call starts its own unpooled thread, so concurrent calls are not serialized here.
        new Thread(new ApplyCertTask(this, token, pwd, context, cb)).start();
    }

    /**
     * 重置口令接口
     *
     * @param context 上下文
     * @param pwd     新口令
     * @param cb      结果回调
     */
    public void resetPwd(final Context context, final String pwd, final ResultCallBack cb) {
        new Thread(new ResetPwdTask(this, pwd, context, cb)).start();
    }


    /**
     * 修改口令接口
     *
     * @param context 上下文
     * @param oldPwd  旧口令
     * @param newPwd  新口令
     * @param cb      结果回调
     */
    public void updatePwd(final Context context, final String oldPwd, final String newPwd, final ResultCallBack cb) {
        new Thread(new UpdatePwdTask(this, newPwd, context, oldPwd, cb)).start();
    }

    /**
     * 删除证书接口
     *
     * @param context  上下文
     * @param password 口令
     * @param cb       结果回调
     */
    public void delCert(final Context context, final String password, final ResultCallBack cb) {
        new Thread(new DelCertTask(this, context, password, cb)).start();
    }


    /**
     * 删除本地证书
     *
     * @param context 上下文环境
     * @param cb      结果回调
     */
    public void delLocalCert(final Context context, final ResultCallBack cb) {
        new Thread(new DelLocalCertTask(this, context, cb)).start();
    }


    /**
     * 证书延期接口
     *
     * @param context  上下文
     * @param password 口令
     * @param cb       结果回调
     */
    public void delayCert(final Context context, final String password, final ResultCallBack cb) {
        new Thread(new DelayCertTask(this, context, password, cb)).start();
    }

    /**
     * 获取证书信息接口
     *
     * @param context 上下文
     * @param cb      结果回调
     */
    public void getMes(final Context context, final ResultCallBack cb) {
        new Thread(new CertInfoTask(this, context, cb)).start();
    }


    /**
     * 签名接口
     *
     * @param context  上下文
     * @param pwd      口令
     * @param toSign   待签名数据
     * @param callBack 结果回调
     */
    public void signData(Context context, String pwd, String toSign, ResultCallBack callBack) {
        new Thread(new SignDataTask(this, pwd, context, toSign, callBack)).start();
    }

    /**
     * Bound to the main looper when the instance is created, so callbacks run on the main thread
     * whatever thread the task used.
     */
    UIHandler handler = new UIHandler(Looper.getMainLooper());
}
