package com.evdazo.f3.android.util;

import com.evdazo.f3.android.util.base.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class SecurityUtil {

	/**
	 * DES (ECB, PKCS5 padding) over the Base64 text; the key's first eight bytes are used.
	 */
	public static String desDecrypt(String base64, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
				.generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
		// A wrong key or altered text usually fails the padding check and throws.
		return new String(cipher.doFinal(Base64.decode(base64)), "UTF-8");
	}
}
