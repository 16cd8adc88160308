/*
 * Result of an invite or exchange request: a type code, a count and a message text, each read from
 * the matching JSON key.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 邀请好友返回类型
 *
 */
public class GiftExchangeModel extends GyBaseModel {
    @SerializedName("type")
    public int type;

    @SerializedName("num")
    public int num;

    @SerializedName("message")
    public String message;
}
