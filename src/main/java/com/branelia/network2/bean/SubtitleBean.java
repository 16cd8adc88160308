/*
 * Holds one subtitle line: English and Chinese text, start and end times, a line number, and
 * several status and id strings, with plain getters and setters. Every field is a String, and the
 * class is Serializable through BaseBean.
 */
package com.branelia.network2.bean;

/**
 * 字幕
 */

public class SubtitleBean extends BaseBean {
    private String chineseword;
    /**
     * Times are kept as text, so sorting lines by time or computing a duration needs parsing
     * first; no format is enforced here.
     */
    private String endtime;
    private String englishword;
    /**
     * followstatus and sign are raw strings; this class does not limit which values are allowed.
     */
    private String followstatus;
    private String gramurl;
    /**
     * linenum is a String, so a text sort puts "10" before "2" unless it is parsed.
     */
    private String linenum;
    private String sign;
    private String starttime;
    private String transfer;
    private String zimuid;

    public String getChineseword() {
        return chineseword;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getEnglishword() {
        return englishword;
    }

    public String getFollowstatus() {
        return followstatus;
    }

    public String getGramurl() {
        return gramurl;
    }

    public String getLinenum() {
        return linenum;
    }

    public String getSign() {
        return sign;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getTransfer() {
        return transfer;
    }

    public String getZimuid() {
        return zimuid;
    }

    public void setChineseword(String chineseword) {
        this.chineseword = chineseword;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setEnglishword(String englishword) {
        this.englishword = englishword;
    }

    public void setFollowstatus(String followstatus) {
        this.followstatus = followstatus;
    }

    public void setGramurl(String gramurl) {
        this.gramurl = gramurl;
    }

    public void setLinenum(String linenum) {
        this.linenum = linenum;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }

    public void setZimuid(String zimuid) {
        this.zimuid = zimuid;
    }
}
