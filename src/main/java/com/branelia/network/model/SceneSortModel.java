/*
 * Holds one sort group, such as a level, with its scenes for the class teaching page. No field has
 * a SerializedName, so Gson would pair each one with the key of the same name.
 */
package com.branelia.network.model;

import java.util.ArrayList;

/**
 *
 * 场景分类，如初级、中级等等
 * 用于班级教学页面
 *
 */
public class SceneSortModel extends GyBaseModel {
    public int sortid;
    public String title;
    public String coverpath;
    public String content;
    public String bookUrl;
    public int redShow;
    public int hasBooks;
    public int isDefault;

    public ArrayList<HDSceneInfoModel> scenelist;
}
