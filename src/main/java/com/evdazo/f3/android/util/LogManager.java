/*
 * Thin wrappers over android.util.Log. Plain, exception and system messages go under the fixed tag
 * "F3", push messages under "F3-push", and e() uses the given class's simple name as its tag.
 */
package com.evdazo.f3.android.util;

import android.util.Log;

public class LogManager {
	private static final String TAG = "F3";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void e(Class<?> c, String msg) {
		Log.e(c.getSimpleName(), msg);
	}

	public static void logEx(Exception e) {
		// The throwable's toString becomes the message, so a search of the F3 log for an
		// exception's class name finds it.
		Log.e(TAG, e.toString(), e);
	}

	public static void logSysInfo(String msg) {
		Log.i(TAG, msg);
	}

	public static void logPushForGeiTui(String msg) {
		Log.i(TAG + "-push", msg);
	}
}
