/*
 * Copies a resource packaged on the classpath into a directory on disk and returns the resulting
 * file, so callers that need a real file path can use it. The temp-directory variant delegates to
 * the general copy and then marks the file for deletion when the JVM exits.
 */
package kl.certdevice.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class NativeUtil {
	public static File copyFileFromJarToTempDirectory(Class<?> clazz, String sourceFilePath) throws IOException {
		File file = copyFileFromJarToDirectory(clazz, sourceFilePath, FileUtils.getTempDirectoryPath());
		// The file is removed only on normal JVM termination and stays in the temp directory until
		// then.
		file.deleteOnExit();
		return file;
	}

	/**
	 * 将jar包里的某一个路径下的文件拷贝到dstDirectoryPath指定的目录下
	 *
	 * @param clazz
	 *            当前调用该方法的class
	 * @param sourceFilePath
	 *            源文件在该jar包内的路径，例如：/config/ISO15693ReaderForRu.inf
	 * @param dstDirectoryPath
	 *            拷贝文件到dstDirectoryPath文件路径下
	 * @return
	 * @throws IOException
	 */
	public static File copyFileFromJarToDirectory(Class<?> clazz, String sourceFilePath, String dstDirectoryPath)
			throws IOException {
		Args.notNull(clazz, "callingClass");
		Args.notNull(sourceFilePath, "sourceFilePath");
		Args.notNull(dstDirectoryPath, "dstDirectoryPath");
		File dstDirectory = new File(dstDirectoryPath);
		// A destination that does not exist yet is accepted, because the Commons IO copy creates
		// missing parent directories.
		if (dstDirectory.exists() && !dstDirectory.isDirectory()) {
			throw new IllegalArgumentException("Destination '" + dstDirectoryPath + "' is not a directory");
		}
		// Only the last path segment becomes the file name, so "/config/a.inf" is written as
		// "a.inf" directly in the destination. Two resources with the same name overwrite each
		// other.
		String[] strings = sourceFilePath.split("/");
		String fileName = null;
		if (strings.length > 0) {
			fileName = strings[strings.length - 1];
		}
		File dstFile = new File(dstDirectoryPath + File.separator + fileName);
		InputStream inputStream = null;
		try {
			// Class.getResourceAsStream resolves a path without a leading "/" relative to clazz's
			// package.
			inputStream = clazz.getResourceAsStream(sourceFilePath);
			if (inputStream == null) {
				String path = "Jar";
				if (clazz.getResource("./") != null && clazz.getResource("./").getPath() != null) {
					path = clazz.getResource("./").getPath();
				}
				throw new FileNotFoundException("File \"" + sourceFilePath + "\" was not found inside " + path);
			}
			FileUtils.copyInputStreamToFile(inputStream, new File(dstDirectoryPath + File.separator + fileName));
		} finally {
			// closeQuietly does nothing on a null stream, so the not-found path also reaches the
			// return safely.
			IOUtils.closeQuietly(inputStream);
		}
		return dstFile;
	}
}
