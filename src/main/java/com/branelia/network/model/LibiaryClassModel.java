/*
 * Basic info for one content module, read by Gson from JSON that may use different key names.
 * Alternate keys let id fill typeid and title fill name.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 从所有模块中取得的基本信息
 */
public class LibiaryClassModel extends GyBaseModel {
    /**
     * Either typeid or id fills this field; when both are present, Gson keeps whichever it reads
     * last.
     */
    @SerializedName(value = "typeid", alternate = {"id"})
    public int typeid;
    @SerializedName(value = "name", alternate = {"title"})
    public String name;
    /**
     * The numbered coverpath keys map out of order: 3 fills coverpathBg, 2 coverpathContent, 5
     * coverpathHead, 1 coverpathLevel and 4 coverpathLevelNew.
     */
    @SerializedName("coverpath3")
    public String coverpathBg;
    @SerializedName("coverpath2")
    public String coverpathContent;
    @SerializedName("coverpath5")
    public String coverpathHead;
    @SerializedName("coverpath1")
    public String coverpathLevel;
    @SerializedName("coverpath4")
    public String coverpathLevelNew;
    @SerializedName("content")
    public String content;
    //----------------示例------------
    @SerializedName("content1")
    public String sampleContent;
    /**
     * passStatus also accepts the key pass_status.
     */
    @SerializedName(value = "passStatus", alternate = {"pass_status"})
    public int passStatus;
    @SerializedName("totalcount")
    public String totalcount;
    public ArrayList<SceneSortModel> sortList=new ArrayList<>();
    @SerializedName("bannerlist")
    public ArrayList<SceneBannerModel> bannerlist;

}
