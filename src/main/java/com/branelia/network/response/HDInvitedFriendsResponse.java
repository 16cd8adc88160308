/*
 * Invited-friends list from friends, plus gettedmoney, which is kept as a string in getedMoney
 * rather than parsed as a number.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDFriendsModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDInvitedFriendsResponse extends GyBaseResponse
{
    @SerializedName("friends")
    public ArrayList<HDFriendsModel> hdFriendsModels;

    @SerializedName("gettedmoney")
    public String getedMoney;
}
