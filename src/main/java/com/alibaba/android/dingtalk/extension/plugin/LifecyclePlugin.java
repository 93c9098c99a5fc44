package com.alibaba.android.dingtalk.extension.plugin;

import android.content.Context;

import unnamed.PluginExtensionBase;

/**
 * All lifecycle hooks are empty, so subclasses override only the ones they need.
 */
public abstract class LifecyclePlugin extends PluginExtensionBase {
	public enum ProcessName {
		MAIN, // plugin registered into main process
		SUB, // plugin registered into sub process
		ALL // plugin registered into both main and sub process
	}

	// plugin name
	public static final String NAME = "lifecycle";

	/**
	 * in which process, plugin should be registered to
	 *
	 * @return ProcessName
	 */
	public ProcessName getProcessName() {
		// By default the plugin registers in the main process only; override to return SUB or ALL.
		return ProcessName.MAIN;
	}

	/**
	 * onCreate
	 *
	 * @param context
	 */
	public void onCreate(Context context) {
	}

	/**
	 * onStart
	 */
	public void onStart() {
	}

	/**
	 * onResume
	 */
	public void onResume() {
	}

	/**
	 * onPause
	 */
	public void onPause() {
	}

	/**
	 * onStop
	 *
	 * @param context
	 */
	public void onStop(Context context) {
	}

	/**
	 * onDestroy
	 *
	 * @param context
	 */
	public void onDestroy(Context context) {
	}

	/**
	 * onRestart
	 */
	public void onRestart() {
	}
}
