/*
 * Looks up the native library file for the running JVM's platform in the entry's table and, on the
 * two Windows platforms, copies it out of the jar into the temp directory and loads it from that
 * absolute path.
 */
package kl.certdevice.util;

import java.io.File;
import java.io.IOException;

import kl.certdevice.constant.Platform;
import kl.certdevice.exception.DeviceException;
import kl.certdevice.exception.NotSupportThisPlatformExption;
import kl.certdevice.nativelib.NativeLibraryEntry;

/**
 * 吧native库文件copy到临时文件夹
 */
public class LoadNativeLibraryUtil {

	public static void load(NativeLibraryEntry libraryEntry) throws IOException, DeviceException {
		Args.notNull(libraryEntry, "libraryEntry");
		Platform platform = Platform.getThisJVMPlatform();
		String libraryFileName = libraryEntry.getLibraryFiles().get(Platform.getThisJVMPlatform());
		// A platform with no entry in the table fails here, before anything is copied.
		if (libraryFileName == null) {
			throw new NotSupportThisPlatformExption();
		}
		if (Platform.WIN_X86.equals(platform) || Platform.WIN_X64.equals(platform)) {
			File libFile = NativeUtil.copyFileFromJarToTempDirectory(libraryEntry.getClass(), libraryFileName);
			System.load(libFile.getAbsolutePath());
		} else if (Platform.LINUX_X86.equals(platform)) {
		}
	}
}
