/*
 * Decrypts a byte array with Triple DES in ECB mode and PKCS5 padding, using the UTF-8 bytes of a
 * text key; any failure, such as a key under 24 bytes, yields null.
 */
package com.obderen.framework.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class Des3Utils {

	public static byte[] decrypt(String key, byte[] value)  {
		try {
			byte[] keyBytes = key.getBytes("utf-8");
			DESedeKeySpec keySpec = new DESedeKeySpec(keyBytes);
			SecretKey secretKey = SecretKeyFactory.getInstance("desede").generateSecret(keySpec);
			Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			
			return cipher.doFinal(value);
		} catch (Exception e) {
		}
		
		return null;
	}
}
