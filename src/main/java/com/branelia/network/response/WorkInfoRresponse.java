/*
 * Holds a WorksModel from pemixvideo and an HDChildrenModel from pechildren, both parsed by Gson.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.model.WorksModel;
import com.google.gson.annotations.SerializedName;

public class WorkInfoRresponse extends GyBaseResponse{

    @SerializedName("pemixvideo")
    public WorksModel worksModel;

    @SerializedName("pechildren")
    public HDChildrenModel childrenModel;
}
