/*
 * Holds WeLessonOrderModel entries read from lessonlist, the same key that StudyRecordResponse
 * uses.
 */
package com.branelia.network.response;

import com.branelia.network.model.WeLessonOrderModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WeLessonOrderResponse extends GyBaseResponse{

    @SerializedName("lessonlist")
    public ArrayList<WeLessonOrderModel> list;
}
