/*
 * Hashes a string with MD5 and returns the digest as 32 lower-case hex characters, built byte by
 * byte from the hexDigits table.
 */
package com.cyrerex.lib.utils;

import android.text.TextUtils;

import java.security.MessageDigest;

public class Md5Utils {

	private static final String[] hexDigits = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e","f" };

	private static String byteArrayToHexString(byte[] b) {
		StringBuffer resultSb = new StringBuffer();
		for (int i = 0; i < b.length; i++)
			resultSb.append(byteToHexString(b[i]));
		return resultSb.toString();
	}

	private static String byteToHexString(byte b) {
		// Bytes are signed, so negative values are shifted into 0 to 255, e.g. -1 becomes 255,
		// which gives "ff".
		int n = b;
		if (n < 0)
			n = 256 + n;
		int d1 = n / 16;
		int d2 = n % 16;
		return hexDigits[d1] + hexDigits[d2];
	}

	public static String getMd5(String str) {
		String resultString = null;
		// Null or empty input returns null without hashing.
		if(!TextUtils.isEmpty(str)){
			try {
				MessageDigest md = MessageDigest.getInstance("MD5");
				// getBytes uses the platform default charset, so the digest of non-ASCII text
				// depends on that charset.
				byte[] results = md.digest(str.getBytes());
				resultString = byteArrayToHexString(results);			
			} catch (Exception e) {
				GyLog.d("getMd5",str,"error:" + e.toString());
				e.printStackTrace();
			}
		}
		return resultString;
	}
}
