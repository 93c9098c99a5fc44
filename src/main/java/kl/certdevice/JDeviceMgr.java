/*
 * Runs native device operations for JDevice objects through ProviderLoader. It opens the device,
 * application and container handles lazily in that order and closes them in reverse. Each open
 * method first calls the level above it and only opens when the stored handle is 0. Each close
 * method first closes the level below and then resets its own handle to 0, so repeated calls do no
 * extra work. Opening a device registers it with FreeDeviceHandleHook, and closing it unregisters
 * it. PIN checks either use a given PIN or prompt through the shared callback.
 */
package kl.certdevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kl.certdevice.bean.DeviceInfo;
import kl.certdevice.bean.ReturnPINBean;
import kl.certdevice.callback.InputPINCallBack;
import kl.certdevice.constant.ContainerType;
import kl.certdevice.constant.PINType;
import kl.certdevice.exception.DeviceException;
import kl.certdevice.exception.UserCanceledException;
import kl.certdevice.exception.WrongPINException;
import kl.certdevice.loader.LoaderMgr;
import kl.certdevice.loader.ProviderLoader;
import kl.certdevice.provider.Provider;
import kl.certdevice.provider.ProviderMgr;
import kl.certdevice.util.SKFLogUtilsForAndroid;
import kl.security.pki.x509.Certificate;

public class JDeviceMgr {

	/**
	 * Shared by all devices. The prompting verifyPIN throws if this is unset.
	 */
	private static InputPINCallBack inputPINCallBack;

	public static InputPINCallBack getInputPINCallBack() {
		return inputPINCallBack;
	}

	public static void setInputPINCallBack(InputPINCallBack inputPINCallBack) {
		JDeviceMgr.inputPINCallBack = inputPINCallBack;
	}

	/**
	 * Uses only the first loaded provider, loading its first library file on demand. For each
	 * device name it connects, lists the applications, and opens each one to list its containers.
	 * It adds one JDevice per container, and null fills any missing name. For example, a device
	 * with application A holding c1 and c2, plus application B with no containers, yields A/c1,
	 * A/c2 and B/null.
	 */
	public static List<JDevice> enumDevice() throws DeviceException {
		Long connHandle = 0L;
		if (!LoaderMgr.hasValidProviders()) {
			return new ArrayList<JDevice>();
		}
		List<Provider> providerList = LoaderMgr.enumLoadedProviders();

		Provider provider = providerList.get(0);
		if (provider.getHandle() == 0) {
			provider.setHandle(ProviderLoader.loadProvider(provider.getLibraryFiles().get(0)));
		}
		List<String> devNameList = Arrays.asList(ProviderLoader.enumDevice(provider.getHandle()));
		List<JDevice> deviceList = new ArrayList<JDevice>();

		if (devNameList.isEmpty()) {
			SKFLogUtilsForAndroid.error("devName is null");
		}
		for (String devName : devNameList) {
			try {
				// Reset before connecting so that, if connect throws, the finally block does not
				// disconnect the previous device's handle a second time.
				connHandle = 0L;
				connHandle = ProviderLoader.connect(provider.getHandle(), devName);
				List<String> appNameList = Arrays.asList(ProviderLoader.enumApplication(provider.getHandle(), connHandle));
				for (String appName : appNameList) {
					long app = ProviderLoader.openApplication(provider.getHandle(), connHandle, appName);
					List<String> conNameList = Arrays.asList(ProviderLoader.enumContainer(provider.getHandle(), app));
					for (String conName : conNameList) {
						deviceList.add(new JDevice(provider, devName, appName, conName));
					}
					if (conNameList.isEmpty()) {
						deviceList.add(new JDevice(provider, devName, appName, null));
					}
					ProviderLoader.closeApplication(provider.getHandle(), app);
				}
				if (appNameList.isEmpty()) {
					deviceList.add(new JDevice(provider, devName, null, null));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Enumeration connections are temporary. The returned JDevices start with zero
				// handles and open their own connections when used.
				if (connHandle != 0L) {
					ProviderLoader.disConnect(provider.getHandle(), connHandle);
				}
			}
		}
		return deviceList;
	}

	public static void openDevice(JDevice device) throws DeviceException {
		JDeviceHandleImpl handle = (JDeviceHandleImpl) device.getHandle();
		if (handle.getDevHandle() == 0) {
			handle.setDevHandle(ProviderLoader.connect(device.getProvider().getHandle(), device.getDevName()));
			FreeDeviceHandleHook.add(device);
		}
	}

	public static void openApplication(JDevice device) throws DeviceException {
		openDevice(device);
		JDeviceHandleImpl handle = (JDeviceHandleImpl) device.getHandle();
		if (handle.getAppHandle() == 0) {
			handle.setAppHandle(ProviderLoader.openApplication(device.getProvider().getHandle(), handle.getDevHandle(),
					device.getAppName()));
		}
	}

	public static void openContainer(JDevice device) throws DeviceException {
		JDeviceHandleImpl handle = (JDeviceHandleImpl) device.getHandle();
		openApplication(device);
		if (handle.getConHandle() == 0) {
			handle.setConHandle(ProviderLoader.openContainer(device.getProvider().getHandle(), handle.getAppHandle(),
					device.getConName()));
		}
	}

	/**
	 * Loads the P7 engine on every call. It logs into the container only when the device is not
	 * already marked logged on, using the path devName/appName/conName after verifying the user
	 * PIN.
	 */
	public static synchronized void OpenP7Engine(JDevice device, String pin, String enginePath)
			throws DeviceException {
		//加载P7引擎
		ProviderMgr.loadP7Engine(enginePath);
		//登陆容器
		if(!device.isLogon()) {
			openDevice(device);
			verifyPIN(device, PINType.USER, pin);
			String conInf = device.getDevName() + "/" + device.getAppName() + "/" + device.getConName();
			ProviderMgr.getP7Provider().LogonContainer(conInf, pin);
		}

	}

	public static void closeContainer(JDevice device) throws DeviceException {
		JDeviceHandleImpl handle = (JDeviceHandleImpl) device.getHandle();
		if (handle.getConHandle() != 0) {
			ProviderLoader.closeContainer(device.getProvider().getHandle(), handle.getConHandle());
			handle.setConHandle(0L);
		}
	}

	public static void closeApplication(JDevice device) throws DeviceException {
		closeContainer(device);
		JDeviceHandleImpl handle = (JDeviceHandleImpl) device.getHandle();
		if (handle.getAppHandle() != 0) {
			ProviderLoader.closeApplication(device.getProvider().getHandle(), handle.getAppHandle());
			handle.setAppHandle(0L);
		}
		// Closing the application ends its PIN session, so the flag is cleared and the next
		// prompting verifyPIN asks again.
		device.setUserVerified(false);
	}

	public static void closeDevice(JDevice device) throws DeviceException {
		closeApplication(device);
		JDeviceHandleImpl handle = (JDeviceHandleImpl) device.getHandle();
		if (handle.getDevHandle() != 0) {
			ProviderLoader.disConnect(device.getProvider().getHandle(), handle.getDevHandle());
			handle.setDevHandle(0L);
		}
		FreeDeviceHandleHook.remove(device);
	}

	/**
	 * The device must accept authKey before the application is created. The new application handle
	 * is closed right away and is not stored on the device.
	 */
	public static void createApplication(JDevice device, String appName, byte[] authKey, String userPin, String adminPin) throws DeviceException {
		openDevice(device);
		ProviderLoader.authDevice(device.getProvider().getHandle(), device.getHandle().getDevHandle(), authKey);
		long app = ProviderLoader.createApplication(device.getProvider().getHandle(), device.getHandle().getDevHandle(),
				appName, userPin, 15, adminPin, 15);
		ProviderLoader.closeApplication(device.getProvider().getHandle(), app);
	}

	public static void deleteApplication(JDevice device, String appName, byte[] authKey) throws DeviceException {
		openDevice(device);
		ProviderLoader.authDevice(device.getProvider().getHandle(), device.getHandle().getDevHandle(), authKey);
		ProviderLoader.deleteApplication(device.getProvider().getHandle(), device.getHandle().getDevHandle(), appName);
	}

	public static void createContainer(JDevice device, String conName) throws DeviceException {
		verifyPIN(device, PINType.USER);
		long conHandle = ProviderLoader.createContainer(device.getProvider().getHandle(),
				device.getHandle().getAppHandle(), conName);
		ProviderLoader.closeContainer(device.getProvider().getHandle(), conHandle);
	}

	public static void deleteContainer(JDevice device, String conName) throws DeviceException {
		verifyPIN(device, PINType.USER);
		// If the container being deleted is the one this device points at, its open handle is
		// closed before deletion and the name is cleared afterwards.
		if (conName.equals(device.getConName())) {
			closeContainer(device);
		}
		ProviderLoader.deleteContainer(device.getProvider().getHandle(), device.getHandle().getAppHandle(), conName);
		if (conName.equals(device.getConName())) {
			device.setConName(null);
		}
	}

	/**
	 * Returns the cached info when present. Otherwise it opens the device and queries it, without
	 * caching the result.
	 */
	public static DeviceInfo getDeviceInfo(JDevice device) throws DeviceException {
		if(device.getmDeviceInfo()!=null){
			return device.getmDeviceInfo();
		}
		openDevice(device);
		return ProviderLoader.getDeviceInfo(device.getProvider().getHandle(), device.getHandle().getDevHandle());
	}

	public static ContainerType getContainerType(JDevice device) throws DeviceException {
		openContainer(device);
		return ProviderLoader.getContainerType(device.getProvider().getHandle(), device.getHandle().getConHandle());
	}

	public static void changePIN(JDevice device, PINType type, String oldPIN, String newPIN) throws DeviceException {
		openApplication(device);
		ProviderLoader.changePin(device.getProvider().getHandle(), device.getHandle().getAppHandle(), type, oldPIN,
				newPIN);
		// The flag is cleared and the new PIN is verified at once, so a user PIN change leaves the
		// device verified only if the device accepts the new PIN.
		device.setUserVerified(false);
		verifyPIN(device, type, newPIN);
	}

	public static synchronized void verifyPIN(JDevice device, PINType type, String pin) throws DeviceException {
		openApplication(device);
		ProviderLoader.verifyPIN(device.getProvider().getHandle(), device.getHandle().getAppHandle(), type, pin);
		// Only a user PIN marks the device verified. An admin PIN check leaves the flag as it was.
		if (type == PINType.USER) {
			device.setUserVerified(true);
		}
	}

	public static void unlockUser(JDevice device, String adminPin, String newUserPin) throws DeviceException {
		openApplication(device);
		ProviderLoader.unlockUser(device.getProvider().getHandle(), device.getHandle().getAppHandle(), adminPin,
				newUserPin);
	}

	/**
	 * Does nothing when already verified. Both certificates are exported once, and a failed export
	 * leaves that certificate null. Each round asks the callback for a PIN, and a cancel throws
	 * UserCanceledException. The loop allows 8 tries at first, then each wrong PIN replaces the
	 * count with the device's remaining retries. For example, a reply of 2 remaining allows two
	 * more prompts, and a reply of 0 ends the loop and throws.
	 */
	public static synchronized void verifyPIN(JDevice device, PINType type) throws DeviceException {
		if (!device.isUserVerified()) {

			if (getInputPINCallBack() == null) {
				throw new DeviceException(167772205);
			}

			boolean error = true;
			int retryCount = 8;
			Certificate signCert=null;
			Certificate encCert=null;
			try {
				signCert=new JDeviceEnroll(device).exportCertificate(true);
				encCert=new JDeviceEnroll(device).exportCertificate(false);
			} catch (DeviceException e) {
				e.printStackTrace();
			}
			while (retryCount > 0) {
				DeviceInfo deviceinfo = getDeviceInfo(device);
				ReturnPINBean rpb = getInputPINCallBack().inputPIN(
						device, deviceinfo, signCert, encCert, type);
				if (rpb.isUserCanceled()) {
					throw new UserCanceledException();
				}
				try {
					verifyPIN(device, type, rpb.getPin());
					error = false;
					break;
				} catch (WrongPINException e) {
					retryCount = e.getRemainingRetryCount();
				}
			}
			if (error) {
				throw new DeviceException(167772197);
			}
		}
	}

}
