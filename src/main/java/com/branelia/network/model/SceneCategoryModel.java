/*
 * Describes one category entry inside a category group, as Gson reads it from JSON. It carries a
 * title, several cover and title images, a type that picks which page it opens, ad fields for
 * jumps, banner and sort ids, a level status, activity fields and album fields. toString prints a
 * subset of these for logging.
 */
package com.branelia.network.model;

import com.branelia.network.response.HDSceneListResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 场景Category
 */
public class SceneCategoryModel extends GyBaseModel {

    /**
     * groupType has no SerializedName, so Gson would fill it only from a key spelled exactly
     * groupType; it records the type of the group holding this entry.
     */
    public int groupType;//分类组类型

    @SerializedName("title")
    public String title;     // 分类名(gy0cover没有title字段，添加个字段标识gy0cover)

    @SerializedName("coverpath")
    public String sortimg;

    @SerializedName("coverpath3")
    public String focusCoverPath; //固定到顶部时显示的图标

    @SerializedName("coverpath2")
    public String titleImgPath; //分类名标题图

    @SerializedName("type")
    public int type;         // 。0搜索场景列表、1列表场景列表、2余额不足、3gygo、4场景交互页面、5绘本列表(sy5)

    @SerializedName("adcoverpath")
    public String adcoverpath; // 像余额不足使用时，显示图片地址

    @SerializedName("adtype")
    public int adtype;        // adtype 0:普通跳转，1:试听付费的场景列表， 2:付费的场景列表

    @SerializedName("adurl")
    public String adurl;

    @SerializedName("content")
    public String content;  //  分类组类型是3的时候需要使用url来跳转

    @SerializedName("bannerid")
    public long bannerId;     // banner id

    @SerializedName("sortid")
    public long sortId;      // 分类id

    /**
     * Kept as a long, with 0, 1 and 2 for the three levels; bannerId and sortId are longs as well.
     */
    @SerializedName("status")
    public long status;      // 状态 0 初级， 1中级， 2高级

    @SerializedName("isinevent")
    public int isInEvent;   //是否在活动中

    @SerializedName("scenecount")
    public int sceneCount;  // 分类下场景数量(分类数量专用)

    @SerializedName("coverpath4")
    public String coverPath;   //  中文封面图

    @SerializedName("videopath")
    public String videoPath;

    /**
     * sceneListResponse and picbookList have no SerializedName either; they hold the scenes or
     * picture books that belong to this category.
     */
    public HDSceneListResponse sceneListResponse;

    public ArrayList<HDStoryModel> picbookList;

    /**
     * 新增闪耀学园星座场景 资源 美术未出前使用模式图
     */
    @SerializedName("coverpath5")
    public String constellationImg; //12星座模式图

    /**
     * The activity fields use camelCase keys, unlike the lowercase keys above. eventId is a
     * String, while bannerId and sortId are longs.
     */
    @SerializedName("eventId") //活动id
    public String eventId;

    @SerializedName("eventName") //活动name
    public String eventName;

    @SerializedName("eventRemarks")//活动info
    public String eventRemarks;

    @SerializedName("isDefault") //活动专辑 0 非默认 1 默认
    public int isDefault;

    @SerializedName("recommendScene")
    public long recommendSceneId; //默认活动专场场景id

    @SerializedName("redShow") //是否显示小红点
    public int redShow;


    //GO专辑相关字段
    @SerializedName("isExclusive")
    public int bookIsExclusive; //专辑是否为专属专辑

    @SerializedName("bookUrl")
    public String bookUrl; //专辑跳转的url链接

    @SerializedName("hasBooks")
    public int hasBooks;  //是否有专辑


    /**
     * Leaves out the ad, activity and album fields and the two cached lists; a null String field
     * prints as null.
     */
    @Override
    public String toString() {
        return "SceneCategoryModel{" +
                "title='" + title + '\'' +
                ", coverPath='" + coverPath + '\'' +
                ", focusCoverPath='" + focusCoverPath + '\'' +
                ", titleImgPath='" + titleImgPath + '\'' +
                ", groupType=" + groupType +
                ", type=" + type +
                ", content='" + content + '\'' +
                ", bannerId=" + bannerId +
                ", sortId=" + sortId +
                ", status=" + status +
                ", sceneCount=" + sceneCount +
                '}';
    }
}
