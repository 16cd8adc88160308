/*
 * One of the week's top students, holding name, photo, sex, VIP level, growth count and child id
 * as parsed by Gson.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 智慧父母型 -- 本周优秀学生列表<br>
 */
public class LearnWeekChildren extends GyBaseModel {

    /**
     * name : 漫画家,
     * photo : ...,
     * sex : 1,
     * viplevel : 3,
     * growcount : 1,
     * childrenid : 5
     */

    @SerializedName("name")
    public String name;
    @SerializedName("photo")
    public String photo;
    @SerializedName("sex")
    public String sex;
    @SerializedName("viplevel")
    public int viplevel;
    @SerializedName("growcount")
    public int growcount;
    /**
     * childrenid is a long, so a missing key reads as 0.
     */
    @SerializedName("childrenid")
    public long childrenid;

    public boolean isFocus;
}
