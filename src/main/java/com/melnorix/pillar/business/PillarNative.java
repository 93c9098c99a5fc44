/*
 * Declares the JNI bindings for the native cipher library, plus a few private Java helpers.
 * Loading the class loads "native-lib" once, so every native method needs that library to be
 * present. Most bindings return a Response that pairs a code with a byte result; the segment
 * encrypt and decrypt calls, the status calls and the header checks return only an int code. The
 * protected methods are reached from within the package, as H5AppRequest does. The private helpers
 * bridge to the black box store, the platform file system and the cipher state processor, all
 * taken from Pillar.getImpl().
 */
package com.melnorix.pillar.business;

import com.melnorix.pillar.Pillar;
import com.melnorix.pillar.Response;
import com.melnorix.pillar.interfaces.BlackBoxCallback;
import com.melnorix.pillar.interfaces.FileSystem;
import com.melnorix.pillar.util.LogSystem;

/**
 * PillarNative 的Native接口封装类
 */
public class PillarNative {

    static {
        // If the library cannot be loaded, initializing this class fails with
        // UnsatisfiedLinkError, so no method here, Java or native, can be used.
        System.loadLibrary("native-lib");
    }

    /**
     * 初始化
     */
    public static native int init();

    /**
     * 写入黑匣子，成功返回0，失败返回-1
     */
    private static int writeInfoToBlackBox(String key, String value) {
        // The code starts at -1 and stays there when no callback is registered or write returns
        // false; only a true result turns it into 0.
        int code = -1;
        // Only the key is logged, never the value.
        LogSystem.w("writeInfoToBlackBox key = " + key);

        BlackBoxCallback blackBoxCallback = Pillar.getImpl().getBlackBoxCallback();
        boolean result = blackBoxCallback != null ? blackBoxCallback.write(key, value) : false;
        if (result) {
            code = 0;
        }
        return code;
    }

    private static String readInfoFromBlackBox(String key) {
        BlackBoxCallback blackBoxCallback = Pillar.getImpl().getBlackBoxCallback();

        // When no callback is registered, the read yields null without calling anything.
        String value = blackBoxCallback != null ? blackBoxCallback.read(key) : null;
        LogSystem.w("readInfoFromBlackBox key = " + key);
        return value;
    }

    /**
     * 写入文件系统，成功返回0，失败返回-1
     */
    private static int writeInfoToFileSystem(String key, String value) {
        int code = -1;
        LogSystem.w("writeInfoToFileSystem key = " + key);

        // Unlike the black box path, this one goes through the platform. Pillar.getImpl() and
        // platform() are used without checks, so only the returned fileSystem may be null.
        FileSystem fileSystem = Pillar.getImpl().platform().fileSystem();
        boolean result = fileSystem != null ? fileSystem.write(key, value) : false;
        if (result) {
            code = 0;
        }

        return code;
    }
    private static String readInfoFromFileSystem(String key) {
        FileSystem fileSystem = Pillar.getImpl().platform().fileSystem();

        // Returns null when no file system is available.
        String value = fileSystem != null ? fileSystem.read(key) : null;
        LogSystem.w("readInfoFromFileSystem key = " + key);
        return value;
    }

    private static void cipherStateNotify(int newState) {
        // There are no null checks here: the new state goes straight to the processor, so
        // Pillar.getImpl() and its cipherStateProcessor must both be non-null when this runs.
        Pillar.getImpl().cipherStateProcessor().onCipherStateChanged(newState);
    }

    /**
     * 启用或禁用新协议
     */
    public static native int enableNewProtocol(boolean enable);

    /**
     * 获取上传消息
     */
    public static native Response getUploadMsg(int protoType, String bloxId, String v2Path, String version, String bloxSn);
    /**
     * 处理下载消息
     * @param message 下载消息
     */
    public static native Response handleDownloadMsg(byte[] message);

    /**
     * Create, apply and update form the uplink group and take peer ids as a long array. The three
     * downlink methods below mirror them, and each takes one raw message.
     */
    public static native Response createKeyUplinkMsg(String nickname, boolean isAutoGm, long[] peerIds, String target);

    public static native Response applyKeyUplinkMsg(byte[] message);

    public static native Response updateKeyUplinkMsg(byte[] key, boolean isAutoGm, long[] peerIds, String target);

    public static native Response createKeyDownlinkMsg(byte[] message);

    public static native Response applyKeyDownlinkMsg(byte[] message);

    public static native Response updateKeyDownlinkMsg(byte[] message);

    /**
     * Returns a status code only; all four arrays are passed to native code as given.
     */
    public static native int checkStatus(int nodeType,byte[] appId, byte[] k1, byte[] k2, byte[] k3);

    /**
     * 上报状态
     * @param enable 是否启用
     */
    public static native int statusReport(boolean enable);
    /**
     * 进入紧急状态
     * @param mode 模式
     */
    public static native int enterEmergency(int mode);
    /**
     * 注销
     */
    public static native int logout();
    /**
     * 生成签名
     * @param type 密钥类型
     * @param key 待签名数据
     */
    protected static native Response signatureSign(int type, byte[] key);
    /**
     *  验证签名
     * @param type 密钥类型
     * @param key 待验签数据
     * @param sign 签名数据
     */
    protected static native Response signatureVerify(int type, byte[] key, byte[] sign);
    /**
     * 流签名
     * @param type 密钥类型
     * @param sign 流ID
     * @param segmentType 流类型
     */
    protected static native Response signatureSegmentSign(int type, String sign, int segmentType);

    /**
     *  流验签
     * @param type 密钥类型
     * @param sign 流ID
     * @param segmentType 流类型
     * @param code 签名数据
     */
    protected static native Response signatureSegmentVerify(int type, String sign, int segmentType, byte[]code);

    /**
     * 获取证书
     * @param type 证书类型
     */
    public static native Response getCertification(int type, String keyUid, String keyParameter, String option, String extraData);

    /**
     * 签名
     * @param source 源数据
     */
    public static native Response calculateSign(byte[] source);

    /**
     * 验签
     * @param source 源数据
     */
    public static native Response calculateVerify(byte[] source, byte[] sign, byte[] userid);

    /**
     * 摘要
     * @param type 类型
     * @param source 源数据
     */
    public static native Response calculateHash(int type, byte[] source);

    /**
     * 组织/机构数据加密
     */
    public static native Response orgEncrypt(int encryptType, String keyIndex, String keyExtData, byte[] dataToEncrypt);

    /**
     * 组织/机构数据解密
     */
    public static native Response orgDecrypt(int decryptType, String keyIndex, String keyExtData,
                                           byte[] dataToDecrypt);
    /**
     * 分片加密
     */
    protected static native int thirdAppSegmentEncrypt(int type, byte[] data, String sign, int seq, String target, int code);

    /**
     * 请求应用签名
     */
    protected static native Response convertApplicationSign(byte[] request);
    /**
     * 分片解密
     */
    protected static native int thirdAppSegmentDecrypt(int type, byte[] data, String sign, int seq, String target, int code);

    /**
     * 加密buffer
     */
    protected static native Response thirdAppEncryptBuffer(int keyType, byte[] authData, byte[] data);

    /**
     * 解密buffer
     */
    protected static native Response thirdAppDecryptBuffer(int keyType, byte[] authData, byte[] data);

    /**
     * 密钥header更新
     * @param type header类型
     */
    protected static native Response updateCipherHeader(int type, byte[] head, byte[] key, byte[] newKey);

    /**
     * type is a CipherHeaderType value. head may be null, as the local key header request passes
     * null. On success, getResult holds the new header, which withThirdAppEncrypt then hands to
     * thirdAppSegmentEncrypt.
     */
    protected static native Response generateCipherHeader(int type, byte[] head);

    /**
     * 数据一致性检查
     */
    protected static native int cipherHeadCheck(byte[] head);

    /**
     * 密钥一致性检查
     */
    protected static native int cipherHeaderMatch(byte[] owner, byte[] target);

    /**
     * 加密数据
     * @param type 类型
     * @param inputData 待加密数据
     */
    public static native Response localDataEncrypt(int type, byte[] inputData);

    /**
     * 解密数据
     * @param type 类型
     * @param inputData 待解密数据
     */
    public static native Response localDataDecrypt(int type, byte[] inputData);

    /**
     * macGenerate and macVerify work on a buffer, and the verify form also takes the MAC to check.
     */
    public static native Response macGenerate(int type, byte[] key);

    public static native Response macVerify(int type, byte[] key, byte[] mac);

    /**
     * The segment forms take a serial number string and a type in place of a buffer, in the same
     * way as the signatureSegment pair.
     */
    public static native Response macSegmentGenerate(int type, String rtcSerialNumber, int rtcType);

    public static native Response macSegmentVerify(int type, String rtcSerialNumber, int rtcType, byte[] mac);

    /**
     * 分片加密
     */
    public static native int localDataSegmentEncrypt(int type, String sign, int seq, String target, int code);

    /**
     * 分片解密
     */
    public static native int localDataSegmentDecrypt(int type, String sign, int seq, String target, int code);
    /**
     * 获取Pillar当前版本
     */
    public static native String getVersion();

    /**
     * 加密数据
     * @param type 类型
     * @param inputData 待加密数据
     */
    public static native Response chatEncryptCwk(int type, String announce, byte[] inputData);

    /**
     * 解密数据
     * @param type 类型
     * @param Message 待解密数据
     */
    public static native Response chatDecryptCwk(int type, String announce, byte[] Message, byte[] response );

    /**
     * The ECC key exchange is a pair: the request takes no input, and its counterpart takes the
     * reply data as inputData.
     */
    public static native Response eccKeyApplyRequest();

    public static native Response eccKeyApplyResponse(byte[] inputData);
    /**
     * 加密数据
     * @param type 类型
     * @param inputData 待加密数据
     */
    public static native Response chatEncrypt(int type, String announce, byte[] inputData);

    /**
     * 解密数据
     * @param type 类型
     * @param inputData 待解密数据
     */
    public static native Response chatDecrypt(int type, String announce, byte[] inputData);

    /**
     * 分片加密
     */
    public static native int chatSegmentEncrypt(int type, String announce, String sign, int seq, String target, int code);

    /**
     * Unlike chatSegmentEncrypt, which returns only an int, this variant returns a Response. Its
     * decrypt counterpart takes a cwk array in addition to the segment arguments.
     */
    public static native Response chatSegmentEncryptCwk(int type, String announce, String sign, int seq, String target, int code);

    public static native Response chatSegmentDecryptCwk(int type, String announce, byte[] cwk, String sign, int seq, String target, int code);

    /**
     * 分片解密
     */
    public static native int chatSegmentDecrypt(int type, String announce, String sign, int seq, String target, int code);
    /**
     * 数据销毁
     */
    public static native Response destroy(int type, byte[] key);
    /**
     * 验证证书
     * @param crt 证书
     * @param crt_ca CA证书
     */
    protected static native int verifyCert(byte[] crt, byte[] crt_ca);
    /**
     * 从证书提取公钥
     * @param crt 证书
     */
    public static native Response extractPkFromCert(byte[] crt);

}
