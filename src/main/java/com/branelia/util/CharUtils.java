package com.branelia.util;

/**
 * 字符工具
 */
public class CharUtils {

	/**
	 * True for a character outside ASCII, which takes two bytes in the app's length count (a
	 * Chinese character, a full-width sign).
	 */
	public static boolean isDoubleByteChar(char c) {
		return c > 0x7F;
	}
}
