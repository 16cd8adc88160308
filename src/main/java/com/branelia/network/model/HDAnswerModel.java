/*
 * Gson-mapped answer that pairs a Chinese text with an English text under a string id, plus a
 * nested grammar file record.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDAnswerModel extends GyBaseModel {
	@SerializedName("id")
	public String id;
	
	@SerializedName("chinese")
	public String chinese;
	
	@SerializedName("english")
	public String english;
	
	@SerializedName("grammar")
	public HDGrammarModel grammar;
	
}
