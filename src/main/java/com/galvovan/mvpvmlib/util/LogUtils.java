/*
 * Thin static wrappers around the Logger library's debug, info, warning and error calls. A helper
 * registers an Android log adapter whose output is fixed on or off when it is added.
 */
package com.galvovan.mvpvmlib.util;

import com.orhanobut.logger.Logger;

/**
 * 基于Logger的日志打印
 *
 *
 */
public class LogUtils {

	private static boolean enabled = true;

	public static void setEnabled(boolean enabled) {
		LogUtils.enabled = enabled;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setAdapterEnabled(final boolean enabled) {
		// Each call adds another adapter instead of replacing earlier ones, so calling it twice
		// with different flags leaves both adapters registered.
		Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter() {
			@Override
			public boolean isLoggable(int priority, String tag) {
				return enabled;
			}
		});
	}

	public static void logObject(Object object) {
		Logger.d(object);
	}

	public static void logDebug(String message, Object... args) {
		Logger.d(message, args);
	}

	public static void logInfo(String message, Object... args) {
		Logger.i(message, args);
	}

	public static void logWarning(String message, Object... args) {
		Logger.w(message, args);
	}

	public static void logError(final String message, final Object... args) {
		Logger.e(message, args);
	}

	

}
