/*
 * Holds one id read from the "radoiid" key.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class MooreData extends GyBaseModel {
    @SerializedName("radoiid")
    public String radoiid;
}
