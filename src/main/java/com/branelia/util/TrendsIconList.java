/*
 * Holds a fixed list of 16 icon entries, built once when the class loads. Each entry pairs a
 * drawable with a raw resource and an id, and its name is left empty. Index i maps to the suffix
 * i+1, so i=0 uses trends_01_01 and frog_01, and i=15 uses trends_01_16 and frog_16.
 */
package com.branelia.util;

import com.branelia.network.model.TrendsIconModel;
import com.belbebex.guaeng.R;

import java.util.ArrayList;

/**
 * 动态的图标列表
 */
public class TrendsIconList {
	/**
	 * Shared mutable list; every reader sees the same object and any change made to it.
	 */
	public static ArrayList<TrendsIconModel> icons;
	static {
		// Filled in the static initializer, so the list exists before the class is first used.
		icons = buildIcons();
	}

	/**
	 * Each call returns a new list of new models, independent of icons.
	 */
	public static ArrayList<TrendsIconModel> buildIcons() {
		ArrayList<TrendsIconModel> list = new ArrayList<>();
		TrendsIconModel model;
		
		// The bound must match the case labels, because an index with no case would still add a
		// model with no fields set.
		for (int i=0; i<16; i++) {
			model = new TrendsIconModel();
			switch (i) {
			case 0:
				model.resId = R.drawable.trends_01_01;
				model.gifResId = R.raw.frog_01;
				model.id = "frog_01";
				model.name = "";
				break;
			case 1:
				model.resId = R.drawable.trends_01_02;
				model.gifResId = R.raw.frog_02;
				model.id = "frog_02";
				model.name = "";
				break;
			case 2:
				model.resId = R.drawable.trends_01_03;
				model.gifResId = R.raw.frog_03;
				model.id = "frog_03";
				model.name = "";
				break;
			case 3:
				model.resId = R.drawable.trends_01_04;
				model.gifResId = R.raw.frog_04;
				model.id = "frog_04";
				model.name = "";
				break;
			case 4:
				model.resId = R.drawable.trends_01_05;
				model.gifResId = R.raw.frog_05;
				model.id = "frog_05";
				model.name = "";
				break;
			case 5:
				model.resId = R.drawable.trends_01_06;
				model.gifResId = R.raw.frog_06;
				model.id = "frog_06";
				model.name = "";
				break;
			case 6:
				model.resId = R.drawable.trends_01_07;
				model.gifResId = R.raw.frog_07;
				model.id = "frog_07";
				model.name = "";
				break;
			case 7:
				model.resId = R.drawable.trends_01_08;
				model.gifResId = R.raw.frog_08;
				model.id = "frog_08";
				model.name = "";
				break;
			case 8:
				model.resId = R.drawable.trends_01_09;
				model.gifResId = R.raw.frog_09;
				model.id = "frog_09";
				model.name = "";
				break;
			case 9:
				model.resId = R.drawable.trends_01_10;
				model.gifResId = R.raw.frog_10;
				model.id = "frog_10";
				model.name = "";
				break;
			case 10:
				model.resId = R.drawable.trends_01_11;
				model.gifResId = R.raw.frog_11;
				model.id = "frog_11";
				model.name = "";
				break;
			case 11:
				model.resId = R.drawable.trends_01_12;
				model.gifResId = R.raw.frog_12;
				model.id = "frog_12";
				model.name = "";
				break;
			case 12:
				model.resId = R.drawable.trends_01_13;
				model.gifResId = R.raw.frog_13;
				model.id = "frog_13";
				model.name = "";
				break;
			case 13:
				model.resId = R.drawable.trends_01_14;
				model.gifResId = R.raw.frog_14;
				model.id = "frog_14";
				model.name = "";
				break;
			case 14:
				model.resId = R.drawable.trends_01_15;
				model.gifResId = R.raw.frog_15;
				model.id = "frog_15";
				model.name = "";
				break;
			case 15:
				model.resId = R.drawable.trends_01_16;
				model.gifResId = R.raw.frog_16;
				model.id = "frog_16";
				model.name = "";
				break;
			}
			// Added after the switch, so list order follows i.
			list.add(model);
		}
		return list;
	}
}
