/*
 * Feedback list read from commentlist as HDFeedbackModel entries, plus a message string separate
 * from the base errorMsg field.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDFeedbackModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDFeedbackResponse extends GyBaseResponse
{
    @SerializedName("commentlist")
    public ArrayList<HDFeedbackModel> hdFeedbackModels;
    @SerializedName("message")
    public String message;
}
