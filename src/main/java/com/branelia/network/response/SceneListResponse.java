/*
 * Holds scene counts, two strings and a scene list. No field is annotated, so Gson matches keys to
 * field names exactly.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDSceneInfoModel;

import java.util.ArrayList;

public class SceneListResponse extends GyBaseResponse{

    public int finishcount;
    public int totalcount;
    public String hzpic;
    public String nomp3;
    public ArrayList<HDSceneInfoModel> scenelist;
}
