package com.branelia.network.model;

/**
 * 绘画梦--课程改版，描述
 */

public class AnnouceRightModel extends GyBaseModel {

    /**
     * 第一个矩形框的content
     */
    public String contentRight;

    /**
     * 第一个矩形框的图片地址
     */
    public String coverpathRight;

    /**
     * 第一个矩形框的链接
     */
    public String linkRight;
    /**
     * 第一个矩形框的标题
     */
    public String titleRight;

    /**
     * 第一个矩形框的sceneid
     */
    public long sceneidRight;
}
