package com.prinenor.mobile.tad;

/**
 * SDK wide settings
 *
 */
public class AdSettings {
	/**
	 * Debug mode starts on until setDebugMode(false) is called.
	 */
	private static boolean debug = true;
	private static int cacheTimeout = 2;

	/**
	 * Set debug mode.
	 */
	public static void setDebugMode(boolean isDebug) {
		debug = isDebug;
	}

	/**
	 * @return the current debug mode value
	 */
	public static boolean isDebugMode() {
		return debug;
	}

	/**
	 * This is separate from AdConfiguration's cacheTimeout.
	 */
	public static void setCacheTimeout(int hours) {
		cacheTimeout = hours;
	}

	public static int getCacheTimeout() {
		return cacheTimeout;
	}
}
