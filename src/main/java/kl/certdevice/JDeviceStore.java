/*
 * A lazily created singleton that remembers every constructed JDevice. When a native handle
 * becomes invalid, every device holding that handle can be reset together. Each reset method
 * clears the matching handle, every handle below it, and the session flags tied to those levels.
 */
package kl.certdevice;

import java.util.ArrayList;

public class JDeviceStore {
	private static volatile JDeviceStore instance;
	private ArrayList<JDevice> deviceStore;

	// private constructor
	private JDeviceStore() {
		deviceStore = new ArrayList<JDevice>();
	}

	// Singleton object creation
	public static JDeviceStore getInstance() {
		// Double-checked locking. The volatile field ensures other threads see the instance fully
		// constructed.
		if (instance == null) {
			synchronized (JDeviceStore.class) {
				if (instance == null)
					instance = new JDeviceStore();
			}
		}
		return instance;
	}

	synchronized void addDevice(JDevice device) {
		if (!deviceStore.contains(device)) {
			deviceStore.add(device);
		}
	}

	public synchronized void resetDev(long devH) {
		for (JDevice deviceItem : deviceStore) {
			// A devH of 0 matches every device without an open connection and also clears their
			// lower handles and flags.
			if (deviceItem.getHandle().getDevHandle() == devH) {
				deviceItem.getHandle().setDevHandle(0L);
				deviceItem.getHandle().setAppHandle(0L);
				deviceItem.getHandle().setConHandle(0L);
				deviceItem.setUserVerified(false);
				deviceItem.setLogon(false);
			}
		}
	}

	public synchronized void resetApp(long appH) {
		for (JDevice deviceItem : deviceStore) {
			if (deviceItem.getHandle().getAppHandle() == appH) {
				deviceItem.getHandle().setAppHandle(0L);
				deviceItem.getHandle().setConHandle(0L);
				deviceItem.setUserVerified(false);
			}
		}
	}

	public synchronized void resetCon(long conH) {
		for (JDevice deviceItem : deviceStore) {
			if (deviceItem.getHandle().getConHandle() == conH) {
				deviceItem.getHandle().setConHandle(0L);
			}
		}
	}

}
