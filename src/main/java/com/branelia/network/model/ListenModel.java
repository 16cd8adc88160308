/*
 * An audio item read from JSON, plus playback fields kept beside it and two helpers that format
 * its total and remaining time as text.
 */
package com.branelia.network.model;

import com.branelia.util.TimeFormatUtils;
import com.google.gson.annotations.SerializedName;

public class ListenModel extends GyBaseModel {
	
	@SerializedName("radoiname")
	public String radoiname;
    @SerializedName("fileid")
    public String fileid;
    @SerializedName("filename")
    public String filename;
    @SerializedName("filesize")
    public long filesize;
    @SerializedName("filepath")
    public String filepath;
    @SerializedName("duration")
    public int duration;

    /**
     * Has no annotation and is read by getLeftTime, so it must be in the same unit as duration.
     */
    public int curPos;
    public boolean isPlaying;

	/**
	 * Formats duration minus curPos with no scaling; for example duration 180 and curPos 30 format
	 * 150. A duration of 0 or less gives "00:00" whatever curPos holds.
	 */
	public String getLeftTime() {
		if (duration <= 0) {
			return "00:00";
		} else {
			return TimeFormatUtils.formatHourMinuteSecond(duration - curPos);
		}
	}
	
	/**
	 * Same zero guard as getLeftTime, but formats the full duration.
	 */
	public String getTotalTime() {
		if (duration <= 0) {
			return "00:00";
		} else {
			return TimeFormatUtils.formatHourMinuteSecond(duration);
		}
	}
}
