package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 获取所有支持类型的数据
 * 
 */
public class GoodsModel extends GyBaseModel {

    /**
     * 商品描述
     */
    @SerializedName("content")
    public String content;

    /**
     * 商品天数
     */
    @SerializedName("day")
    public int day;

    /**
     * 商品ID
     */
    @SerializedName("goodid")
    public int goodId;

    /**
     * 是否打折，0代表没有折扣，1代表有
     */
    @SerializedName("isrebate")
    public int isrebate;

    /**
     * 支持的金额
     */
    @SerializedName("money")
    public double money;

    /**
     * 支付方式的ID
     */
    @SerializedName("paywayid")
    public int paywayId;

    /**
     * 支付方式的标题
     */
    @SerializedName("title")
    public String title;

}
