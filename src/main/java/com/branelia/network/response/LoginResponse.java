/*
 * Carries a login result: a user model and a list of scenes, which Gson reads from baseinfo and
 * scenelist.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDUserModel;
import com.branelia.network.model.SceneModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LoginResponse extends GyBaseResponse{

    @SerializedName("baseinfo")
    public HDUserModel user;
    @SerializedName("scenelist")
    public ArrayList<SceneModel> scenes;
}
