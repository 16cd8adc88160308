/*
 * Holds one picture-book entry: display strings, file size, a scene id and several int status
 * fields, with plain getters and setters. Gson fills each field from the JSON key of the same
 * name, except pcsceneid, which fills sceneid. It is Serializable through BaseBean. Keys missing
 * from the JSON leave Strings null and the int and long fields 0.
 */
package com.branelia.network2.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 绘本对象
 */

public class StoryBean extends BaseBean {
    private String coverpath;
    /**
     * A long, so sizes above 2147483647 still fit; for example, 3000000000 would overflow an int
     * but is held here exactly.
     */
    private long filesize;
    /**
     * hotnum is a String while the other counters here are ints, so it is not parsed and may be
     * null.
     */
    private String hotnum;
    /**
     * iscollect and the status fields are ints, so a missing key reads as 0, the same as an
     * explicit 0.
     */
    private int iscollect;
    private String lesson_id;
    private int level;
    private int listen_status;
    private int medal;
    /**
     * medal and money are ints; a missing key gives 0 rather than null.
     */
    private int money;
    private int pass_status;
    private int play_status;
    /**
     * The JSON key is pcsceneid; a key named sceneid would not fill this field. It is a long, so
     * ids larger than the int range keep their full value.
     */
    @SerializedName("pcsceneid")
    private long sceneid;
    private String sort_title;
    /**
     * sortid and typeid are strings and are not checked against sort_title or type_title.
     */
    private String sortid;
    private int speak_status;
    private String title;
    private String type_title;
    private String typeid;
    private String videourl;
    private int watch_status;

    public String getCoverpath() {
        return coverpath;
    }

    public long getFilesize() {
        return filesize;
    }

    public String getHotnum() {
        return hotnum;
    }

    public int getIscollect() {
        return iscollect;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public int getLevel() {
        return level;
    }

    public int getListen_status() {
        return listen_status;
    }

    public int getMedal() {
        return medal;
    }

    public int getMoney() {
        return money;
    }

    public int getPass_status() {
        return pass_status;
    }

    public int getPlay_status() {
        return play_status;
    }

    public long getSceneid() {
        return sceneid;
    }

    public String getSort_title() {
        return sort_title;
    }

    public String getSortid() {
        return sortid;
    }

    public int getSpeak_status() {
        return speak_status;
    }

    public String getTitle() {
        return title;
    }

    public String getType_title() {
        return type_title;
    }

    public String getTypeid() {
        return typeid;
    }

    public String getVideourl() {
        return videourl;
    }

    public int getWatch_status() {
        return watch_status;
    }

    public void setCoverpath(String coverpath) {
        this.coverpath = coverpath;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public void setHotnum(String hotnum) {
        this.hotnum = hotnum;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setListen_status(int listen_status) {
        this.listen_status = listen_status;
    }

    public void setMedal(int medal) {
        this.medal = medal;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setPass_status(int pass_status) {
        this.pass_status = pass_status;
    }

    public void setPlay_status(int play_status) {
        this.play_status = play_status;
    }

    public void setSceneid(long sceneid) {
        this.sceneid = sceneid;
    }

    public void setSort_title(String sort_title) {
        this.sort_title = sort_title;
    }

    public void setSortid(String sortid) {
        this.sortid = sortid;
    }

    public void setSpeak_status(int speak_status) {
        this.speak_status = speak_status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType_title(String type_title) {
        this.type_title = type_title;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public void setWatch_status(int watch_status) {
        this.watch_status = watch_status;
    }
}
