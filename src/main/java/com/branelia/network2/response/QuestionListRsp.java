/*
 * Accepts a question list under either of two JSON keys and hands back whichever one arrived.
 */
package com.branelia.network2.response;

import com.branelia.network.model.HDQuestionModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuestionListRsp extends BaseRsp {

	@SerializedName("question")
	private ArrayList<HDQuestionModel> questions1;

	@SerializedName("wordlist")
	private ArrayList<HDQuestionModel> questions2;

	/**
	 * Prefers the "question" list and falls back to "wordlist". Returns null when neither key was
	 * present.
	 */
	public ArrayList<HDQuestionModel> getQuestions() {
		return questions1 != null ? questions1 : questions2;
	}

}
