/*
 * Holds a ranking reply: one HDRankModel from "myrank" next to a list of them from "ranks".
 */
package com.branelia.network2.response;

import com.branelia.network.model.HDRankModel;

import java.util.ArrayList;

public class RankRsp extends BaseRsp {

	private HDRankModel myrank;

	/**
	 * Stays null, not empty, when the reply has no "ranks" key, as myrank does without "myrank".
	 */
	private ArrayList<HDRankModel> ranks;

	public HDRankModel getMyrank() {
		return myrank;
	}

	public ArrayList<HDRankModel> getRanks() {
		return ranks;
	}

	public void setMyrank(HDRankModel myrank) {
		this.myrank = myrank;
	}

	public void setRanks(ArrayList<HDRankModel> ranks) {
		this.ranks = ranks;
	}

}
