/*
 * Reads string resources through the application instance and converts full-width characters to
 * half-width.
 */
package com.branelia.util;

import com.branelia.BraneliaApp;

public class StringUtils {
	
	public static String getStringRes(int resId){
		return BraneliaApp.getInstance().getResources().getString(resId);
	}
	
	/**
	 * 将包含全角字符的字符串中的全角字符转换成半角字符
	 */
	public static String toHalfWidth(String input) {
		char c[] = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '\u3000') {
				c[i] = ' ';
			} else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}

}
