/*
 * Registers the SKFEngine library for the Android platform, with libSKFEngine.so as the file to
 * load there.
 */
package kl.certdevice.loader.lib;

import kl.certdevice.constant.Platform;
import kl.certdevice.nativelib.NativeLibraryEntry;

/**
 * SKF 加载层动态库（libSKFEngine）
 */
public class LoaderLibraryEntry extends NativeLibraryEntry {
    public LoaderLibraryEntry() {
        setName("SKFEngine");
        getSupportPlatforms().add(Platform.Android);
        getLibraryFiles().put(Platform.Android, "libSKFEngine.so");
    }
}
