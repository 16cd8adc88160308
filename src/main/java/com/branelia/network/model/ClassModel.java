/*
 * School class record parsed from JSON, with its name, level, ids, school, location, content and
 * student count, plus a helper that builds a display name.
 */
package com.branelia.network.model;

import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;
import com.google.gson.annotations.SerializedName;

public class ClassModel extends GyBaseModel {
    /**
     * 班级名称
     */
    @SerializedName("classname")
    public String className;
    /**
     * 年级
     */
    @SerializedName("classlevel")
    private String classLevel;
    /**
     * 班级ID
     */
    @SerializedName("classid")
    public String classId;
    /**
     * 班级号
     */
    @SerializedName("classno")
    public String classNo;

    /**
     * 学校名称
     */
    @SerializedName("schoolname")
    public String schoolName;
    /**
     * 班级内容
     */
    @SerializedName("content")
    public String content;

    /**
     * 所在省份
     */
    @SerializedName("province")
    public String province;

    /**
     * 所在市
     */
    @SerializedName("city")
    public String city;

    /**
     * 所在区
     */
    @SerializedName("district")
    public String district;

    /**
     * 班级学生数量
     */
    @SerializedName("stunum")
    public int studentNum;
    /**
     * 学校ID
     */
    @SerializedName("schoolid")
    public long schoolId;

    /**
     * classLevel is private with no setter, so outside code can only read it here after Gson has
     * filled it.
     */
    public String getClassLevel() {
        return classLevel;
    }

    public String getClassName() {
        return className;
    }

    /**
     * Joins level, name and a localized string resource, in that order. A null level or name
     * appears as the text "null", because Java string concatenation converts null that way.
     */
    public String getFullClassName() {
        return getClassLevel() + getClassName() + StringUtils.getStringRes(R.string.app_str1062);
    }
}
