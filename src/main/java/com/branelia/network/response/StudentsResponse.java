/*
 * Holds the StudentModel entries that Gson reads from the stulist key.
 */
package com.branelia.network.response;

import com.branelia.network.model.StudentModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StudentsResponse extends GyBaseResponse{

    @SerializedName("stulist")
    public ArrayList<StudentModel> students;
}
