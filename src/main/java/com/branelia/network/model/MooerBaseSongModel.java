/*
 * Base for playable songs: the shared duration, file path and playback state, a remaining-time
 * formatter, and an id comparison. Subclasses supply id, name, cover and category, and isSame
 * relies on their getId.
 */
package com.branelia.network.model;

import com.branelia.util.TimeFormatUtils;
import com.google.gson.annotations.SerializedName;

public abstract class MooerBaseSongModel extends GyBaseModel {
    /**
     * Read from JSON, whereas getLeftTime uses durationMs, which JSON parsing does not fill under
     * that key.
     */
    @SerializedName("duration")
    public int duration;
    @SerializedName("filepath")
    public String filePath;

    public int durationMs;

    public String typeTitle = "";

    public boolean isSceneSong = false;

    public int curPos;
    public boolean isPlaying = false;

    /**
     * Converts milliseconds to whole seconds by integer division before formatting, for example
     * durationMs 185500 and curPos 500 give 185. A durationMs of 0 or less gives "00:00".
     */
    public String getLeftTime() {
        if (durationMs <= 0) {
            return "00:00";
        } else {
            return TimeFormatUtils.formatHourMinuteSecond((durationMs - curPos) / 1000);
        }
    }

    /**
     * A null other gives false. Otherwise this object's getId must not be null, because equals is
     * called on it.
     */
    public boolean isSame(MooerBaseSongModel other) {
        if (other != null) {
            return getId().equals(other.getId());
        } else {
            return false;
        }
    }

    abstract public String getId();
    abstract public String getName();
    abstract public String getCover();
    abstract public String getCategory();
}
