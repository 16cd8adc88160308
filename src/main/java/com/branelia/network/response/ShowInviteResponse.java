/*
 * Holds an InviteModel read from inviteinfo or data, plus the redShow int.
 */
package com.branelia.network.response;

import com.branelia.network.model.InviteModel;
import com.google.gson.annotations.SerializedName;

public class ShowInviteResponse extends GyBaseResponse{
    @SerializedName(value = "inviteinfo",alternate ="data" )
    public InviteModel inviteinfo;

    @SerializedName(value = "redShow")
    public int redShow;


}
