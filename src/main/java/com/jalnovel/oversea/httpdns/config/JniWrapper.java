package com.jalnovel.oversea.httpdns.config;

/**
 * Jni的包装类
 */
public class JniWrapper {
	/**
	 * 获取整型远程配置项
	 * 
	 * @param key
	 *            制定配置项
	 * @param defaultValue
	 *            默认值
	 * @return 远程配置项的值
	 */
	public static int getInt(final String key, final int defaultValue) {
		// Starts as the default, so any Throwable from the native call leaves the default as the
		// result.
		int result = defaultValue;
		try {
			// Catching Throwable rather than Exception also swallows errors such as
			// UnsatisfiedLinkError. The same holds for every getter below.
			result = Jni.getInt(key, defaultValue);
		} catch (Throwable throwable) {
			// ignore
		}
		return result;
	}

	/**
	 * 获取Long型远程配置的项
	 * 
	 * @param key
	 *            制定配置项
	 * @param defaultValue
	 *            默认值
	 * @return 远程配置项的值
	 */
	public static long getLong(final String key, final long defaultValue) {
		long result = defaultValue;
		try {
			result = Jni.getLong(key, defaultValue);
		} catch (Throwable throwable) {
			// ignore
		}
		return result;
	}

	/**
	 * 获取Double型远程配置的项
	 * 
	 * @param key
	 *            制定配置项
	 * @param defaultValue
	 *            默认值
	 * @return 远程配置项的值
	 */
	public static double getDouble(final String key, final double defaultValue) {
		double result = defaultValue;
		try {
			result = Jni.getDouble(key, defaultValue);
		} catch (Throwable throwable) {
			// ignore
		}
		return result;
	}

	/**
	 * 获取Boolean型远程配置的项
	 * 
	 * @param key
	 *            制定配置项
	 * @param defaultValue
	 *            默认值
	 * @return 远程配置项的值
	 */
	public static boolean getBool(final String key, final boolean defaultValue) {
		boolean result = defaultValue;
		try {
			result = Jni.getBool(key, defaultValue);
		} catch (Throwable throwable) {
			// ignore
		}
		return result;
	}

	/**
	 * 获取String类型的远程配置项
	 * 
	 * @param key
	 *            制定配置项
	 * @param defaultValue
	 *            默认值
	 * @return 远程配置项的值
	 */
	public static String getString(final String key, final String defaultValue) {
		String result = defaultValue;
		try {
			result = Jni.getString(key, defaultValue);
		} catch (Throwable throwable) {
			// ignore
		}
		return result;
	}
}
