/*
 * Single HDInvitorModel read from the invite_user object.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDInvitorModel;
import com.google.gson.annotations.SerializedName;

public class HDInvitorResponse extends GyBaseResponse
{
    @SerializedName("invite_user")
    public HDInvitorModel invitor;
}
