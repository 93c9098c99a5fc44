/*
 * Holds two string constants: a log tag and an ini file name.
 */
package kl.cds.android.sdk.constant;

public class Setting {

	public static final String S_TAG = "SmfLogSdk";

	public static final String SDK_INI = "sdk.configuration.ini";
}
