package com.evdazo.f3.android.util.base;

public class StringUtil {

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Returns def when s is null or not a whole number.
	 */
	public static int convertToInt(String s, int def) {
		try {
			// Surrounding spaces are allowed: " 42 " gives 42. Null, "4.2" and values beyond the
			// int range such as "3000000000" give def.
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return def;
		}
	}
}
