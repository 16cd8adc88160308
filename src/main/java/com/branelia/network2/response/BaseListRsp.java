/*
 * Wraps a paged list reply: Gson fills the code, message, paging totals and item list. Through the
 * BaseResponeState methods, generic callers can check success and read the error without knowing
 * T. getRspCode returns the same field as getCode, and getErrorMsg returns the same value as
 * getMsg.
 */
package com.branelia.network2.response;

import com.branelia.network2.bean.BaseResponeState;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseListRsp<T> implements BaseResponeState,Serializable {

    private int code;
    private String msg;
    private int totalpage;
    /**
     * Accepts either "totalcount" or "count" from the server.
     */
    @SerializedName(value = "totalcount",alternate = {"count"})
    private int totalcount;
    /**
     * The items may arrive under "list", "data" or "jsonarray". If none is present the list stays
     * null, not empty.
     */
    @SerializedName(value ="list", alternate = {"data","jsonarray"})
    private ArrayList<T> list;

    private ArrayList<T> recommendlist;

    public int getCode() {
        return code;
    }

    @Override
    public String getErrorMsg() {
        return getMsg();
    }

    public ArrayList<T> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<T> getRecommendlist() {
        return recommendlist;
    }

    @Override
    public int getRspCode() {
        return code;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public int getTotalpage() {
        return totalpage;
    }

    @Override
    public boolean isSuccess() {
        // Only code 0 counts as success. Because code is an int, a reply with no "code" key also
        // reads as success.
        return code == 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRecommendlist(ArrayList<T> recommendlist) {
        this.recommendlist = recommendlist;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }
}
