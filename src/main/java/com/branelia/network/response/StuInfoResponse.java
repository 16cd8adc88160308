/*
 * Holds HDUserModel values from stuinfo and baseinfo. getUser returns the stuinfo one when
 * present, else the baseinfo one, and null if both are absent.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDUserModel;
import com.google.gson.annotations.SerializedName;

public class StuInfoResponse extends GyBaseResponse{

    @SerializedName("stuinfo")
    public HDUserModel user;

    @SerializedName("baseinfo")
    public HDUserModel teacherUser;

    public HDUserModel getUser(){
        if(user != null)
            return user;
        else
            return teacherUser;
    }
}
