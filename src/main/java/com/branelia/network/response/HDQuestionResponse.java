/*
 * Gson reads a single question object from the question key.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDQuestionModel;
import com.google.gson.annotations.SerializedName;

public class HDQuestionResponse extends GyBaseResponse{

    @SerializedName("question")
    public HDQuestionModel question;
}
