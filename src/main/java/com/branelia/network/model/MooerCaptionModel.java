/*
 * One caption line of a song, with Chinese and English titles and start and end times. The times
 * arrive as strings and are turned into milliseconds on first use.
 */
package com.branelia.network.model;

import com.branelia.util.DateUtils;
import com.google.gson.annotations.SerializedName;

public class MooerCaptionModel extends GyBaseModel {

	@SerializedName("zomuid")
	public String id;

	@SerializedName("ctitle")
	public String ctitle;

	@SerializedName("etitle")
	public String etitle;

	/** Chinese line as the song player's caption list reads it. */
	@SerializedName("title")
	public String title;

	/**
	 * The time strings are private and have no setters, so the cached values below stay matched to
	 * them.
	 */
	@SerializedName("endtime")
	private String endTimeStr;

	@SerializedName("starttime")
	private String startTimeStr;

	/**
	 * -1 means not yet converted.
	 */
	private int startTime = -1;
	private int endTime = -1;

	/**
	 * Delegates parsing to DateUtils with the fixed argument 25.
	 */
	private static int convertTime(String timeString) {
		return DateUtils.parseTimeToMillis(timeString, 25);
	}

	/**
	 * Converts once and caches the result; if the conversion returns a negative value, the next
	 * call converts again.
	 */
	public int getEndTime() {
		if (endTime < 0) {
			endTime = convertTime(endTimeStr);
		}
		return endTime;
	}

	public int getStartTime() {
		if (startTime < 0) {
			startTime = convertTime(startTimeStr);
		}
		return startTime;
	}
}
