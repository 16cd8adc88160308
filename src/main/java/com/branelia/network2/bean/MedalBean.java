/*
 * Holds one medal record with cover image and sound pairs for two states, decoded from JSON where
 * @SerializedName names a key that differs from the field. It extends BaseRsp rather than
 * BaseBean, so each medal object also carries whatever BaseRsp declares. Every field here is a
 * String, with a plain getter and setter.
 */
package com.branelia.network2.bean;

import com.branelia.network2.response.BaseRsp;
import com.google.gson.annotations.SerializedName;

/**
 * 勋章
 */

public class MedalBean extends BaseRsp {

    private String click_flag;
    private String click_url;
    /**
     * image_url2 fills coverPathGeted and image_url1 fills coverPathNoGeted, so the key ending in
     * 2 pairs with the name ending in Geted.
     */
    @SerializedName("image_url2")
    private String coverPathGeted;
    @SerializedName("image_url1")
    private String coverPathNoGeted;
    private String event_id;
    /**
     * The annotation names the same key as the field, so decoding behaves as it would without it.
     */
    @SerializedName("event_number")
    private String event_number;
    /**
     * Kept as a string; no boolean conversion happens here, so any check on it must compare the
     * raw value.
     */
    private String getflag;

    private String id;
    private String medal_type;
    private String name;
    /**
     * sound_url2 fills soundURLGeted and sound_url1 fills soundURLNoGeted, the same 2/1 split used
     * for the cover images.
     */
    @SerializedName("sound_url2")
    private String soundURLGeted;
    @SerializedName("sound_url1")
    private String soundURLNoGeted;
    private String typeid;

    public String getClick_flag() {
        return click_flag;
    }

    public String getClick_url() {
        return click_url;
    }

    public String getCoverPathGeted() {
        return coverPathGeted;
    }

    public String getCoverPathNoGeted() {
        return coverPathNoGeted;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getEvent_number() {
        return event_number;
    }

    public String getGetflag() {
        return getflag;
    }

    public String getId() {
        return id;
    }

    public String getMedal_type() {
        return medal_type;
    }

    public String getName() {
        return name;
    }

    public String getSoundURLGeted() {
        return soundURLGeted;
    }

    public String getSoundURLNoGeted() {
        return soundURLNoGeted;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setClick_flag(String click_flag) {
        this.click_flag = click_flag;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public void setCoverPathGeted(String coverPathGeted) {
        this.coverPathGeted = coverPathGeted;
    }

    public void setCoverPathNoGeted(String coverPathNoGeted) {
        this.coverPathNoGeted = coverPathNoGeted;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setEvent_number(String event_number) {
        this.event_number = event_number;
    }

    public void setGetflag(String getflag) {
        this.getflag = getflag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMedal_type(String medal_type) {
        this.medal_type = medal_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSoundURLGeted(String soundURLGeted) {
        this.soundURLGeted = soundURLGeted;
    }

    public void setSoundURLNoGeted(String soundURLNoGeted) {
        this.soundURLNoGeted = soundURLNoGeted;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
