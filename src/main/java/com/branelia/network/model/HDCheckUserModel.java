package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Guest check: status "finish" means the guest already has a profile, held in user.
 */
public class HDCheckUserModel extends GyBaseModel {

    @SerializedName("status")
    public String status;

    @SerializedName("baseinfo")
    public HDUserModel user;
}
