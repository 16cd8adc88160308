/*
 * Holds one contact's name parts, their readings, an id and display forms. It checks whether a
 * recognised string equals the display name.
 */
package com.peldato.standalone.mobiletoolkit;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * 連絡先データ格納用クラス
 */
public class ContactInfo implements Serializable {
	private static final long serialVersionUID = 1517994303172292069L;

	/**
	 * 姓
	 */
	public String mFamilyName;
	/**
	 * 名
	 */
	public String mGivenName;
	/**
	 * 姓のふりがな
	 */
	public String mFamilySpoken;
	/**
	 * 名のふりがな
	 */
	public String mGivenSpoken;
	/**
	 * ID情報
	 */
	public long mId;
	/**
	 * 名前表記
	 */
	public String mDisplayName;
	/**
	 * ふりがな
	 */
	public String mDisplaySpoken;

	/**
	 * コンストラクター
	 */
	public ContactInfo(String familyName, String givenName, String familySpoken, String givenSpoken, long id, String displayName, String displaySpoken) {
		mFamilyName = familyName;
		mGivenName = givenName;
		mFamilySpoken = familySpoken;
		mGivenSpoken = givenSpoken;
		mId = id;
		mDisplayName = displayName;
		mDisplaySpoken = displaySpoken;
	}

	/**
	 * 認識結果と表示用語彙が一致するかチェック
	 * 
	 * @param t
	 *            チェックする文字列
	 * @return 一致すればtrue 一致しなければfalse
	 */
	public boolean matchDisplayName(String t) {
		// Underscores are removed and the rest is quoted so it matches literally, ignoring case,
		// against the whole of t. So "Ab_Cd" matches "ABCD" but not "ab cd". mDisplayName must be
		// non-null.
		return Pattern.compile(Pattern.quote(mDisplayName.replace("_", "")), Pattern.CASE_INSENSITIVE).matcher(t).matches();
	}
}
