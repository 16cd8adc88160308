/*
 * Lucky-bag data: the selected card and two card lists, read from the "selectedOne", "fudaiList1"
 * and "fudaiList2" keys.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LuckBagModel extends GyBaseModel {
	@SerializedName("selectedOne")
	public LuckBagCardModel selectLuckBag;

	@SerializedName("fudaiList1")
	public ArrayList<LuckBagCardModel> luckBagList1;

	@SerializedName("fudaiList2")
	public ArrayList<LuckBagCardModel> luckBagList2;
}
