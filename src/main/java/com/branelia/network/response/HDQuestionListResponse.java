/*
 * Questions can arrive under question or wordlist; Gson fills whichever key is present, and
 * getQuestions returns it.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDQuestionModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDQuestionListResponse extends GyBaseResponse{

    @SerializedName("question")
    private ArrayList<HDQuestionModel> questions1;

    @SerializedName("wordlist")
    private ArrayList<HDQuestionModel> questions2;

    public ArrayList<HDQuestionModel> getQuestions(){
        // question takes priority; the result is null if neither list came.
        if(questions1!=null)
            return questions1;

        return questions2;
    }
}
