package com.branelia.network.model;

/**
 * No SerializedName, so the keys must be named isAbled and failType exactly.
 */
public class VipModel extends GyBaseModel {

	public int isAbled;//0 vip可用，1没购买vip 2没登录

	public int failType;//0 可用 1不可用
}
