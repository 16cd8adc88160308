/*
 * Holds one picture-book level entry: three cover path strings, an id, a pass state, a total
 * count, remarks, a title and a user id, with plain getters and setters. It is Serializable
 * through BaseBean, and every field is a String.
 */
package com.branelia.network2.bean;

/**
 * 绘本等级信息
 */

public class StoryLevelBean extends BaseBean {

    /**
     * The three cover paths are separate fields with no rule here about which one is used.
     */
    private String coverpath1;
    private String coverpath2;
    private String coverpath3;
    private String id;
    /**
     * pass_status and totalcount are strings, so parse them before doing arithmetic or comparing
     * numbers. As text, "12" sorts before "9".
     */
    private String pass_status;
    private String remarks;
    private String title;
    private String totalcount;
    private String userid;

    public String getCoverpath1() {
        return coverpath1;
    }

    public String getCoverpath2() {
        return coverpath2;
    }

    public String getCoverpath3() {
        return coverpath3;
    }

    public String getId() {
        return id;
    }

    public String getPass_status() {
        return pass_status;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalcount() {
        return totalcount;
    }

    public String getUserid() {
        return userid;
    }

    public void setCoverpath1(String coverpath1) {
        this.coverpath1 = coverpath1;
    }

    public void setCoverpath2(String coverpath2) {
        this.coverpath2 = coverpath2;
    }

    public void setCoverpath3(String coverpath3) {
        this.coverpath3 = coverpath3;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPass_status(String pass_status) {
        this.pass_status = pass_status;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
