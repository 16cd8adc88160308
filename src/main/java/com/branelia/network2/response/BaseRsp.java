/*
 * Plain holder filled by the JSON reader or by the setters; BaseResponeState's three methods map
 * onto code and msg.
 */
package com.branelia.network2.response;

import com.branelia.network2.bean.BaseResponeState;

import java.io.Serializable;

/**
 * Common Retrofit response: code 0 means success, msg is the server's message and data the
 * payload.
 */
public class BaseRsp<T> implements BaseResponeState, Serializable {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    @Override
    public String getErrorMsg() {
        // Returns the same msg as getMsg, so a null message stays null.
        return getMsg();
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public int getRspCode() {
        return code;
    }

    @Override
    public boolean isSuccess() {
        // Only code 0 counts as success, so an unset code, which defaults to 0, also reads as
        // success.
        return code == 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
