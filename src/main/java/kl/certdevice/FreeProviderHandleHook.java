/*
 * Tracks loaded providers and unloads them at JVM exit through a shutdown hook that is registered
 * when the first provider is added. For each provider with a non-zero handle, freeHandleImmediatly
 * first tears down that provider's devices through FreeDeviceHandleHook. It then unloads the
 * library and zeroes the handle. Each provider is removed from the list whether or not this fails,
 * and the hook is then uninstalled.
 */
package kl.certdevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kl.certdevice.exception.DeviceException;
import kl.certdevice.loader.ProviderLoader;
import kl.certdevice.provider.Provider;

public class FreeProviderHandleHook extends Thread {
    private static final List<Provider> PROVIDERS = Collections.synchronizedList(new ArrayList<>());

    private FreeProviderHandleHook() {
    }

    private static final FreeProviderHandleHook HOOK = new FreeProviderHandleHook();

    public static void add(Provider provider) {
        if (provider != null) {
            if (PROVIDERS.contains(provider)) {
                return;
            }
            PROVIDERS.add(provider);
            // A size of 1 right after adding means the list was empty before, so this is the only
            // place the hook gets registered.
            if (PROVIDERS.size() == 1) {
                Runtime.getRuntime().addShutdownHook(HOOK);
            }
        }
    }

    public static void remove(Provider provider) {
        PROVIDERS.remove(provider);
        if (PROVIDERS.isEmpty()) {
            Runtime.getRuntime().removeShutdownHook(HOOK);
        }
    }

    public static synchronized void freeHandleImmediatly() {
       System.out.println("free provider start");
        Iterator<Provider> itemIt = PROVIDERS.iterator();
        while (itemIt.hasNext()) {
            Provider provider = itemIt.next();
            try {
                if (provider.getHandle() != 0L) {
                    // Devices are disconnected before the provider is unloaded, because each
                    // disconnect is made through this provider's handle.
                    FreeDeviceHandleHook.freeHandleImmediatly(provider);
                    ProviderLoader.unloadProvider(provider.getHandle());
                    provider.setHandle(0L);
                }
            } catch (DeviceException e) {
                e.printStackTrace();
            }
            itemIt.remove();
        }
        try {
            Runtime.getRuntime().removeShutdownHook(HOOK);
        } catch (IllegalStateException e) {
            // The virtual machine is already shutting down, so the hook cannot be uninstalled.
        }
        System.out.println("free provider end");
    }

    @Override
    public void run() {
        freeHandleImmediatly();
    }
}
