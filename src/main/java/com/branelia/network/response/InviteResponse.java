package com.branelia.network.response;

import com.branelia.network.model.InviteModel;
import com.google.gson.annotations.SerializedName;

public class InviteResponse extends GyBaseResponse {

    @SerializedName("inviteinfo")
    public InviteModel inviteinfo;
}
