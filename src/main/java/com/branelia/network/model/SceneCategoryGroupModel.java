/*
 * Holds one category group as Gson reads it from JSON: its type, name, two cover paths, its id,
 * the categories it contains and its banners.
 */
package com.branelia.network.model;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 场景分类组数据Model
 */
public class SceneCategoryGroupModel extends GyBaseModel {
    @SerializedName("type")
    public int type; //0分类项目、1精品项目、2轮播海报项目、3老师精选池、4扩展项目（sy4）
    @SerializedName("name")
    public String name;   // 分类组名
    @SerializedName("coverpath")
    public String cover;    // 分类组标识图
    @SerializedName("coverpath2")
    public String focusCover;    //tab iconResid
    @SerializedName("typeid")
    public int typeid;        // 分类组ID
    /**
     * Gson leaves a field at its default when the key is absent, so categories or banners can be
     * null rather than empty.
     */
    @SerializedName("list")
    public ArrayList<SceneCategoryModel> categories;//分类
    @SerializedName("bannerlist")
    public ArrayList<SceneBannerModel> banners; //轮播海报

    //分别用来存储上述两个图片
    public Bitmap coverImg;
    public Bitmap focusCoverImg;
}
