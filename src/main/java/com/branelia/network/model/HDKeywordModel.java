/*
 * Gson-mapped keyword of a caption line, with a phrase flag; isPhrase() is true only when isphrase
 * equals 1.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDKeywordModel extends GyBaseModel {
	public boolean success;

	@SerializedName("linenum")
	public int lineNum;

	@SerializedName("keyword")
	public String keyWord;

	@SerializedName("isphrase")
	public int isPhrase;

	public boolean isPhrase() {
		return isPhrase == 1;
	}

}
