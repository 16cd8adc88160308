package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 绘画梦--课程改版，描述
 */

public class AnnounceModel extends GyBaseModel {

    /**
     * 描述id
     */

    public String id;

    /**
     * 描述体的类型：上下左右布局（布局结构为1001），上左右布局（布局结构为1002），上下左布局（布局结构为1003）
     */
    public int type;

    /**
     * 上边矩形框的标题
     */
    public String titleTop;

    /**
     * 上边矩形框的链接
     */
    public String linkTop;


    /**
     * 上下布局时，中间的图片地址
     */
    public String coverpathHome;

    /**
     * 上下布局时，中间的文本描述
     */
    public String content;
    /**
     * 上下布局时，底部的协议的按钮图片地址
     */
    public String coverpathBtn;

    /**
     * 右侧矩形框列表
     */
    @SerializedName("list")
    public List<AnnouceRightModel> rightInfos;

    /**
     * 左边场景的场景id
     */
    public long sceneidLeft;

    /**
     * 左边产品的图片链接
     */
    public String coverpathLeft;

    /**
     * 左下角矩形框的链接
     */
    public String linkLeft;

    /**
     * 左下角矩形框的描述
     */
    public String contentLeft;

    /**
     * 左下角矩形的框左侧图片地址
     */
    public String coverpathBtnLeft;
    /**
     * 左下角矩形框类型
     */
    public int typeLeft;

}
