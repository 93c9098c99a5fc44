/*
 * Appends diagnostic text to a log file whose location is worked out once from the java.ext.dirs
 * system property. getInstance lazily creates the shared instance and, only if the computed
 * directory exists, turns writing on and fixes the file path in static fields. Every instance
 * reads the same static flag and path. Until getInstance has found a directory, log and logGB2312
 * do nothing.
 */
package kl.security.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;

public class DebugLogInFile {
	public final static String LOGFILENAME = "KoalSecurity.log";
	private static String filepath;

	private static final String path = System.getProperty("java.ext.dirs");

	private static boolean ifwrite = false;
	private static DebugLogInFile me = null;

	public static DebugLogInFile getInstance() {
		if (me == null) {
			me = new DebugLogInFile();
			try {
				String logdir = path + File.separatorChar + "log";
				// Example: a path of "/opt/jdk/bin/../jre/lib/ext" gives
				// "/opt/jdk/bin/../jre/lib/ext/log", which becomes "/opt/jdk/jre/lib/ext" with no
				// "log" subfolder.
				if (logdir.indexOf("bin/..") > 0) {
					logdir = logdir.substring(0, logdir.indexOf("bin/..")) + "jre/lib/ext";
				}
				File file = new File(logdir);
				if (file.isDirectory()) {
					ifwrite = true;
					genFilePath(logdir);
				}
			} catch (Exception e) {
			}
		}
		return me;
	}

	/**
	 * Instances made through either constructor skip the directory check, so they write only after
	 * getInstance has run.
	 */
	DebugLogInFile() {
	}

	public DebugLogInFile(String classname) {

	}

	public void log(String LOGStr) {

		if (ifwrite) {
			if (filepath == null)
				return;
			try {
				File file = new File(filepath);
				if (!file.exists()) {
					file.createNewFile();
				}
				// Opened in append mode, so each call adds one line after the existing text; I/O
				// errors are swallowed.
				FileWriter filewriter = new FileWriter(file.getAbsolutePath(), true);
				PrintWriter out = new PrintWriter(filewriter);
				out.println(LOGStr);
				filewriter.close();
			} catch (IOException e) {
			}
		}
	}

	private static void genFilePath(String path) {
		filepath = path + File.separatorChar + LOGFILENAME;
	}

	/**
	 * The text is encoded as GB2312 and written without a line terminator, unlike log.
	 */
	public void logGB2312(String LOGStr) {
		if (ifwrite) {
			if (filepath == null)
				return;
			FileOutputStream out = null;
			OutputStreamWriter osw = null;
			try {
				out = new FileOutputStream(filepath, true);
				osw = new OutputStreamWriter(out, "GB2312");
				osw.write(LOGStr);
			} catch (IOException e) {

			} finally {
				try {
					// close the writer first so its buffered text reaches the file
					if (osw != null)
						osw.close();
					if (out != null)
						out.close();
				} catch (Exception e) {
				}

			}
		}

	}

	/**
	 * Writes every system property as one "key:value" line, which shows the java.ext.dirs value
	 * used to find the log directory.
	 */
	public static void main(String[] args) {
		Properties prop = System.getProperties();
		Enumeration e = prop.keys();
		DebugLogInFile df = getInstance();
		while (e.hasMoreElements()) {
			String key = (String) e.nextElement();
			String value = prop.getProperty(key);
			df.log(key + ":" + value);

		}
	}

}
