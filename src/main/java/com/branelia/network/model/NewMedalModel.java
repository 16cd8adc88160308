/*
 * Medal data with private fields and plain getters and setters. With no annotations, Gson reads
 * each field from a key of its own name, such as "llevelid" or "nomp3".
 */
package com.branelia.network.model;

public class NewMedalModel extends GyBaseModel {
    
    public String getLlevelid() {
        return llevelid;
    }

    public String getNomp3() {
        return nomp3;
    }

    public String getNopic() {
        return nopic;
    }

    public int getPass() {
        return pass;
    }

    public String getTypeid() {
        return typeid;
    }

    public String getUrl() {
        return url;
    }

    public void setLlevelid(String llevelid) {
        this.llevelid = llevelid;
    }

    public void setNomp3(String nomp3) {
        this.nomp3 = nomp3;
    }

    public void setNopic(String nopic) {
        this.nopic = nopic;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The getters and setters above neither check nor change values.
     */
    private String llevelid;
    private String typeid;
    private int pass;
    private String url;
    private String nopic;
    private String nomp3;   
}
