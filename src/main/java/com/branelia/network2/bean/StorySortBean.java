/*
 * Groups scene entries under one title and sort id, holding them as an ArrayList of
 * HDSceneInfoModel. The bean is Serializable through BaseBean.
 */
package com.branelia.network2.bean;

import com.branelia.network.model.HDSceneInfoModel;

import java.util.ArrayList;

/**
 * 绘本分类
 */

public class StorySortBean extends BaseBean {
    private String newsortid;
    /**
     * The getter and setter pass this list by reference, so edits made through either one are
     * shared.
     */
    private ArrayList<HDSceneInfoModel> scenelist;
    private String title;

    public String getNewsortid() {
        return newsortid;
    }

    public ArrayList<HDSceneInfoModel> getScenelist() {
        return scenelist;
    }

    public String getTitle() {
        return title;
    }

    public void setNewsortid(String newsortid) {
        this.newsortid = newsortid;
    }

    public void setScenelist(ArrayList<HDSceneInfoModel> scenelist) {
        this.scenelist = scenelist;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
