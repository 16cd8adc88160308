/*
 * One poster item read from JSON. The date fields stay raw strings and are not parsed here.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 引导页广告的model
 *
 */
public class PostersModel extends GyBaseModel {

    @SerializedName("id")
    public String id;

    @SerializedName("type")
    public int type;

    @SerializedName("androidHref")
    public String androidHref;

    @SerializedName("androidUrl")
    public String androidUrl;

    @SerializedName("startDate")
    public String startDate;

    @SerializedName("endDate")
    public String endDate;

    /**
     * Read as JSON booleans, as is isNewRecord.
     */
    @SerializedName("isVisible")
    public boolean isVisible;

    @SerializedName("remarks")
    public String remarks;

    @SerializedName("createDate")
    public String createDate;

    @SerializedName("updateDate")
    public String updateDate;

    /**
     * An int flag read as is.
     */
    @SerializedName("delFlag")
    public int delFlag;

    @SerializedName("isNewRecord")
    public boolean isNewRecord;

}
