/*
 * A medal group read from JSON: id, unlock money, totals, title, cover and its medal cards.
 * getMyCount works out the owned count from the cards.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MedalListModel extends GyBaseModel {

	@SerializedName("medalid")
	public String medalId;

	@SerializedName("lockmoney")
	public int lockMoney;

	@SerializedName("totalcount")
	public int totalCount;

	/**
	 * Read from "mycount" but never returned; getMyCount counts the cards instead.
	 */
	@SerializedName("mycount")
	private int myCount;

	@SerializedName("medaltitle")
	public String title;

	@SerializedName("coverpath")
	public String coverPath;

	@SerializedName("cardlist")
	public ArrayList<MedalModel> medalModels;

	/**
	 * Counts the cards whose isHave equals 1, for example isHave values 1, 0, 1 give 2. A null
	 * card list gives 0.
	 */
	public int getMyCount() {
        if (null == medalModels) {
            return 0;
        }

        int count = 0;
        for (MedalModel model: medalModels) {
            if (model.isHave == 1) {
                count ++;
            }
        }

        return count;
    }
}
