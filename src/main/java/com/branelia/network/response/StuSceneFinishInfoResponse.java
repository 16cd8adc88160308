/*
 * Holds StuSceneFinishInfoModel entries, which Gson matches to the key sceneList by field name.
 */
package com.branelia.network.response;

import com.branelia.network.model.StuSceneFinishInfoModel;

import java.util.ArrayList;

public class StuSceneFinishInfoResponse extends GyBaseResponse{

    public ArrayList<StuSceneFinishInfoModel> sceneList;
}
