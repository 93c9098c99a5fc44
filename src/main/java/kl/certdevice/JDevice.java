/*
 * Represents one device, application and container path under a provider. It holds the native
 * handles for that path in a JDeviceHandleImpl, along with PIN-verification and logon flags and an
 * optional cached DeviceInfo. Each instance registers itself with JDeviceStore when constructed,
 * so handle resets can reach it.
 */
package kl.certdevice;

import kl.certdevice.bean.DeviceInfo;
import kl.certdevice.exception.DeviceException;
import kl.certdevice.provider.Provider;

public class JDevice {
	private final JDeviceHandleImpl handle = new JDeviceHandleImpl();
	private boolean isUserVerified = false;
	private boolean isLogon = false;

	private final Provider provider;
	private final String devName;
	private String appName;
	private String conName;
	private DeviceInfo mDeviceInfo;

	public JDevice(Provider provider, String devName, String appName,
			String conName) {
		this.provider = provider;
		this.devName = devName;
		this.appName = appName;
		this.conName = conName;
		JDeviceStore.getInstance().addDevice(this);
	}

	public Provider getProvider() {
		return provider;
	}

	public String getDevName() {
		return devName;
	}

	public String getAppName() {
		return appName;
	}

	public String getConName() {
		return conName;
	}
	
	/**
	 * Any open container handle belongs to the old name, so it is closed first. A failure to close
	 * is ignored, and the name changes anyway.
	 */
	public void setConName(String conName) {
		try {
			JDeviceMgr.closeContainer(this);
		} catch (DeviceException e) {
		}
		this.conName = conName;
	}

	public JDeviceHandle getHandle() {
		return handle;
	}

	public boolean isUserVerified() {
		return isUserVerified;
	}

	public void setUserVerified(boolean isUserVerified) {
		this.isUserVerified = isUserVerified;
	}

    public boolean isLogon() {
        return isLogon;
    }

    public void setLogon(boolean logon) {
        isLogon = logon;
    }

	public DeviceInfo getmDeviceInfo() {
		return mDeviceInfo;
	}

	/**
	 * When this is set, JDeviceMgr.getDeviceInfo returns it without opening the device.
	 */
	public void setmDeviceInfo(DeviceInfo mDeviceInfo) {
		this.mDeviceInfo = mDeviceInfo;
	}

}
