/*
 * Analytics event ids whose values equal their constant names, so each id reads unchanged in
 * reports. The BUY_GUABI ids come in CLICK, SUCCESS and FAILED triples that share a middle part.
 */
package com.branelia.statistics;

/**
 * 统计事件id; each id is its own name.
 */
public class BuyEventIds {
	/**
	 * The three SPEAK_FINISH ids are separate events, not labels; the label for speak-finish comes
	 * from StatisticsManager.eventLabel.
	 */
	public static final String SPEAK_FINISH = "SPEAK_FINISH";
	public static final String SPEAK_FINISH_SCENE = "SPEAK_FINISH_SCENE";
	public static final String SPEAK_FINISH_SHOW = "SPEAK_FINISH_SHOW";
	public static final String BUY_GUABI_DIALOG_SHOW = "BUY_GUABI_DIALOG_SHOW";
	public static final String BUY_GUABI_12_CLICK = "BUY_GUABI_12_CLICK";
	public static final String BUY_GUABI_12_SUCCESS = "BUY_GUABI_12_SUCCESS";
	public static final String BUY_GUABI_12_FAILED = "BUY_GUABI_12_FAILED";
	public static final String BUY_GUABI_45_CLICK = "BUY_GUABI_45_CLICK";
	public static final String BUY_GUABI_45_SUCCESS = "BUY_GUABI_45_SUCCESS";
	public static final String BUY_GUABI_45_FAILED = "BUY_GUABI_45_FAILED";
	public static final String BUY_GUABI_88_CLICK = "BUY_GUABI_88_CLICK";
	public static final String BUY_GUABI_88_SUCCESS = "BUY_GUABI_88_SUCCESS";
	public static final String BUY_GUABI_88_FAILED = "BUY_GUABI_88_FAILED";
	public static final String MAIN_LIBRARY = "MAIN_LIBRARY";
	public static final String PAGE_MAIN = "PAGE_MAIN";
}
