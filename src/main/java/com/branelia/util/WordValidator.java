/*
 * Accepts non-empty text made only of ASCII letters, apostrophes and hyphens.
 */
package com.branelia.util;

import android.text.TextUtils;

public class WordValidator {

	public static boolean isValidWord(String text) {
		return !TextUtils.isEmpty(text) && text.matches("^[a-zA-Z'-]*");
	}
}
