/*
 * Manages loading of SKF provider libraries for the providers registered in ProviderMgr. Class
 * initialization loads the loader's own native library and then tries every provider registered at
 * that moment, so providers registered later need an explicit loadProvider call. A provider counts
 * as loaded exactly when its handle is non-zero. loadProvider and unloadProvider keep that handle
 * in step with the FreeProviderHandleHook registry.
 */
package kl.certdevice.loader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kl.certdevice.FreeDeviceHandleHook;
import kl.certdevice.FreeProviderHandleHook;
import kl.certdevice.constant.Platform;
import kl.certdevice.exception.DeviceException;
import kl.certdevice.exception.NotSupportThisPlatformExption;
import kl.certdevice.loader.lib.LoaderLibraryEntry;
import kl.certdevice.provider.Provider;
import kl.certdevice.provider.ProviderMgr;
import kl.certdevice.util.LoadNativeLibraryUtil;
import kl.certdevice.util.NativeUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SKFProviderLoader 加载管理器
 */
public class LoaderMgr {
    private static final Logger logger = LoggerFactory.getLogger(LoaderMgr.class);

    static {
        init();
    }

    public static synchronized void init() {
        try {
            // 加载 Loader 的动态库
            LoadNativeLibraryUtil.load(new LoaderLibraryEntry());
        } catch (IOException e) {
            // An IOException here makes class initialization fail, while platform and device
            // errors are only printed and provider loading still goes ahead.
            throw new RuntimeException(e);
        } catch (NotSupportThisPlatformExption e) {
            e.printStackTrace();
        } catch (DeviceException e) {
            e.printStackTrace();
        }

        loadAllQuietly();
    }

    public static List<Provider> enumLoadedProviders() {
        List<Provider> list = new ArrayList<>();
        for (Provider p : ProviderMgr.getProviders()) {
            if (p.getHandle() != 0) {
                list.add(p);
            }
        }
        return list;
    }

    public static boolean hasValidProviders() {
        return !enumLoadedProviders().isEmpty();
    }

    /**
     * Failures are logged and skipped, so one bad library does not stop the others from loading.
     */
    public static void loadAllQuietly() {
        for (Provider p : ProviderMgr.getProviders()) {
            try {
                loadProvider(p);
            } catch (IOException | DeviceException e) {
                logger.warn("Provider " + p.getName() + "Load ERROR！");
            }
        }
    }

    public static void loadProvider(Provider provider) throws IOException, DeviceException {

        // 1. 取得当前系统下，密码设备接口层动态库的文件名字
        String libraryName = provider.getLibraryFiles().get(Platform.getThisJVMPlatform());
        if (libraryName == null) {
            throw new NotSupportThisPlatformExption();
        }

        // Skipping when the handle is already non-zero makes repeat calls harmless and avoids
        // loading the same library twice.
        if (provider.getHandle() == 0) {
            long handle = 0;
            switch (Platform.getThisJVMPlatform()) {
                case LINUX_X64:
                case LINUX_X86:
                    handle = ProviderLoader.loadProvider(libraryName);
                    break;
                default:
                    // On platforms other than Linux, the library is first copied out of the jar
                    // next to the provider class into a temporary directory, and that absolute
                    // path is loaded.
                    libraryName = NativeUtil.copyFileFromJarToTempDirectory(provider.getClass(), libraryName).getAbsolutePath();
                    handle = ProviderLoader.loadProvider(libraryName);
                    break;
            }

            FreeProviderHandleHook.add(provider);
            provider.setHandle(handle);
        }
    }

    public static void unloadProvider(Provider provider) throws DeviceException {
        if (provider.getHandle() != 0) {
            // FreeDeviceHandleHook releases what it holds for this provider before the library is
            // unloaded; resetting the handle to zero lets loadProvider load it again.
            FreeDeviceHandleHook.freeHandleImmediatly(provider);
            ProviderLoader.unloadProvider(provider.getHandle());
            FreeProviderHandleHook.remove(provider);
            provider.setHandle(0);
        }
    }

}
