/*
 * Decodes Base64 text with Android's decoder in DEFAULT mode.
 */
package com.evdazo.f3.android.util.base;

public class Base64 {

	public static byte[] decode(String s) {
		return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
	}
}
