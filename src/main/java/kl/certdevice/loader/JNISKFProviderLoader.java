/*
 * Declares the Java side of a JNI bridge to SKF cryptographic device functions. Every method is a
 * static native, so each call throws UnsatisfiedLinkError until a native library implementing
 * these exact signatures is loaded. Each method takes the provider handle from loadProvider as its
 * first argument and returns an int result. Outputs come back through holder objects such as
 * ReturnLong, ReturnBytes, ReturnInt and ReturnBoolean, or through bean arguments that the native
 * code fills. Handles chain downward: the provider handle leads to a device handle from
 * SKF_ConnectDev, then to application and container handles, and each of these has its own close
 * call.
 */
package kl.certdevice.loader;

import kl.certdevice.bean.BlockCipherParam;
import kl.certdevice.bean.DeviceInfo;
import kl.certdevice.bean.ECCCipherBlob;
import kl.certdevice.bean.ECCPublicKeyBlob;
import kl.certdevice.bean.ECCSignatureBlob;
import kl.certdevice.bean.RSAPublicKeyBlob;
import kl.common.jni.utils.ReturnBoolean;
import kl.common.jni.utils.ReturnBytes;
import kl.common.jni.utils.ReturnInt;
import kl.common.jni.utils.ReturnLong;

public class JNISKFProviderLoader {

	/**
	 * Puts the provider handle into HProvider; every other method here needs that value as
	 * hProvider, and it stays in use until unloadProvider is called with it.
	 */
	public native static int loadProvider(String providerDllPath,
			ReturnLong HProvider); // 加载设备接口层动态库

	public native static int unloadProvider(long hProvider); // 释放设备接口层动态库

	/**
	 * Device names come back as raw bytes in szNameList, so callers split and decode the list
	 * themselves.
	 */
	public native static int SKF_EnumDev(long hProvider, boolean bPresent,
			ReturnBytes szNameList);// 枚举设备

	/**
	 * The device handle placed in handle is what the device-level calls below take, and
	 * SKF_DisConnectDev releases it.
	 */
	public native static int SKF_ConnectDev(long hProvider, String szName,
			ReturnLong handle);// 类似登陆或连接设备

	public native static int SKF_DisConnectDev(long hProvider, long handle);// 类似注销或退出设备

	public native static int SKF_GetDevState(long hProvider, String szDevName,
			ReturnLong pulDevState);// 获取设备状态

	public native static int SKF_GetDevInfo(long hProvider, long handle,
			DeviceInfo pDevInfo);// 获取设备信息

	public native static int SKF_DevAuth(long hProvider, long handle,
			byte[] authData);// 设备身份验证

	public native static int SKF_GenRSAKeyPair(long hProvider, long handle,
			int bits, RSAPublicKeyBlob publicKey);// 生成RSA公私钥对

	public native static int SKF_RSASignData(long hProvider, long hContainer,
			byte[] dataToSign, ReturnBytes signature);// 使用容器的签名密钥(私钥)进行签名

	public native static int SKF_ExportPublicKey(long hProvider, long handle,
			boolean bSignFlag, ReturnBytes blobData);// 导出公钥

	public native static int SKF_EnumContainer(long hProvider,
			long hApplication, ReturnBytes szContainerList);// 枚举容器列表

	/**
	 * Needs an application handle from SKF_OpenApplication or SKF_CreateApplication; signing,
	 * certificate and key-import calls take the container handle it fills.
	 */
	public native static int SKF_OpenContainer(long hProvider,
			long hApplication, String szContainer, ReturnLong hContainer);// 打开一个容器

	public native static int SKF_GetContainerType(long hProvider,
			long hContainer, ReturnInt pulContainerType);// 获取容器类型

	public native static int SKF_CloseContainer(long hProvider, long hContainer);// 关闭容器

	public native static int SKF_CreateContainer(long hProvider,
			long hApplication, String szContainerName, ReturnLong phContainer);// 创建一个容器

	public native static int SKF_DeleteContainer(long hProvider,
			long hApplication, String szContainerName);// 删除指定名称的容器

	public native static int SKF_ExportCertificate(long hProvider,
			long hContainer, boolean bSignFlag, ReturnBytes Certificate);// 导出容器内部证书

	public native static int SKF_ImportCertificate(long hProvider,
			long hContainer, boolean bSignFlag, byte[] Certificate);// 导入证书到指定容器

	public native static int SKF_ImportRSAKeyPair(long hProvider,
			long hContainer, int symAlgId, byte[] wrappedKey, byte[] encryptedData);// 导入RSA公私钥对

	public native static int SKF_ImportPFX(long hProvider, long hContainer,
			byte[] pfx, boolean bflag, byte[] passwd);// 导入p12到容器

	public native static int SKF_ExtECCDecrypt(long hProvider,
			long hContainer, ECCCipherBlob encryptedData, ReturnBytes plainText);// 使用加密密钥(私钥)ECC透明解密

	public native static int SKF_ExtECCEncrypt(long hProvider,
			long hContainer, byte[] plainText, ECCPublicKeyBlob publicKeyBlob,
			ECCCipherBlob encData);// 使用加密密钥(公钥)ECC透明加密

	/**
	 * Block cipher calls run in order: an Init with BlockCipherParam, any number of Update calls,
	 * then one Final that returns the remaining output.
	 */
	public native static int SKF_DecryptInit(long hProvider, long handle,
			BlockCipherParam param);// 分组密码解密初始化

	public native static int SKF_DecryptUpdate(long hProvider,
			long hContainer, byte[] pbData, ReturnBytes pbDecryptedData);// 分组密码解密更新

	public native static int SKF_DecryptFinal(long hProvider,
			long hContainer, ReturnBytes pbDecryptedData);// 分组密码结束解密

	/**
	 * The counts and the admin flag come back through the three holders; the retryCount holders in
	 * the PIN calls below likewise report the device's retry state after the attempt.
	 */
	public native static int SKF_GetPINInfo(long hProvider, long handle,
			int userType, ReturnInt userRetryCount, ReturnInt userRemainCount,
			ReturnBoolean adminStatus);// 获取PIN码信息

	public native static int SKF_ChangePIN(long hProvider, long handle,
			int pinType, String oldPin, String newPin, ReturnInt retryCount);// 修改PIN码

	public native static int SKF_UnblockPIN(long hProvider, long handle,
			String adminPin, String userPin, ReturnInt retryCount);// 恢复用户PIN码
													
	public native static int SKF_VerifyPIN(long hProvider, long handle,
			int pinType, String userPin, ReturnInt retryCount);// 校验PIN码

	public native static int SKF_CloseApplication(long hProvider, long handle);// 关闭应用

	public native static int SKF_OpenApplication(long hProvider, long handle,
			String szAppName, ReturnLong phApplication);// 打开应用

	public native static int SKF_CreateApplication(long hProvider,
			long hDev, String szAppName, String szAdminPin, int dwAdminRights,
			String szUserPin, int dwUserRights, int dwFileRights,
			ReturnLong phApplication);// 创建应用

	public native static int SKF_DeleteApplication(long hProvider,
			long handle, String szAppName);// 删除应用

	public native static int SKF_EnumApplication(long hProvider,
			long handle, ReturnBytes szAppNameList);// 枚举应用返回应用列表

	public native static int SKF_GenRandom(long hProvider, long handle,
			int RandomLen, ReturnBytes random);// 随机数

	/**
	 * Imports a plaintext session key and puts its handle into keyHandle; under the SKF standard,
	 * such key handles are released with SKF_CloseHandle.
	 */
	public native static int SKF_SetSymmKey(long hProvider, long handle,
			int symAlgId, byte[] key, ReturnLong keyHandle);// 明文导入会话密钥

	public native static int SKF_EncryptInit(long hProvider, long handle,
			BlockCipherParam param);// 对称加密初始化

	public native static int SKF_EncryptUpdate(long hProvider, long handle,
			byte[] pbData,  ReturnBytes pbEncryptedData);// 对称加密更新

	public native static int SKF_EncryptFinal(long hProvider, long handle,
			ReturnBytes pbEncryptedData);// 对称加密结束

	public native static int SKF_Digest(long hProvider, long handle,
			byte[] pbData, ReturnBytes pbHashData);// 密码杂凑计算单次

	public native static int SKF_GenECCKeyPair(long hProvider, long handle,
			int algo, ECCPublicKeyBlob ECCPublicKeyBlob);// 生成ECC公私钥对

	public native static int SKF_ExportEncPFX(long hProvider, long handle,
			byte[] info, ReturnBytes EncryptPfx);// 导出加密p12

	public native static int SKF_ImportECCKeyPair(long hProvider,
			long handle, int algo, int keyUstage, int modify,
			byte[] encryptKey, ECCPublicKeyBlob pubKey, ECCCipherBlob prikey);// 导入ECC密钥对

	public native static int SKF_ECCSignData(long hProvider, long handle,
			byte[] dataToSign, ECCSignatureBlob pSignature);// 使用签名密钥(私钥)ECC签名

	/**
	 * Starts a hash session whose handle goes into handle; SKF_DigestUpdate feeds it and
	 * SKF_DigestFinal ends it. Under the SKF standard, pubKey and userId serve the SM2
	 * preprocessing step when SM3 is selected.
	 */
	public native static int SKF_DigestInit(long hProvider, long hDev,
			int algo, ECCPublicKeyBlob pubKey, byte[] userId,
			ReturnLong handle);// 密码杂凑初始化

	public native static int SKF_DigestUpdate(long hProvider, long handle,byte[] pbData);// 密码杂凑更新

	public native static int SKF_DigestFinal(long hProvider, long handle,ReturnBytes hash_data);// 密码杂凑结束

	/**
	 * MAC works like hashing: the handle filled into phMac is the hMac that SKF_MacUpdate and
	 * SKF_MacFinal take.
	 */
	public native static int SKF_MacInit(long hProvider, long hKey,
			BlockCipherParam param, ReturnLong phMac);// 消息鉴别码初始化

	public native static int SKF_MacUpdate(long hProvider, long hMac,
			byte[] pData);// 消息鉴别码更新

	public native static int SKF_MacFinal(long hProvider, long hMac,
			ReturnBytes dataMac);// 消息鉴别码结束

	public native static int SKF_ImportSessionKey(long hProvider,
			long handle, int algo, byte[] enckey, ReturnLong phkey);// 导入会话密钥

	/**
	 * Releases handles such as the session key, hash and MAC handles produced by the calls above.
	 */
	public native static int SKF_CloseHandle(long hProvider, long hHandle);// 释放handle
}
