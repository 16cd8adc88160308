/*
 * Gson-mapped record describing a class, with school, region and inclusion fields filled from the
 * JSON keys named in its annotations, plus helpers that format the add time and build a display
 * name.
 */
package com.branelia.item;

import android.text.TextUtils;

import com.branelia.network.model.GyBaseModel;
import com.branelia.util.DateUtils;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;
import com.google.gson.annotations.SerializedName;

public class PopItem extends GyBaseModel {

    @SerializedName("classname")
    private String className;

    @SerializedName("classlevel")
    private String classLevel;
    @SerializedName("stunum")
    public int studentNum;
    @SerializedName("schoolid")
    public long schoolId;
    @SerializedName("schoolname")
    public String schoolName;
    @SerializedName("addtime")
    public String addTime;
    @SerializedName("classno")
    public String classNo;
    @SerializedName("classid")
    public String classId;
    @SerializedName("content")
    public String content;


    @SerializedName("city")
    public String city;
    @SerializedName("province")
    public String province;
    @SerializedName("district")

    public String district;

    @SerializedName("isinclude")
    public String isinClude;


    public String getClassLevel() {
        return classLevel;
    }

    public String getClassName() {
        return className;
    }

    /**
     * A null or empty addTime yields an empty string without reaching DateUtils; otherwise the
     * time is reformatted to the dotted yyyy.MM.dd pattern.
     */
    public String getCreateTime(){
        return !TextUtils.isEmpty(addTime) ? DateUtils.convertDateFormat(addTime, "yyyy.MM.dd") : "";
    }

    /**
     * Joins level, name and a string-resource suffix with no separators; a null level or name is
     * concatenated as the text null.
     */
    public String getFullClassName() {
        return getClassLevel() + getClassName() + StringUtils.getStringRes(R.string
                        .app_str1062);
    }
}
