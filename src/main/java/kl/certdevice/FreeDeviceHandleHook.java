/*
 * Keeps a registry of devices that have open connections, and keeps one shutdown hook installed
 * while that registry is non-empty. At JVM exit, the hook closes each registered device's
 * application and container and drops its connection. add installs the hook on the first
 * registration, and remove uninstalls it once the list empties. freeHandleImmediatly does the
 * teardown for every device or only for one provider's devices, and removes each processed device
 * from the list.
 */
package kl.certdevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kl.certdevice.exception.DeviceException;
import kl.certdevice.loader.ProviderLoader;
import kl.certdevice.provider.Provider;

public class FreeDeviceHandleHook extends Thread {
    private static final List<JDevice> DEVICES = Collections.synchronizedList(new ArrayList<>());

    /**
     * Records whether HOOK is currently registered, so add never registers it twice, which Runtime
     * rejects with IllegalArgumentException.
     */
    private static boolean hookInstalled;

    private FreeDeviceHandleHook() {
    }

    private static final FreeDeviceHandleHook HOOK = new FreeDeviceHandleHook();

    public static synchronized void add(JDevice device) {
        if (device != null) {
            if (DEVICES.contains(device)) {
                return;
            }
            DEVICES.add(device);
            if (!hookInstalled) {
                Runtime.getRuntime().addShutdownHook(HOOK);
                hookInstalled = true;
            }
        }
    }

    public static synchronized void remove(JDevice device) {
        DEVICES.remove(device);
        if (DEVICES.isEmpty()) {
            Runtime.getRuntime().removeShutdownHook(HOOK);
            hookInstalled = false;
        }
    }

    public static void freeHandleImmediatly() {
        freeHandleImmediatly(null);
    }

    public static synchronized void freeHandleImmediatly(Provider provider) {
        System.out.println("free device start");

        Iterator<JDevice> itemIt = DEVICES.iterator();
        while (itemIt.hasNext()) {
            JDevice jDevice = itemIt.next();
            try {
                // devices of other providers stay registered
                if (provider != null && !jDevice.getProvider().equals(provider)) {
                    continue;
                }
                JDeviceMgr.closeApplication(jDevice);
                JDeviceHandleImpl deviceHandle = (JDeviceHandleImpl) jDevice.getHandle();
                // A zero handle means no connection is open. After disconnecting, the handle is
                // set back to 0 so a later close or teardown skips it.
                if (deviceHandle.getDevHandle() != 0) {
                    ProviderLoader.disConnect(jDevice.getProvider().getHandle(), deviceHandle.getDevHandle());
                    deviceHandle.setDevHandle(0L);
                }
            } catch (DeviceException e) {
                e.printStackTrace();
            }
            // This is reached after the catch too, so a device whose teardown threw is still
            // dropped from the registry.
            itemIt.remove();
        }
        System.out.println("free device end");
    }

    @Override
    public void run() {
        freeHandleImmediatly();
    }
}
