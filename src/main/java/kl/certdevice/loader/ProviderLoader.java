/*
 * Wraps a native SKF device library behind static Java methods, one per library call. Each method
 * allocates a ReturnLong, ReturnInt, ReturnBytes or bean holder for the native code to fill, calls
 * JNISKFProviderLoader, and on a non-zero status logs the handles and throws DeviceException. It
 * returns the holder's value, or a converted key, certificate or signature. Handles chain
 * downwards: loadProvider yields the provider handle used by every call, connect yields a device
 * handle, openApplication an application handle, and openContainer a container handle. The
 * disconnect and close methods also reset the matching entry in the shared JDeviceStore singleton,
 * but only once the native call succeeds.
 */
package kl.certdevice.loader;

import kl.certdevice.JDeviceStore;
import kl.certdevice.annotation.Rights;
import kl.certdevice.bean.BlockCipherParam;
import kl.certdevice.bean.DeviceInfo;
import kl.certdevice.bean.ECCCipherBlob;
import kl.certdevice.bean.ECCPublicKeyBlob;
import kl.certdevice.bean.ECCSignatureBlob;
import kl.certdevice.bean.EnvelopedKeyBlob;
import kl.certdevice.bean.PINInfo;
import kl.certdevice.bean.RSAPublicKeyBlob;
import kl.certdevice.constant.AsymmAlgorithm;
import kl.certdevice.constant.ContainerType;
import kl.certdevice.constant.DigestAlgorithm;
import kl.certdevice.constant.PINType;
import kl.certdevice.constant.RightsType;
import kl.certdevice.constant.SymmAlgorithm;
import kl.certdevice.exception.DeviceError;
import kl.certdevice.exception.DeviceException;
import kl.certdevice.exception.WrongPINException;
import kl.certdevice.util.JDeviceUtil;
import kl.certdevice.util.SKFLogUtilsForAndroid;
import kl.common.jni.utils.ReturnBoolean;
import kl.common.jni.utils.ReturnBytes;
import kl.common.jni.utils.ReturnInt;
import kl.common.jni.utils.ReturnLong;
import kl.crypto.gb.sm4.Sm4;
import kl.security.asn1.DecodeException;
import kl.security.ec.GbEcPublicKey;
import kl.security.ec.KoalEcPublicKey;
import kl.security.ec.asn1.ECDSASignature;
import kl.security.pki.x509.Certificate;
import kl.security.provider.rsa.RSAPublicKeyImpl;
import kl.security.util.Base64;

import org.apache.commons.lang3.ArrayUtils;

/**
 * 封装jni接口的库加载机制，一个Provider即为一个库的实例（在内存中）
 * 	<p>该类是jni库交互的入口
 */
public class ProviderLoader {

	/**
	 * 加载SKF库
	 * @param libraryFile 库路径（包含库名）
	 * @return 内存中指向已加载的库指针
	 * @throws DeviceException
	 */
	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static long loadProvider(String libraryFile) throws DeviceException {
		// The native call writes the loaded library's handle into this holder. The holder is read
		// only when the status is 0.
		ReturnLong rl = new ReturnLong();
		// Every later method needs the handle returned here as its provHandle, so loading must
		// come first.
		int ec = JNISKFProviderLoader.loadProvider(libraryFile, rl);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.loadProvider|" + "libraryFile=" + libraryFile + ";error code=" + ec);
			throw new DeviceException(ec);
		}
		// A failed load throws above, so a caller never receives an unset handle.
		return rl.getValue();
	}

	/**
	 * 卸载库
	 * @param provHandle
	 * @throws DeviceException
	 */
	public static void unloadProvider(long provHandle) throws DeviceException {
		// A failed unload throws, and the caller still holds a provHandle the library may consider
		// live.
		int ec = JNISKFProviderLoader.unloadProvider(provHandle);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.unloadProvider|" + "provHandle=" + provHandle);
			throw new DeviceException(ec);
		}
	}

	/***
	 * 枚举设备
	 * @param provHandle 指向库的指针
	 * @throws DeviceException
	 */
	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static String[] enumDevice(long provHandle) throws DeviceException {
		// The native call fills a raw byte buffer with the device names. The boolean true is
		// forwarded unchanged.
		ReturnBytes bytes = new ReturnBytes();
		int ec = JNISKFProviderLoader.SKF_EnumDev(provHandle, true, bytes);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.enumDevice|" + "provHandle=" + provHandle);
			throw new DeviceException(ec);
		}
		// JDeviceUtil.unwrapSpecificToArray converts the raw byte result into the String array
		// returned. The same helper serves the application and container enumerations.
		return JDeviceUtil.unwrapSpecificToArray(bytes.getValue());
	}

	/**
	 * Opens a device by name and returns the device handle needed by the application, random,
	 * digest and key-import calls below. The log line on failure also prints the holder object
	 * itself.
	 */
	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static long connect(long provHandle, String devName) throws DeviceException {
		ReturnLong rl = new ReturnLong();
		int ec = JNISKFProviderLoader.SKF_ConnectDev(provHandle, devName, rl);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.connect|" + "provHandle=" + provHandle + ";devName=" + devName
					+ ";devHandle=" + rl);
			throw new DeviceException(ec);
		}
		// Read only after a zero status, so the device handle comes straight from the native call.
		return rl.getValue();
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static void disConnect(long provHandle, long devHandle) throws DeviceException {
		// Native disconnect must succeed before the cached state for this device handle is cleared
		// below.
		int ec = JNISKFProviderLoader.SKF_DisConnectDev(provHandle, devHandle);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.disConnect|" + "provHandle=" + provHandle + ";devHandle=" + devHandle);
			throw new DeviceException(ec);
		}
		// Clears the JDeviceStore entry keyed by this device handle. If the native call throws,
		// this reset is skipped and the cached entry stays.
		JDeviceStore.getInstance().resetDev(devHandle);
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static DeviceInfo getDeviceInfo(long provHandle, long devHandle) throws DeviceException {
		// The DeviceInfo bean is passed into native code to be filled in place. authDevice relies
		// on this to learn the device's auth algorithm.
		DeviceInfo info = new DeviceInfo();
		int ec = JNISKFProviderLoader.SKF_GetDevInfo(provHandle, devHandle, info);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.getDeviceInfo|" + "provHandle=" + provHandle + ";devHandle=" + devHandle);
			throw new DeviceException(ec);
		}
		return info;
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static String[] enumApplication(long provHandle, long devHandle) throws DeviceException {
		// Same pattern as enumDevice, scoped to one device handle.
		ReturnBytes bytes = new ReturnBytes();
		int ec = JNISKFProviderLoader.SKF_EnumApplication(provHandle, devHandle, bytes);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.enumApplication|" + "provHandle=" + provHandle + ";devHandle=" + devHandle);
			throw new DeviceException(ec);
		}
		return JDeviceUtil.unwrapSpecificToArray(bytes.getValue());
	}

	/**
	 * Creates an application with both PINs and retry limits and returns its handle. The fixed 16
	 * is forwarded to native code and cannot be set by the caller.
	 */
	@Rights(RightsType.SECURE_ADM_ACCOUNT)
	public static long createApplication(long provHandle, long devHandle,
	                                     String appName, String newAdminPIN, int adminPINRetry, String newUserPIN,
	                                     int userPINRetry) throws DeviceException {
		ReturnLong rl = new ReturnLong();
		// Neither PIN is written to the failure log; only the names, handles and retry counts are.
		int ec = JNISKFProviderLoader.SKF_CreateApplication(provHandle, devHandle,
				appName, newAdminPIN, adminPINRetry, newUserPIN, userPINRetry,
				16, rl);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.createApplication|" + "provHandle=" + provHandle
					+ ";appName=" + appName
					+ ";devHandle=" + devHandle
					+ ";adminPINRetry=" + adminPINRetry
					+ ";userPINRetry=" + userPINRetry);
			throw new DeviceException(ec);
		}
		return rl.getValue();
	}

	@Rights(RightsType.SECURE_ADM_ACCOUNT)
	public static void deleteApplication(long provHandle, long devHandle, String appName) throws DeviceException {
		// Removes an application by name on the device. No handle is returned, and JDeviceStore is
		// not touched here.
		int ec = JNISKFProviderLoader.SKF_DeleteApplication(provHandle, devHandle, appName);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.deleteApplication|" + "provHandle=" + provHandle
					+ ";devHandle=" + devHandle
					+ ";appName=" + appName);
			throw new DeviceException(ec);
		}
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static long openApplication(long provHandle, long devHandle, String appName) throws DeviceException {
		// The returned application handle is the appHandle that the PIN and container methods
		// require.
		ReturnLong rl = new ReturnLong();
		int ec = JNISKFProviderLoader.SKF_OpenApplication(provHandle, devHandle, appName, rl);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.openApplication|" + "provHandle=" + provHandle
					+ ";devHandle=" + devHandle
					+ ";appName=" + appName);
			throw new DeviceException(ec);
		}
		return rl.getValue();
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static void closeApplication(long provHandle, long appHandle) throws DeviceException {
		// After a successful close, the JDeviceStore entry for this application handle is reset. A
		// failure skips that reset.
		int ec = JNISKFProviderLoader.SKF_CloseApplication(provHandle, appHandle);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.openApplication|" + "provHandle=" + provHandle
					+ ";appHandle=" + appHandle);
			throw new DeviceException(ec);
		}
		JDeviceStore.getInstance().resetApp(appHandle);
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static void authDevice(long provHandle, long devHandle, byte[] authKey) throws DeviceException {
		// Asks the device for its info first, because the auth algorithm comes from the device
		// rather than from the caller.
		DeviceInfo deviceInfo = getDeviceInfo(provHandle, devHandle);
		// Maps the device's numeric auth algorithm id to a SymmAlgorithm. This decides which
		// encryption branch runs below.
		SymmAlgorithm devAuthAlg = SymmAlgorithm.valueOf(deviceInfo.getDevAuthAlgId());

		int ec;

		// The device supplies an 8-byte challenge, which is then encrypted and sent back with
		// SKF_DevAuth.
		byte[] random = genRandom(provHandle, devHandle, 8);
		byte[] buf = new byte[8];
		// Builds a 16-byte block: the 8 random bytes followed by 8 zero bytes from buf. For
		// example, random r0..r7 gives r0..r7,00,00,00,00,00,00,00,00.
		byte[] k8bytes = ArrayUtils.addAll(random, buf);
		byte[] encrypted = null;

		// Zero means no key was imported. The finally block uses this to decide whether a device
		// key handle needs closing.
		long devAuthKey = 0;
		try {
			/*
			 * A 16-byte auth key on a device whose auth algorithm is SMS4 is used
			 * directly with SM4 ECB; otherwise the key is imported into the device
			 * and the random is encrypted there.
			 */
			if (authKey.length == 16 && devAuthAlg.toString().contains("SMS4")) {
				/*
				 * Random数据为8字节,需转成16字节,多余的补00,然后再用SMS4加密
				 */
				encrypted = new Sm4().sm4Ecb(authKey, k8bytes, true);
			} else {
				// In this branch the auth key is imported into the device under the device's
				// algorithm, and the returned key handle is recorded for cleanup.
				devAuthKey = importSymKey(provHandle, devHandle, devAuthAlg, authKey);
				// A fresh default BlockCipherParam is used. Init must come before update and final
				// on the same key handle.
				symEncryptInit(provHandle, devAuthKey, new BlockCipherParam());
				byte[] buffer1 = symEncryptUpdate(provHandle, devAuthKey, k8bytes);
				byte[] buffer2 = symEncryptFinal(provHandle, devAuthKey);
				// The ciphertext is the update output followed by the final output.
				// ArrayUtils.addAll tolerates either part being null.
				encrypted = ArrayUtils.addAll(buffer1, buffer2);
			}
			// The encrypted 16-byte block goes to the device; a non-zero status means the device
			// rejected the response.
			ec = JNISKFProviderLoader.SKF_DevAuth(provHandle, devHandle, encrypted);
			if (ec != 0) {
				SKFLogUtilsForAndroid.error("Providerloader.authDevice|" + "provHandle=" + provHandle
						+ ";devHandle=" + devHandle);
				throw new DeviceException(ec);
			}
		} finally {
			// The imported key handle is released whether authentication succeeded or threw. The
			// SM4 software path never sets it, so nothing is closed there.
			if (devAuthKey != 0) {
				try {
					// Errors from closing are swallowed so they cannot replace an exception
					// already thrown from the try block.
					closeHandle(provHandle, devAuthKey);
				} catch (DeviceException e) {}
			}
		}
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static void changePin(long provHandle, long appHandle, PINType pinType, String oldPIN, String newPIN)
			throws DeviceException {
		// The native call writes an extra integer into ri, which is used only to build
		// WrongPINException.
		ReturnInt ri = new ReturnInt();
		int ec = JNISKFProviderLoader.SKF_ChangePIN(provHandle, appHandle, pinType.getId(), oldPIN, newPIN, ri);
		if (ec != 0) {
			// This status alone is mapped to WrongPINException, carrying ri's value. Other
			// non-zero codes throw a plain DeviceException without logging.
			if (167772196 == ec) {
				SKFLogUtilsForAndroid.error("Providerloader.changePin|" + "provHandle=" + provHandle
						+ ";appHandle=" + appHandle
						+ ";pinType=" + pinType);
				throw new WrongPINException(ri.getValue());
			}
			throw new DeviceException(ec);
		}
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static void verifyPIN(long provHandle, long appHandle, PINType pinType, String pin) throws DeviceException {
		ReturnInt ri = new ReturnInt();
		// Verifies a PIN of the given type on an open application. pinType.getId() supplies the
		// numeric type passed to native code.
		int ec = JNISKFProviderLoader.SKF_VerifyPIN(provHandle, appHandle, pinType.getId(), pin, ri);
		if (ec != 0) {
			// Same error split as changePin: this one status becomes WrongPINException with ri's
			// value, and everything else becomes DeviceException.
			if (167772196 == ec) {
				SKFLogUtilsForAndroid.error("Providerloader.verifyPIN|" + "provHandle=" + provHandle
						+ ";appHandle=" + appHandle
						+ ";pinType=" + pinType);
				throw new WrongPINException(ri.getValue());
			}
			throw new DeviceException(ec);
		}
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static PINInfo getPINInfo(long provHandle, long appHandle, PINType pinType) throws DeviceException {
		// Three separate holders receive the native outputs, and they are copied into a PINInfo
		// bean only after a zero status.
		ReturnInt maxRetryCount = new ReturnInt();
		ReturnInt remainRetryCount = new ReturnInt();
		ReturnBoolean isDefaultPIN = new ReturnBoolean();
		int ec = JNISKFProviderLoader.SKF_GetPINInfo(provHandle, appHandle, pinType.getId(),
				maxRetryCount, remainRetryCount, isDefaultPIN);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.getPINInfo|" + "provHandle=" + provHandle
					+ ";appHandle=" + appHandle
					+ ";pinType=" + pinType);
			throw new DeviceException(ec);
		}
		// The bean is built here rather than filled by native code, unlike DeviceInfo in
		// getDeviceInfo.
		PINInfo pi = new PINInfo();
		pi.setMaxRetryCount(maxRetryCount.getValue());
		pi.setRemainingRetryCount(remainRetryCount.getValue());
		pi.setIsDefaultPIN(isDefaultPIN.getValue());
		return pi;
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static void unlockUser(long provHandle, long appHandle, String adminPIN, String newUserPIN)
			throws DeviceException {
		ReturnInt ri = new ReturnInt();
		// Uses the admin PIN to set a new user PIN. The admin PIN is checked against the same
		// status code as verifyPIN and raises WrongPINException on that code.
		int ec = JNISKFProviderLoader.SKF_UnblockPIN(provHandle, appHandle, adminPIN, newUserPIN, ri);
		if (ec != 0) {
			if (167772196 == ec) {
				SKFLogUtilsForAndroid.error("Providerloader.unlockUser|" + "provHandle=" + provHandle
						+ ";appHandle=" + appHandle);
				throw new WrongPINException(ri.getValue());
			}
			throw new DeviceException(ec);
		}
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static String[] enumContainer(long provHandle, long appHandle) throws DeviceException {
		// Lists container names inside an application handle using the shared byte-to-array
		// helper.
		ReturnBytes bytes = new ReturnBytes();
		int ec = JNISKFProviderLoader.SKF_EnumContainer(provHandle, appHandle, bytes);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.enumContainer|"
					+ "provHandle=" + provHandle
					+ ";appHandle=" + appHandle);
			throw new DeviceException(ec);
		}
		return JDeviceUtil.unwrapSpecificToArray(bytes.getValue());
	}

	@Rights(RightsType.SECURE_USER_ACCOUNT)
	public static long createContainer(long provHandle, long appHandle, String containerName) throws DeviceException {
		ReturnLong rl = new ReturnLong();
		// Returns a container handle for the new container, ready for key generation or import.
		// The failure log is labelled as enumContainer.
		int ec = JNISKFProviderLoader.SKF_CreateContainer(provHandle, appHandle, containerName, rl);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.enumContainer|"
					+ "provHandle=" + provHandle
					+ ";appHandle=" + appHandle
					+ ";containerName=" + containerName
			);
			throw new DeviceException(ec);
		}
		return rl.getValue();
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static long openContainer(long provHandle, long appHandle, String containerName) throws DeviceException {
		ReturnLong rl = new ReturnLong();
		// The container handle returned is the conHandle that every key, certificate and signing
		// method in this class takes.
		int ec = JNISKFProviderLoader.SKF_OpenContainer(provHandle, appHandle, containerName, rl);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.openContainer|"
					+ "provHandle=" + provHandle
					+ ";appHandle=" + appHandle
					+ ";containerName=" + containerName
			);
			throw new DeviceException(ec);
		}
		return rl.getValue();
	}

	@Rights(RightsType.SECURE_USER_ACCOUNT)
	public static void deleteContainer(long provHandle, long appHandle, String containerName)
			throws DeviceException {
		// Deletes by name under the application handle, so the container need not be open.
		int ec = JNISKFProviderLoader.SKF_DeleteContainer(provHandle, appHandle, containerName);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.deleteContainer|"
					+ "provHandle=" + provHandle
					+ ";appHandle=" + appHandle
					+ ";containerName=" + containerName
			);
			throw new DeviceException(ec);
		}
	}

	@Rights(RightsType.SECURE_USER_ACCOUNT)
	public static void closeContainer(long provHandle, long conHandle) throws DeviceException {
		// Native close comes first; the JDeviceStore reset runs only when it returns 0.
		int ec = JNISKFProviderLoader.SKF_CloseContainer(provHandle, conHandle);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.closeContainer|"
					+ "provHandle=" + provHandle
					+ ";conHandle=" + conHandle); 
			throw new DeviceException(ec);
		}
		// Clears cached state keyed by this container handle in the shared singleton.
		JDeviceStore.getInstance().resetCon(conHandle);
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static ContainerType getContainerType(long provHandle, long conHandle) throws DeviceException {
		ReturnInt ri = new ReturnInt();
		// The native code writes a numeric container type into ri, and ContainerType.valueOf maps
		// it to the enum.
		int ec = JNISKFProviderLoader.SKF_GetContainerType(provHandle, conHandle, ri);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.getContainerType|"
					+ "provHandle=" + provHandle
					+ ";conHandle=" + conHandle);
			throw new DeviceException(ec);
		}
		return ContainerType.valueOf(ri.getValue());
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static byte[] genRandom(long provHandle, long devHandle, int randomLength) throws DeviceException {
		ReturnBytes bytes = new ReturnBytes();
		// The requested length goes straight to the device. authDevice asks for 8 bytes.
		int ec = JNISKFProviderLoader.SKF_GenRandom(provHandle, devHandle, randomLength, bytes);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.genRandom|"
					+ "provHandle=" + provHandle
					+ ";devHandle=" + devHandle
					+ ";randomLength" + randomLength);
			throw new DeviceException(ec);
		}
		return bytes.getValue();
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static long digestInit(long provHandle, long devHandle,
	                              KoalEcPublicKey koalEcPublicKey, DigestAlgorithm digestAlg) throws DeviceException {
		// Receives the digest handle, which is then passed to digestUpdate, digestFinal or digest
		// and finally to closeHandle.
		ReturnLong rl = new ReturnLong();
		ECCPublicKeyBlob publicKeyBlob = null;
    	byte[] id = null;
		try {
    		// Only SGD_SM3 sends a public key blob and an ID. For any other algorithm both stay
    		// null and koalEcPublicKey is never read, so it may be null.
    		if (DigestAlgorithm.SGD_SM3.equals(digestAlg)) {
				publicKeyBlob = ECCPublicKeyBlob.valueOf(koalEcPublicKey);
    			/* WARN: 验签方和签名的ID需一致 */
			    id = "1234567812345678".getBytes();
    		}
		} catch (Exception e) {
			// Any failure converting the key is reported as an invalid-parameter DeviceException
			// before native code is called.
			throw new DeviceException(DeviceError.SAR_INVALIDPARAMERR, e); 
		}
		
		// For SM3 the native call receives the blob and the fixed ID; otherwise it receives nulls
		// for both.
		int ec = JNISKFProviderLoader.SKF_DigestInit(provHandle, devHandle, digestAlg.getId(),
				publicKeyBlob, id, rl);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.digestInit|"
					+ "provHandle=" + provHandle
					+ ";devHandle=" + devHandle
					+ ";DigestAlgorithm" + digestAlg
					+ ";koalEcPublicKey=" + koalEcPublicKey);

			throw new DeviceException(ec);
		}
		return rl.getValue();
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static void digestUpdate(long provHandle, long digestHandle, byte[] data) throws DeviceException {
		// Feeds one chunk into the digest handle. It may be called repeatedly before digestFinal,
		// and on failure the chunk is logged in Base64.
		int ec = JNISKFProviderLoader.SKF_DigestUpdate(provHandle, digestHandle, data);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.digestUpdate|"
					+ "provHandle=" + provHandle
					+ ";digestHandle=" + digestHandle
					+ ";data=" + Base64.encode(data));
			throw new DeviceException(ec);
		}
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static byte[] digestFinal(long provHandle, long digestHandle) throws DeviceException {
		ReturnBytes bytes = new ReturnBytes();
		// Returns the digest of all data passed to digestUpdate on this handle.
		int ec = JNISKFProviderLoader.SKF_DigestFinal(provHandle, digestHandle, bytes);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.digestFinal|"
					+ "provHandle=" + provHandle
					+ ";digestHandle=" + digestHandle);
			throw new DeviceException(ec);
		}
		return bytes.getValue();
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static long macInit(long provHandle, long keyHandle, BlockCipherParam blockCipherParam) throws DeviceException {
		ReturnLong rl = new ReturnLong();
		// Starts a MAC on a key handle, such as one from importSymKey, and returns a separate MAC
		// handle for the update and final calls.
		int ec = JNISKFProviderLoader.SKF_MacInit(provHandle, keyHandle, blockCipherParam, rl);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.macInit|"
					+ "provHandle=" + provHandle
					+ ";keyHandle=" + keyHandle
					+ ";BlockCipherParam=" + blockCipherParam);
			throw new DeviceException(ec);
		}
		return rl.getValue();
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static void macUpdate(long provHandle, long macHandle, byte[] data) throws DeviceException {
		// Adds data to the running MAC. Like digestUpdate, it logs the data in Base64 on failure.
		int ec = JNISKFProviderLoader.SKF_MacUpdate(provHandle, macHandle, data);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.macUpdate|"
					+ "provHandle=" + provHandle
					+ ";macHandle=" + macHandle
					+ ";data=" + Base64.encode(data));
			throw new DeviceException(ec);
		}
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static byte[] macFinal(long provHandle, long macHandle) throws DeviceException {
		ReturnBytes bytes = new ReturnBytes();
		// Completes the MAC and returns its bytes.
		int ec = JNISKFProviderLoader.SKF_MacFinal(provHandle, macHandle, bytes);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.macFinal|"
					+ "provHandle=" + provHandle
					+ ";macHandle=" + macHandle);
			throw new DeviceException(ec);
		}
		return bytes.getValue();
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static byte[] symEncryptUpdate(long provHandle, long keyHandle, byte[] data) throws DeviceException {
		ReturnBytes bytes = new ReturnBytes();
		// Returns whatever ciphertext the device emits for this chunk. Callers join it with the
		// symEncryptFinal output, as authDevice does.
		int ec = JNISKFProviderLoader.SKF_EncryptUpdate(provHandle, keyHandle, data, bytes);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.symEncryptUpdate|"
					+ "provHandle=" + provHandle
					+ ";keyHandle=" + keyHandle);
			throw new DeviceException(ec);
		}
		return bytes.getValue();
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static void symEncryptInit(long provHandle, long keyHandle,
	                                  BlockCipherParam blockCipherParam) throws DeviceException {
		// Must precede symEncryptUpdate on the same key handle. The BlockCipherParam carries the
		// cipher settings to native code.
		int ec = JNISKFProviderLoader.SKF_EncryptInit(provHandle, keyHandle, blockCipherParam);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.symEncryptInit|"
					+ "provHandle=" + provHandle
					+ ";keyHandle=" + keyHandle
					+ ";BlockCipherParam=" + blockCipherParam);
			throw new DeviceException(ec);
		}
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static byte[] symEncryptFinal(long provHandle, long keyHandle) throws DeviceException {
		ReturnBytes bytes = new ReturnBytes();
		// Flushes the remaining ciphertext for the key handle.
		int ec = JNISKFProviderLoader.SKF_EncryptFinal(provHandle, keyHandle, bytes);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.symEncryptFinal|"
					+ "provHandle=" + provHandle
					+ ";keyHandle=" + keyHandle);
			throw new DeviceException(ec);
		}
		return bytes.getValue();
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static void symDecryptInit(long provHandle, long keyHandle, BlockCipherParam blockCipherParam) throws DeviceException {
		// Decryption mirrors encryption: init, then one or more updates, then final on the same
		// key handle.
		int ec = JNISKFProviderLoader.SKF_DecryptInit(provHandle, keyHandle, blockCipherParam);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.symDecryptInit|"
					+ "provHandle=" + provHandle
					+ ";keyHandle=" + keyHandle
					+ ";BlockCipherParam=" + blockCipherParam);
			throw new DeviceException(ec);
		}
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static byte[] symDecryptUpdate(long provHandle, long keyHandle, byte[] data) throws DeviceException {
		ReturnBytes bytes = new ReturnBytes();
		// Returns the plaintext produced for this chunk. Full plaintext is this output followed by
		// later updates and symDecryptFinal.
		int ec = JNISKFProviderLoader.SKF_DecryptUpdate(provHandle, keyHandle, data, bytes);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.symDecryptUpdate|"
					+ "provHandle=" + provHandle
					+ ";keyHandle=" + keyHandle);
			throw new DeviceException(ec);
		}
		return bytes.getValue();
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static byte[] symDecryptFinal(long provHandle, long keyHandle) throws DeviceException {
		ReturnBytes bytes = new ReturnBytes();
		// Returns the remaining plaintext.
		int ec = JNISKFProviderLoader.SKF_DecryptFinal(provHandle, keyHandle, bytes);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.symDecryptFinal|"
					+ "provHandle=" + provHandle
					+ ";keyHandle=" + keyHandle);
			throw new DeviceException(ec);
		}
		return bytes.getValue();
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static long importSymKey(long provHandle, long devHandle, SymmAlgorithm symmAlg, byte[] keyData)
			throws DeviceException {
		ReturnLong rl = new ReturnLong();
		// Imports raw key bytes under the given algorithm id and returns a key handle. Callers
		// release it with closeHandle, as authDevice does in its finally block.
		int ec = JNISKFProviderLoader.SKF_SetSymmKey(provHandle, devHandle, symmAlg.getId(), keyData,
				rl);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.importSymKey|"
					+ "provHandle=" + provHandle
					+ ";devHandle=" + devHandle
					+ ";SymmAlgorithm=" + symmAlg);
			throw new DeviceException(ec);
		}
		return rl.getValue();
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static void closeHandle(long provHandle, long cryptoHandle) throws DeviceException {
		// Releases key, digest or MAC handles. Device, application and container handles have
		// their own close methods.
		int ec = JNISKFProviderLoader.SKF_CloseHandle(provHandle, cryptoHandle);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.closeHandle|"
					+ "provHandle=" + provHandle
					+ ";cryptoHandle=" + cryptoHandle);
			throw new DeviceException(ec);
		}
	}

	@Rights(RightsType.SECURE_USER_ACCOUNT)
	public static RSAPublicKeyImpl genRsaKeyPair(long provHandle, long conHandle, int modulusLen)
			throws DeviceException {
		RSAPublicKeyBlob publicKeyBlob = new RSAPublicKeyBlob();
		// The device generates the pair inside the container and fills the RSAPublicKeyBlob with
		// the public part only.
		int ec = JNISKFProviderLoader.SKF_GenRSAKeyPair(provHandle, conHandle, modulusLen, publicKeyBlob);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.genRsaKeyPair|"
					+ "provHandle=" + provHandle
					+ ";conHandle=" + conHandle
					+ ";bitLen=" + modulusLen);
			throw new DeviceException(ec);
		}
		// Converts the device blob into an RSAPublicKeyImpl usable by Java code.
		return publicKeyBlob.toRSAPublicKey();
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static RSAPublicKeyImpl exportRsaPublicKey(long provHandle, long conHandle,
	                                                        boolean bSignFlag) throws DeviceException {
		ReturnBytes bytes = new ReturnBytes();
		// The boolean selects which of the container's key pairs is exported, and it is forwarded
		// unchanged.
		int ec = JNISKFProviderLoader.SKF_ExportPublicKey(provHandle, conHandle, bSignFlag, bytes);
		if (ec != 0) {
			// This status returns null without logging, so callers must null-check. Any other
			// failure throws.
			if (167772161 == ec) {
				/* 没有可导出的公钥 */
				return null;
			}
			SKFLogUtilsForAndroid.error("Providerloader.exportRsaPublicKey|"
					+ "provHandle=" + provHandle
					+ ";conHandle=" + conHandle
					+ ";bSignFlag=" + bSignFlag);
			throw new DeviceException(ec);
		}
		// Parses the raw bytes into a blob, then converts the blob into an RSA public key.
		return RSAPublicKeyBlob.valueOf(bytes.getValue()).toRSAPublicKey();
	}

	@Rights(RightsType.SECURE_USER_ACCOUNT)
	public static void importRsaKeyPair(long provHandle, long conHandle, int symAlgId,
	                                    byte[] wrappedKeyData, byte[] encDataBigEndian) throws DeviceException {
		// Passes the symmetric algorithm id, the wrapped key and the encrypted key data straight
		// to native code; nothing is parsed in Java.
		int ec = JNISKFProviderLoader.SKF_ImportRSAKeyPair(provHandle, conHandle, symAlgId,
				wrappedKeyData, encDataBigEndian);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.importRsaKeyPair|"
					+ "provHandle=" + provHandle
					+ ";conHandle=" + conHandle
					+ ";symAlgorithmId=" + symAlgId);
			throw new DeviceException(ec);
		}
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static void importCertificate(long provHandle, long conHandle, boolean bSignFlag, byte[] x509CertBytes)
			throws DeviceException {
		// Stores DER certificate bytes into the container, in the slot chosen by bSignFlag. The
		// full certificate is logged in Base64 on failure.
		int ec = JNISKFProviderLoader.SKF_ImportCertificate(provHandle, conHandle, bSignFlag,
				x509CertBytes);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.importRsaKeyPair|"
					+ "provHandle=" + provHandle
					+ ";conHandle=" + conHandle
					+ ";bSignFlag=" + bSignFlag
					+ ";x509CertBytes" + Base64.encode(x509CertBytes));
			throw new DeviceException(ec);
		}
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static Certificate exportCertificate(long provHandle, long conHandle, boolean bSignFlag)
			throws DeviceException {
		ReturnBytes bytes = new ReturnBytes();
		// Reads raw certificate bytes from the slot chosen by bSignFlag.
		int ec = JNISKFProviderLoader.SKF_ExportCertificate(provHandle, conHandle, bSignFlag, bytes);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.exportCertificate|"
					+ "provHandle=" + provHandle
					+ ";conHandle=" + conHandle
					+ ";bSignFlag=" + bSignFlag);
			throw new DeviceException(ec);
		}
		Certificate x509Cert;
		try {
			// The string argument is passed to the Certificate constructor before decode parses
			// the bytes.
			x509Cert = new Certificate("SKF_ExportCertificate#x509Cert");
			x509Cert.decode(bytes.getValue());
		} catch (DecodeException e) {
			SKFLogUtilsForAndroid.error("Providerloader.exportCertificate|"
					+ "provHandle=" + provHandle
					+ ";conHandle=" + conHandle
					+ ";bSignFlag=" + bSignFlag);
			// A decode failure is logged and turned into null rather than an exception, so null
			// covers both an undecodable certificate and a successful native read.
			return null;
		}
		return x509Cert;
	}

	@Rights(RightsType.SECURE_USER_ACCOUNT)
	public static byte[] nakedSignRsa(long provHandle, long conHandle, byte[] toBeSignedData)
			throws DeviceException {
		ReturnBytes bytes = new ReturnBytes();
		// Signs the supplied bytes as given with the container's RSA key. No hashing happens in
		// this method.
		int ec = JNISKFProviderLoader.SKF_RSASignData(provHandle, conHandle, toBeSignedData, bytes);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.nakedSignRsa|"
					+ "provHandle=" + provHandle
					+ ";conHandle=" + conHandle
					+ ";toBeSignedData=" + Base64.encode(toBeSignedData));
			throw new DeviceException(ec);
		}
		return bytes.getValue();
	}

	@Rights(RightsType.SECURE_USER_ACCOUNT)
	public static KoalEcPublicKey genEccKeyPair(long provHandle, long conHandle) throws DeviceException {
		ECCPublicKeyBlob eccpubBlob = new ECCPublicKeyBlob();
		// Always requests an SGD_SM2_1 key pair, whatever the container type.
		int ec = JNISKFProviderLoader.SKF_GenECCKeyPair(provHandle, conHandle,
				AsymmAlgorithm.SGD_SM2_1.getId(), eccpubBlob);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.genEccKeyPair|"
					+ "provHandle=" + provHandle
					+ ";conHandle=" + conHandle);
			throw new DeviceException(ec);
		}
		// Conversion of the returned blob to KoalEcPublicKey can fail, and that failure is wrapped
		// with the fixed code 167772162.
		try {
			return eccpubBlob.toECPublicKey();
		} catch (Exception e) {
			throw new DeviceException(167772162, e); 
		}
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static KoalEcPublicKey exportEccPublicKey(long provHandle, long conHandle, boolean bSignFlag)
			throws DeviceException {
		ReturnBytes bytes = new ReturnBytes();
		// Shares SKF_ExportPublicKey with the RSA export, but parses the result as an ECC blob.
		int ec = JNISKFProviderLoader.SKF_ExportPublicKey(provHandle, conHandle, bSignFlag, bytes);
		if (ec != 0) {
			// Two statuses mean null here, whereas exportRsaPublicKey accepts only the second one.
			if (167772187 == ec || 167772161 == ec) {
				/* 没有可导出的公钥 */
				return null;
			}
			SKFLogUtilsForAndroid.error("Providerloader.exportEccPublicKey|"
					+ "provHandle=" + provHandle
					+ ";conHandle=" + conHandle
					+ ";bSignFlag=" + bSignFlag);
			throw new DeviceException(ec);
		}
		// Parses the raw export into an ECC blob before conversion. Only the conversion step is
		// wrapped in the try below.
		ECCPublicKeyBlob eccpubBlob = ECCPublicKeyBlob.valueOf(bytes.getValue());
		try {
			return eccpubBlob.toECPublicKey();
		} catch (Exception e) {
			throw new DeviceException(167772162, e); 
		}
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static GbEcPublicKey exportGBEccPublicKey(long provHandle, long conHandle, boolean bSignFlag)
			throws DeviceException {
		ReturnBytes bytes = new ReturnBytes();
		// Same flow as exportEccPublicKey, differing only in the key type produced at the end.
		int ec = JNISKFProviderLoader.SKF_ExportPublicKey(provHandle, conHandle, bSignFlag, bytes);
		if (ec != 0) {
			if (167772187 == ec || 167772161 == ec) {
				/* 没有可导出的公钥 */
				return null;
			}
			SKFLogUtilsForAndroid.error("Providerloader.exportEccPublicKey|"
					+ "provHandle=" + provHandle
					+ ";conHandle=" + conHandle
					+ ";bSignFlag=" + bSignFlag);
			throw new DeviceException(ec);
		}
		ECCPublicKeyBlob eccpubBlob = ECCPublicKeyBlob.valueOf(bytes.getValue());
		try {
			// Produces a GbEcPublicKey instead of a KoalEcPublicKey, and conversion errors use the
			// same fixed code.
			return eccpubBlob.toGbEcPublicKey();
		} catch (Exception e) {
			throw new DeviceException(167772162, e); 
		}
	}

	@Rights(RightsType.SECURE_USER_ACCOUNT)
	public static void importEccKeyPair(long provHandle, long conHandle, EnvelopedKeyBlob envelopedKeyBlob)
			throws DeviceException {
		// Unpacks each EnvelopedKeyBlob field into a separate native argument. The bean itself is
		// never passed across.
		int ec = JNISKFProviderLoader.SKF_ImportECCKeyPair(provHandle, conHandle,
				envelopedKeyBlob.getVersion(), envelopedKeyBlob.getUlSymmAlgID(),
				envelopedKeyBlob.getUlBits(), envelopedKeyBlob.getCbEncryptedPriKey(),
				envelopedKeyBlob.getPubKey(), envelopedKeyBlob.geteCCCipherBlob());
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.importEccKeyPair|"
					+ "provHandle=" + provHandle
					+ ";conHandle=" + conHandle
					+ ";envelopedKeyBlob=" + envelopedKeyBlob);
			throw new DeviceException(ec);
		}
	}

	@Rights(RightsType.SECURE_USER_ACCOUNT)
	public static ECDSASignature nakedSignEcc(long provHandle, long conHandle, byte[] toBeSignedData)
			throws DeviceException {
		ECCSignatureBlob eccSignatureBlob = new ECCSignatureBlob();
		// The device fills the ECCSignatureBlob, which is then converted to an ECDSASignature.
		int ec = JNISKFProviderLoader.SKF_ECCSignData(provHandle, conHandle,
				toBeSignedData, eccSignatureBlob);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.nakedSignEcc|"
					+ "provHandle=" + provHandle
					+ ";conHandle=" + conHandle
					+ ";toBeSignedData=" + Base64.encode(toBeSignedData));
			throw new DeviceException(ec);
		}
		// Conversion to ECDSASignature happens only after a zero status, so the blob is always
		// filled by then.
		return eccSignatureBlob.toECDSASignature();
	}

	public static void importPFX(long provHandle, long conHandle, byte[] password,
	                             boolean bSignFlag, byte[] p12Data) throws DeviceException {
		// The native argument order differs from this method's: the PFX bytes come first, then the
		// flag, then the password. The failure log labels the flag as toBeSignedData.
		int ec = JNISKFProviderLoader.SKF_ImportPFX(provHandle, conHandle, p12Data, bSignFlag, password);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.importPFX|"
					+ "provHandle=" + provHandle
					+ ";conHandle=" + conHandle
					+ ";toBeSignedData=" + bSignFlag);
			throw new DeviceException(ec);
		}
	}

	public static byte[] exportEncPFX(long provHandle, long conHandle, byte[] password) throws DeviceException {
		ReturnBytes bytes = new ReturnBytes();
		// Returns the PFX bytes produced natively for this container using the given password.
		int ec = JNISKFProviderLoader.SKF_ExportEncPFX(provHandle, conHandle, password, bytes);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.exportEncPFX|"
					+ "provHandle=" + provHandle
					+ ";conHandle=" + conHandle);
			throw new DeviceException(ec);
		}
		return bytes.getValue();
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static byte[] digest(long provHandle, long digestHandle, byte[] inData) throws DeviceException {
		ReturnBytes bytes = new ReturnBytes();
		// One-shot digest on a handle from digestInit, used instead of separate update and final
		// calls.
		int ec = JNISKFProviderLoader.SKF_Digest(provHandle, digestHandle, inData, bytes);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.SKF_Digest|"
					+ "provHandle=" + provHandle
					+ ";digestHandle=" + digestHandle
					+ ";data=" + Base64.encode(inData));
			throw new DeviceException(ec);
		}
		return bytes.getValue();
	}

	@Rights(RightsType.SECURE_ANYONE_ACCOUNT)
	public static long getDevStatus(long provHandle, String devName) {
		ReturnLong rl = new ReturnLong();
		// The native status is discarded, so this method never throws DeviceException. It returns
		// whatever value ends up in the holder.
		JNISKFProviderLoader.SKF_GetDevState(provHandle, devName, rl);
		
		return rl.getValue();
	}

	@Rights(RightsType.SECURE_USER_ACCOUNT)
	public static ECCCipherBlob ExtEccEncrypt(long provHandle, long devHandle,
	                                    byte[] plainData, KoalEcPublicKey koalEcPublicKey) throws DeviceException {
		ECCCipherBlob eCCEncryptedData = new ECCCipherBlob();
		ECCPublicKeyBlob publicKeyBlob = null;
		try {
			// The public key is converted to a blob before any native call, so a bad key fails
			// without reaching the device.
			publicKeyBlob = ECCPublicKeyBlob.valueOf(koalEcPublicKey);
		} catch (Exception e) {
			SKFLogUtilsForAndroid.error("Providerloader.ExtEccEncrypt,decodePublickey Failed"
					+ "|provHandle=" + provHandle
					+ ";devHandle=" + devHandle);
			// Conversion failures are wrapped with the fixed code 1 and the original cause.
			throw new DeviceException(1, e); 
		}
		// Encrypts on the device, addressed by device handle rather than container, and fills the
		// ECCCipherBlob bean in place.
		int ec = JNISKFProviderLoader.SKF_ExtECCEncrypt(provHandle, devHandle, plainData,
				publicKeyBlob, eCCEncryptedData);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.ExtEccEncrypt|"
					+ "provHandle=" + provHandle
					+ ";devHandle=" + devHandle);
			throw new DeviceException(ec);
		}
		// The filled blob is returned as is, without converting it to bytes.
		return eCCEncryptedData;
	}

	public static byte[] ExtEccDecrypt(long provHandle, long conHandle, ECCCipherBlob cipherText) throws DeviceException {
		ReturnBytes bytes = new ReturnBytes();
		// Decrypts an ECCCipherBlob under the container handle and returns the plaintext bytes
		// written by native code.
		int ec = JNISKFProviderLoader.SKF_ExtECCDecrypt(provHandle, conHandle, cipherText, bytes);
		if (ec != 0) {
			SKFLogUtilsForAndroid.error("Providerloader.ExtEccDecrypt|"
					+ "provHandle=" + provHandle
					+ ";conHandle=" + conHandle);
			throw new DeviceException(ec);
		}
		return bytes.getValue();
	}

}
