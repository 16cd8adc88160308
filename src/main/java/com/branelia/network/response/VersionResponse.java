/*
 * Wraps the VersionInfoModel that Gson reads from the version key.
 */
package com.branelia.network.response;

import com.branelia.network.model.VersionInfoModel;
import com.google.gson.annotations.SerializedName;

public class VersionResponse extends GyBaseResponse{

    @SerializedName("version")
    public VersionInfoModel versionInfos;
}
