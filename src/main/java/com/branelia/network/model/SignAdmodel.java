/*
 * Holds one advert slot as read from JSON. It has separate image and jump URLs for iOS and
 * Android, creation, update, start and end dates kept as strings, an int delete flag, and boolean
 * flags for new record and visibility. There are no methods.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class SignAdmodel  extends GyBaseModel {

    @SerializedName("id")
    public String id; //: 广告位id
    @SerializedName("createDate")
    public String createDate;
    /**
     * delFlag is an int while isNewRecord and isVisible are booleans, so the JSON values must
     * match these types for Gson to read them.
     */
    @SerializedName("delFlag")
    public int delFlag;
    @SerializedName("endDate")
    public String endDate;
    @SerializedName("iosUrl")
    public String iosUrl; //: ios图片地址
    @SerializedName("iosHref")
    public String iosHref; //: ios跳转url
    @SerializedName("androidUrl")
    public String androidUrl; //: 安卓图片地址
    @SerializedName("androidHref")
    public String androidHref; //: 安卓跳转url
    @SerializedName("isNewRecord")
    public boolean isNewRecord;
    @SerializedName("remarks")
    public String remarks;
    @SerializedName("startDate")
    public String startDate;
    @SerializedName("type")
    public int type; //广告类型：0.脸谱活动广告，1.首页广告
    @SerializedName("updateDate")
    public String updateDate;
    @SerializedName("isVisible")
    public boolean isVisible;

}
